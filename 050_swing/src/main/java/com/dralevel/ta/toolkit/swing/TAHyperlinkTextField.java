package com.dralevel.ta.toolkit.swing;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.utils.ClipboardUtils;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.toolkit.swing.datatransfer.HTMLTransferable;
import com.dralevel.ta.toolkit.swing.datatransfer.TextTransfer;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

/**
 * The class is for displaying an hyperlink in text of VelraVex.
 */
public class TAHyperlinkTextField extends JTextField implements ActionListener,
        DocumentListener, MouseListener, MouseMotionListener {

    private static final long serialVersionUID = -4820716033766174518L;

    /**
     * Captions are looked up per instance; actionPerformed matches menu items against them with
     * '&' removed.
     */
    final String CAPTION_COPY = Resource.getString("CONTEXT_MENU_COPY");
    final String CAPTION_CUT = Resource.getString("CONTEXT_MENU_CUT");
    final String CAPTION_PASTE = Resource.getString("CONTEXT_MENU_PASTE");
    final String CAPTION_DELETE = Resource.getString("CONTEXT_MENU_DELETE");
    final String CAPTION_UNDO = Resource.getString("CONTEXT_MENU_UNDO");
    final String CAPTION_SELECT = Resource.getString("CONTEXT_MENU_SELECT");
    final String CAPTION_COPY_URL = Resource.getString("CONTEXT_MENU_COPY_URL");
    final String CAPTION_OPEN_URL = Resource.getString("CONTEXT_MENU_OPEN_URL");
    final String TOOLTIPS = Resource.getString("TOOLTIP_CLICK_FOLLOW_LINK");

    /**
     * Records document edits only from the point it is attached in the constructor.
     */
    UndoManager undoManager = new UndoManager();

    /**
     * Pixel width of the whole text in the current font; isOverTextLink compares mouse x against
     * it.
     */
    private int textWidth = 0;

    // Margin from the right edge within which the mouse is not treated as over the link.
    final int NEAR_DISTANCE = 10;

    /**
     * This constructor attaches no listeners, so it has no undo, popup menu, link clicks, cursor
     * changes or Ctrl+C handling.
     */
    public TAHyperlinkTextField() {
    }

    /**
     * @param value Construct a new TextField initialized with the specified
     * text. The document model is set to the default, the number of columns is
     * 0, and the alignment is left justified
     */
    public TAHyperlinkTextField(String value) {
        // JTextField's constructor calls the overridden setText before this class's fields are
        // initialized, so TOOLTIPS is still null there; the formatting is applied again below.
        super(value);

        // Listeners are attached after super(value), so setting the initial text is neither an
        // undoable edit nor seen by the document listener.
        this.getDocument().addUndoableEditListener(undoManager);
        this.getDocument().addDocumentListener(this);

        // Field initializers run after super(value) and before this body, so copyURLLinkListener
        // is already set here.
        this.addKeyListener(copyURLLinkListener);
        this.addMouseListener(this);
        this.addMouseMotionListener(this);

        // Draw the URL link if necessary.
        updateTextFormatByValue(value);

        // The document listener missed the initial text, so the width is measured here.
        measureTextWidth();

        this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /**
     * Update text and the 'text' format
     *
     * @param value Chain value
     * @see #updateTextFormatByValue(String)
     */
    @Override
    public void setText(String value) {
        super.setText(value);

        // A null value still clears the text through super.setText but leaves colour and tooltip
        // as they were.
        if (value != null) {
            updateTextFormatByValue(value);
        }
    }

    /**
     * Create menu item
     *
     * @param caption Caption for menu item
     * @return The instance of TAMemuItem
     */
    private TAMenuItem createMenuItem(String caption) {
        // TAMenuItem strips '&' from the caption and uses the following character as the mnemonic.
        TAMenuItem miItem = new TAMenuItem(caption);
        miItem.addActionListener(this);

        // Cut, copy, select all, delete
        if (caption.equals( CAPTION_CUT) || caption.equals(CAPTION_COPY)
                || caption.equals(CAPTION_SELECT) || caption.equals(CAPTION_DELETE)) {
            // Enabled state is fixed when the menu is built; Copy URL and Open URL stay enabled
            // even for empty text.
            if (this.getText().length() < 1) {
                miItem.setEnabled(false);
            }
        } // Paste
        else if (caption.equals(CAPTION_PASTE)) {
            // Paste is disabled when the clipboard has no text or only empty text.
            TextTransfer clipboardTransfer = new TextTransfer();
            if (clipboardTransfer.getClipboardContents() == null
                    || clipboardTransfer.getClipboardContents().length() < 1) {
                miItem.setEnabled(false);
            }
        } // Undo
        else if (caption.equals(CAPTION_UNDO)) {
            if (!undoManager.canUndo()) {
                miItem.setEnabled(false);
            }
        }

        return miItem;
    }

    /**
     * Show popup menu right when right mouse button is clicked on text field
     *
     * @param e Object event
     */
    private void showPopupMenu(MouseEvent e) {
        // A new menu is built on every popup so enabled states match the current text, clipboard
        // and undo history.
        JPopupMenu popup = new JPopupMenu();

        // Undo
        TAMenuItem miUndo = createMenuItem(CAPTION_UNDO);
        popup.add(miUndo);
        popup.addSeparator();

        // Cut
        TAMenuItem miCut = createMenuItem(CAPTION_CUT);
        popup.add(miCut);

        // Copy
        TAMenuItem miCopy = createMenuItem(CAPTION_COPY);
        popup.add(miCopy);

        // Copy URL
        TAMenuItem miCopyURL = createMenuItem(CAPTION_COPY_URL);
        popup.add(miCopyURL);

        // Open URL in web browser
        TAMenuItem miOpenURL = createMenuItem(CAPTION_OPEN_URL);
        popup.add(miOpenURL);

        // Paste
        TAMenuItem miPaste = createMenuItem(CAPTION_PASTE);
        popup.add(miPaste);

        // Delete
        TAMenuItem miDelete = createMenuItem(CAPTION_DELETE);
        popup.add(miDelete);

        popup.addSeparator();

        // Select all
        TAMenuItem miSelete = createMenuItem(CAPTION_SELECT);
        popup.add(miSelete);

        popup.show(this, e.getX(), e.getY());
    }

    /**
     * @param e Object event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        TextTransfer clipboardTransfer = new TextTransfer();
        // Menu item texts no longer contain '&', so each caption is compared after the same
        // removal.
        if (e.getSource() instanceof TAMenuItem) {
            TAMenuItem item = (TAMenuItem) e.getSource();

            // Copy
            if (item.getText().equals(setMnemonic(CAPTION_COPY))) {
                clipboardTransfer.setClipboardContents(this.getSelectedText());
            } // Copy URL
            else if (item.getText().equals(setMnemonic(CAPTION_COPY_URL))) {
                // Copies the whole field text as HTML, whatever is selected.
                String str = this.getText();

                //It is used for store HTML title transferable object
                try {
                    // Failures are only printed; the menu action ends without other notice.
                    ClipboardUtils.setContents(new HTMLTransferable(str), null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } // Select
            else if (item.getText().equals(setMnemonic(CAPTION_SELECT))) {
                this.requestFocus();
                this.selectAll();
            } // Undo
            else if (item.getText().equals(setMnemonic(CAPTION_UNDO))) {
                if (undoManager.canUndo()) {
                    undoManager.undo();
                }
            } // Cut
            else if (item.getText().equals(setMnemonic(CAPTION_CUT))) {
                clipboardTransfer.setClipboardContents(this.getSelectedText());
                this.replaceSelection("");
            } // Paste
            else if (item.getText().equals(setMnemonic(CAPTION_PASTE))) {
                // With a non-empty selection, paste replaces it; otherwise the clipboard text is
                // inserted at the caret.
                if (this.getSelectedText() != null && !this.getSelectedText().equals("")) {
                    this.replaceSelection(clipboardTransfer.getClipboardContents());
                } else {
                    int caretPos = this.getCaretPosition();

                    try {
                        this.getDocument().insertString(
                                caretPos,
                                clipboardTransfer.getClipboardContents(),
                                null);
                    } catch (BadLocationException e1) {
                        e1.printStackTrace();
                    }
                }
            } // Delete
            else if (item.getText().equals(setMnemonic(CAPTION_DELETE))) {
                this.replaceSelection("");
            } // Open URL in web browser
            else if (item.getText().equals(setMnemonic(CAPTION_OPEN_URL))) {
                // Surrounding whitespace is trimmed before the value is opened.
                this.openTALink(this.getText().trim());
            }
        }
    }

    /**
     * Removes the '&' mnemonic marker from the caption.
     *
     * @param caption Caption
     * @return The caption without '&'
     */
    private String setMnemonic(String caption) {
        // Sets no mnemonic; e.g. "&Copy" returns "Copy", and text without '&' comes back
        // unchanged.
        int pos = caption.indexOf('&');
        if (pos >= 0) {
            caption = caption.replace("&", "");
        }

        return caption;
    }

    // Listener for Ctrl+C, to make sure that CTR+C is active when the
    // Hyperlink
    // text field is focused.
    KeyListener copyURLLinkListener = new KeyListener() {

        @Override
        public void keyTyped(KeyEvent e) {
        }

        @Override
        public void keyReleased(KeyEvent e) {
        }

        @Override
        public void keyPressed(KeyEvent e) {
            int keyCode = e.getKeyCode();
            // The cast relies on the listener being attached to a text component.
            JTextComponent control = (JTextComponent) e.getSource();
            String str = control.getText();

            // When the whole text is selected, the clipboard gets the whole text as HTML instead
            // of plain text.
            if (e.isControlDown() && keyCode == KeyEvent.VK_C) {
                String strSelected = control.getSelectedText();

                // Copy as hyperlink only when the whole text or an empty selection is selected.
                if ((str.equals(strSelected)) || (strSelected == null) || ("".equals(strSelected))) {
                    //It is used for store HTML title transferable object
                    try {
                        // The selection is then cleared, with the caret at 0, so the built-in copy
                        // binding, which handles the key after listeners, finds nothing to copy
                        // over this HTML content.
                        ClipboardUtils.setContents(new HTMLTransferable(str), null);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Remove highlight hyperlink.
                    control.select(-1, 0);
                }
            }
        }
    };

    /**
     * Update color and tooltip so the text is shown as a link
     *
     * @param str Value
     * @see #setForeground(Color)
     * @see #setToolTipText(String)
     */
    private void updateTextFormatByValue(String str) {
        // Always draw as URL link by default
        this.setForeground(Color.BLUE);

        // str is not inspected; every value gets the blue colour and the follow-link tooltip.
        this.setToolTipText(TOOLTIPS);
    }

    /**
     * @param e Object of DocumentEvent
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        // Keeps textWidth current on every edit so link hit testing follows the text.
        measureTextWidth();
    }

    /**
     * @param e Object of DocumentEvent
     */
    @Override
    public void removeUpdate(DocumentEvent e) {
        measureTextWidth();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        measureTextWidth();
    }

    /**
     * @param e Object of MouseEven
     * @see #openTALink(String)
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        // Clicks right of the text, or within NEAR_DISTANCE of the right edge, open nothing.
        if (e.getButton() == MouseEvent.BUTTON1 && this.isOverTextLink(e.getPoint())) {
            this.openTALink(getText());
        }
    }

    /**
     * Open VelraVex link provided by value
     *
     * @param surl URL or file location to open
     * @see CoreUtils#isHyperLink(String)
     * @see CoreUtils#openSimpleURL(String)
     * @see CoreUtils#isValidFileLocation(String)
     * @see CoreUtils#openFileLocation(String)
     */
    private void openTALink(String surl) {
        // Hyperlink?
        if (CoreUtils.isHyperLink(surl)) {
            String sFullURL = surl;
            if (surl.toLowerCase().startsWith("www.")) {
                sFullURL = "http://" + surl;
            }
            CoreUtils.openSimpleURL(sFullURL);
        } else // Valid attached file path.
        if (CoreUtils.isValidFileLocation(surl)) {
            // File locations are checked only when the value is not a hyperlink; values matching
            // neither are ignored.
            final String strTmp = surl;
            // Open the file location outside the event dispatch thread.
            Thread appThread = new Thread("Open File Location") {
                @Override
                public void run() {
                    try {
                        CoreUtils.openFileLocation(strTmp);
                    } catch (Exception e) {
                        // Errors are reported to the user instead of escaping the worker thread.
                        Diagnostics.errUser(e.getMessage());
                    }
                }
            };
            appThread.start();
        }
    }

    /**
     * @param e object of MouseEvent
     */
    @Override
    public void mousePressed(MouseEvent e) {
        if (this.isOverTextLink(e.getPoint())) {
            // The wait cursor lasts until mouseReleased resets it to the default.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    /**
     * Show the popup menu and back to default cursor
     *
     * @param e Object event
     * @see #showPopupMenu(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // Some platforms flag the popup trigger on press and others on release; checking BUTTON3
        // as well opens the menu on a right-button release everywhere.
        if (e.isPopupTrigger() || (e.getButton() == MouseEvent.BUTTON3)) {
            this.showPopupMenu(e);
        }
    }

    /**
     * @param e Object event
     */
    @Override
    public void mouseEntered(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /**
     * @param e event
     */
    @Override
    public void mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    /**
     * The mouse event listener, move source is mouse event
     *
     * @param e object MouseEvent
     */
    @Override
    public void mouseMoved(MouseEvent e) {
        if (this.isOverTextLink(e.getPoint())) {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * the method measures the width of the text fragment shown
     */
    private void measureTextWidth() {
        // Measures the full text from x = 0; scrolling and insets are not subtracted.
        FontMetrics fm = this.getFontMetrics(this.getFont());

        String text = getText();
        textWidth = fm.stringWidth(text);
    }

    /**
     * The method tells whether <code>point</code> is located over the text and
     * not closer than <code>NEAR_DISTANCE</code> to the right edge of the field
     *
     * @param mousePoint you give the location of the mouse on the screen
     * @return a boolean value: true—if the mouse is over this text fragment,
     * false—otherwise
     */
    private boolean isOverTextLink(Point mousePoint) {
        // Example: text 120 px wide in a 200 px field: x = 50 is over the link, x = 130 is not. In
        // a 100 px field, x = 95 fails the next test since 95 + 10 > 100.
        if (mousePoint.x > textWidth) {
            return false;
        }

        if ((mousePoint.x + NEAR_DISTANCE) > this.getWidth()) {
            return false;
        }

        return true;
    }

}
