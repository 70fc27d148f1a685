/*
 * Extends JTextArea with a right-click popup for undo, cut, copy, paste, delete and select all.
 * Every constructor registers the shared UndoManager on the document and installs the mouse
 * listener. Each right-click on an editable area builds a fresh menu whose items are enabled from
 * the current text, clipboard and undo state. The area is the listener for every item, and
 * actionPerformed picks the action by matching the item's text against each caption with '&'
 * removed.
 */
package com.dralevel.ta.toolkit.swing;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.toolkit.swing.datatransfer.TextTransfer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.undo.UndoManager;

public class TATextArea extends JTextArea implements ActionListener
{

	/**
	 * Captions are read from resources once per instance and may hold '&' markers; createMenuItem
	 * compares them raw, actionPerformed compares them stripped.
	 */
	final String CAPTION_COPY = Resource.getString("CAPTION_COPY");
	final String CAPTION_CUT = Resource.getString("CAPTION_CUT");
	final String CAPTION_PASTE = Resource.getString("CAPTION_PASTE");
	final String CAPTION_DELETE = Resource.getString("CAPTION_DELETE");
	final String CAPTION_UNDO = Resource.getString("CAPTION_UNDO");
	final String CAPTION_SELECT = Resource.getString("CAPTION_SELECT_ALL");
	/**
	 * Field initializers run after super(...), so any initial text passed to a super constructor
	 * is set before the listener exists and cannot be undone.
	 */
	UndoManager undoManager = new UndoManager();

	public TATextArea()
	{
		super();
		this.getDocument().addUndoableEditListener(undoManager);
		this.addMouseListener();
	}

	public TATextArea(Document doc)
	{
		super(doc);
		this.getDocument().addUndoableEditListener(undoManager);
		this.addMouseListener();
	}

	public TATextArea(String text)
	{
		super(text);
		this.getDocument().addUndoableEditListener(undoManager);
		this.addMouseListener();
	}

	public TATextArea(int rows, int columns)
	{
		super(rows, columns);
		this.getDocument().addUndoableEditListener(undoManager);
		this.addMouseListener();
	}

	public TATextArea(String text, int rows, int columns)
	{
		super(text, rows, columns);
		this.getDocument().addUndoableEditListener(undoManager);
		this.addMouseListener();
	}

	public TATextArea(Document doc, String text, int rows, int columns)
	{
		super(doc, text, rows, columns);
		this.getDocument().addUndoableEditListener(undoManager);
		this.addMouseListener();
	}

    /**
     * Chains to this() so the undo listener and mouse listener are added exactly once before the
     * key listener.
     */
    public TATextArea(KeyListener keyListener) {
        this();
        this.addKeyListener(keyListener);
    }

    public TATextArea(int rows, int columns, KeyListener keyListener) {
        this(rows, columns);
        this.addKeyListener(keyListener);
    }

	private void addMouseListener()
	{

		this.addMouseListener(new MouseAdapter()
		{
			public void mouseReleased(MouseEvent e) // mouseReleased
			{
				// BUTTON3 is checked too, because isPopupTrigger() may be true only on press
				// rather than release on some platforms.
				if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3)
				{
					showPopupMenu(e);
				}
			}

		});
	}// end: addMouseListener()

	private TAMenuItem createMenuItem(String caption)
	{
		TAMenuItem miItem = new TAMenuItem(caption);
		miItem.addActionListener(this);
		// These four items are disabled only when the whole text is empty, not when nothing is
		// selected.
		if (caption.equals(CAPTION_CUT) || caption.equals(CAPTION_COPY) || caption.equals(CAPTION_SELECT) || caption.equals(CAPTION_DELETE))
		{
			if (this.getText().length() < 1)
			{
				miItem.setEnabled(false);
			}
		}
		else if (caption.equals(CAPTION_PASTE))
		{
			TextTransfer clipboardTransfer = new TextTransfer();
			if (clipboardTransfer.getClipboardContents().length() < 1)
			{
				miItem.setEnabled(false);
			}
		}
		else if (caption.equals(CAPTION_UNDO))
		{
			if (!(undoManager.canUndo()))
			{
				miItem.setEnabled(false);
			}

		}

		return miItem;
	}

	private void showPopupMenu(MouseEvent e)
	{
		// Non-editable areas show no menu at all.
		if (this.isEditable())
		{
			JPopupMenu popup = new JPopupMenu();

			TAMenuItem miUndo = createMenuItem(CAPTION_UNDO);
			popup.add(miUndo);
			popup.addSeparator();
			TAMenuItem miCut = createMenuItem(CAPTION_CUT);
			popup.add(miCut);
			TAMenuItem miCopy = createMenuItem(CAPTION_COPY);
			popup.add(miCopy);
			TAMenuItem miPaste = createMenuItem(CAPTION_PASTE);
			popup.add(miPaste);
			TAMenuItem miDelete = createMenuItem(CAPTION_DELETE);
			popup.add(miDelete);
			popup.addSeparator();
			TAMenuItem miSelete = createMenuItem(CAPTION_SELECT);
			popup.add(miSelete);

			// The menu is rebuilt on every click, so enabled states always reflect the moment it
			// opens.
			popup.show(this, e.getX(), e.getY());
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		int caretPos;
		TextTransfer clipboardTransfer = new TextTransfer();
		if (e.getSource() instanceof TAMenuItem)
		{
			TAMenuItem item = (TAMenuItem) e.getSource();
			// For example, the caption "&Copy" is reduced to "Copy" and then compared with the
			// item's text.
			if (item.getText().equals(setMnemonic(CAPTION_UNDO)))
			{
				if (undoManager.canUndo())
				{
					undoManager.undo();
				}
			}
			else if (item.getText().equals(setMnemonic(CAPTION_CUT)))
			{
				clipboardTransfer.setClipboardContents(this.getSelectedText());
				this.replaceSelection("");
			}
			else if (item.getText().equals(setMnemonic(CAPTION_COPY)))
			{
				clipboardTransfer.setClipboardContents(this.getSelectedText());
			}
			else if (item.getText().equals(setMnemonic(CAPTION_PASTE)))
			{
				// With no selection the clipboard text is inserted at the caret; otherwise it
				// replaces the selection.
				if (this.getSelectedText() == null || this.getSelectedText().equals(""))
				{
					caretPos = this.getCaretPosition();
					try
					{
						this.getDocument().insertString(caretPos, clipboardTransfer.getClipboardContents(), null);
					}
					catch (BadLocationException e1)
					{
						// An invalid caret offset is logged and nothing is inserted.
						LoggerUtils.getLogger("TATextArea").error("actionPerformed...", e1);
					}
				}
				else
				{
					this.replaceSelection(clipboardTransfer.getClipboardContents());
				}
			}
			else if (item.getText().equals(setMnemonic(CAPTION_DELETE)))
			{
				this.replaceSelection("");
			}
			else if (item.getText().equals(setMnemonic(CAPTION_SELECT)))
			{
				this.selectAll();
			}
		}
	}

	/**
	 * Removes every '&', so "Select &All" becomes "Select All"; a caption without '&' is returned
	 * unchanged.
	 */
	private String setMnemonic(String caption)
	{
		int pos = caption.indexOf('&');
		if (pos >= 0)
			caption = caption.replace("&", "");
		return caption;
	}
}
