package com.dralevel.ta.toolkit.swing;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.toolkit.swing.datatransfer.TextTransfer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.undo.UndoManager;

/**
 * @description
 *      The TATextField class is sub-class of javax.swing.JTextField
 *
 */
public class TATextField extends JTextField implements ActionListener
{
	final String CAPTION_COPY = Resource.getString("CAPTION_COPY");
	final String CAPTION_CUT = Resource.getString("CAPTION_CUT");
	final String CAPTION_PASTE = Resource.getString("CAPTION_PASTE");
	final String CAPTION_DELETE = Resource.getString("CAPTION_DELETE");
	final String CAPTION_UNDO = Resource.getString("CAPTION_UNDO");
	final String CAPTION_SELECT = Resource.getString("CAPTION_SELECT_ALL");
	/**
	 * Records edits to the document that is in place when a constructor runs. The popup's Undo
	 * item is enabled only while this manager can undo.
	 */
	UndoManager undoManager = new UndoManager();
	/**
	 * Gray placeholder drawn while the field is empty. When null, no hint is drawn.
	 */
	private String hintText;

	/**
	 * {@link TATextField} Constructor
	 * @description Initializes a new instance of the TATextField class.
	 */
	public TATextField()
	{
		super();
		// This must follow super() so that the listener is attached to the document the superclass
		// installed.
		this.getDocument().addUndoableEditListener(undoManager);
		this.addMouseListener();
	}

	/**
	 * {@link TATextField} Constructor
	 * @description Initializes a new instance of the TATextField class and add key listener.
	 * @param keyListener is {@link KeyListener}
	 */
	public TATextField(KeyListener keyListener)
	{
		this();
		this.addKeyListener(keyListener);
	} // end: constructor

	/**
	 * {@link TATextField} Constructor
	 * @description Initializes a new instance of the TATextField class.
	 * @param value the initial text.
	 */
	public TATextField(String value)
	{
		super(value);
		this.getDocument().addUndoableEditListener(undoManager);
		this.addMouseListener();
	}

	/**
	 * {@link TATextField} Constructor
	 * @description Initializes a new instance of the TATextField class.
	 * @param value the initial text.
     * @param keyListener is {@link KeyListener}
	 */
	public TATextField(String value, KeyListener keyListener)
	{
		this(value);
		this.addKeyListener(keyListener);
	}

	/**
	 *  TATextField Constructor
	 *  @description Initializes a new instance of the TATextField class.
	 *  @param value the number of columns.
	 */
	public TATextField(int value)
	{
		super(value);
		this.getDocument().addUndoableEditListener(undoManager);
		this.addMouseListener();
	}

	/**
	 * TATextField Constructor
	 * @description Initializes a new instance of the TATextField class.
	 * @param value the number of columns.
     * @param keyListener is {@link KeyListener}
	 */
	public TATextField(int value, KeyListener keyListener)
	{
		this(value);
		this.addKeyListener(keyListener);
	}

	/**
	 * @function addMouseListener
	 * @description registers a mouse listener that shows the popup menu on this component
	 */
	private void addMouseListener()
	{

		this.addMouseListener(new MouseAdapter()
		{
			public void mouseReleased(MouseEvent e) // mouseReleased
			{
				// Some platforms raise the popup trigger on press and others on release. The
				// BUTTON3 test also opens the menu on a right-button release.
				if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3)
				{
					showPopupMenu(e);
				}
			}
		});
	}

	/**
	 * @function createMenuItem
	 *
	 *  @description creates individual menu items based on the action type and adds an ActionListener
	 *
	 *  @param caption
	 *    Caption text of the menu item 
	 */
	private TAMenuItem createMenuItem(String caption)
	{
		TAMenuItem miItem = new TAMenuItem(caption);
		miItem.addActionListener(this);
		// These items are disabled only when the field has no text, even if nothing is selected.
		// Captions still contain '&' at this point.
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

	/**
	 * @function showPopupMenu
	 * @description used to display the Popup menu item
	 *@param e is {@link MouseEvent}
	 * @return void
	 */
	private void showPopupMenu(MouseEvent e)
	{
		// A read-only field shows no menu.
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

			popup.show(this, e.getX(), e.getY());
		}
	}

	/**
	 * @function actionPerformed
	 * @description Implementation of interface {@link ActionListener}
     * @param e is {@link ActionEvent}
	 * @return void
	 */
	public void actionPerformed(ActionEvent e)
	{
		int caretPos;
		TextTransfer clipboardTransfer = new TextTransfer();
		if (e.getSource() instanceof TAMenuItem)
		{
			TAMenuItem item = (TAMenuItem) e.getSource();
			// Items are matched by their displayed text against the caption with '&' removed. Two
			// captions that are equal once stripped would both reach the first branch.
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
				if (this.getSelectedText() == null || this.getSelectedText().equals(""))
				{
					caretPos = this.getCaretPosition();
					try
					{
						// With no selection, the clipboard text goes in at the caret through the
						// document, so Undo can revert it.
						this.getDocument().insertString(caretPos, clipboardTransfer.getClipboardContents(), null);
					}
					catch (BadLocationException e1)
					{
						// On a bad caret position, the error is logged and the text is left
						// unchanged.
						LoggerUtils.getLogger("TATextField").error("actionPerformed...", e1);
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
	 * @function setMnemonic
	 *
	 *  @description Removes the "&" mnemonic markers from the caption of a menu item
	 *
	 *  @param caption
	 *    Caption text of the menu item 
	 */
	private String setMnemonic(String caption)
	{
		// Removes every '&'. For example, "&Paste" becomes "Paste".
		int pos = caption.indexOf('&');
		if (pos >= 0)
		caption = caption.replace("&", "");
		return caption;
	}

	/**
	 * @function paste
	 * @description Pastes the clipboard contents when the field is editable and enabled, then cuts the text off at the first line break.
	 * @return void
	 */
	public void paste()
	{
		String text;

		// Does nothing when the field is read-only or disabled, so the clipboard is not even read.
		if (!this.isEditable() || !this.isEnabled())
		{
			return;
		}

		super.paste();
		// Truncation works on the whole field text, not just the pasted part. Anything after the
		// first line break is dropped, including text that was already typed there.
		text = this.getText();
		int firstEnter = text.indexOf('\n');
		if (firstEnter >= 0)
		{
			this.setText(text.substring(0, firstEnter));
		} // end: if
		// Both searches use the text read before either setText. For example, "ab\r\ncd" is first
		// cut to "ab\r" at the '\n' (index 3) and then to "ab" at the '\r' (index 2).
		firstEnter = text.indexOf('\r');
		if (firstEnter >= 0)
		{
			this.setText(text.substring(0, firstEnter));
		} // end: if

	} // end: paste()

	public String getHintText() {
		return hintText;
	}

	public void setHintText(String hintText) {
		this.hintText = hintText;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The hint is drawn only when hintText is set and the field is empty, whether or not the
		// field has focus.
		if(hintText != null && getText().isEmpty()){
			// Draws on a copy so that the gray colour does not carry over to the caller's
			// Graphics. The copy is disposed below.
			Graphics newGraphic = g.create();
			newGraphic.setColor(Color.GRAY);
			int x = 1;
			try {
				// Starts the hint where the caret is drawn, so it lines up with where typed text
				// will appear. On failure, x stays at 1.
				Rectangle rect = modelToView(getCaretPosition());
				x = rect.x;
			} catch (BadLocationException e) {
				// keep the default x position
			}
			newGraphic.drawString(hintText, x, getHeight()/ 2);
			newGraphic.dispose();
		}
		
	}
}
