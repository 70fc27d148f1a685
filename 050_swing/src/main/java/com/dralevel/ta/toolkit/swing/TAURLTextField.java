package com.dralevel.ta.toolkit.swing;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.utils.ClipboardUtils;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.toolkit.swing.datatransfer.HTMLTransferable;
import com.dralevel.ta.toolkit.swing.datatransfer.TextTransfer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * TAURLTextField
 * Derives from javax.swing.JTextField and adds capability to Assign/Copy the URL link to
 * the clipboard.
 */
public class TAURLTextField extends JTextField implements ActionListener {

    final String CAPTION_COPY_URL = Resource.getString("CAPTION_COPY_URL");
    final String CAPTION_COPY = Resource.getString("CAPTION_COPY");
    final String CAPTION_SELECT = Resource.getString("CAPTION_SELECT_ALL");

    /**
     * Constructs a new TAURLTextField
     */
    public TAURLTextField() {
        super();
        this.addMouseListener();
    }

    /**
     * Constructs a new TAURLTextField
     * @param keyListener is {@link KeyListener}
     */
    public TAURLTextField(KeyListener keyListener) {
        this();
        this.addKeyListener(keyListener);
    }

    /**
     * Constructs a new read-only TAURLTextField with text and register url link listener
     *
     * @param value is text for textfield
     */
    public TAURLTextField(String value) {
        // Only this constructor, and the one that chains to it, makes the field read-only and adds
        // the Ctrl+C URL listener. The other constructors leave it editable without that listener.
        super(value);
        // The caret is placed at the start so that a long URL shows its beginning rather than its
        // end.
        this.setCaretPosition(0);
        this.setEditable(false);
        this.addMouseListener();
        this.addKeyListener(copyURLLinkListener);
    }

    /**
     * Constructs a new TAURLTextField with text and register additional key listener
     *
     * @param value is text for textfield
     * @param keyListener is {@link KeyListener} for textfield
     */
    public TAURLTextField(String value, KeyListener keyListener) {
        this(value);
        this.addKeyListener(keyListener);
    }

    /**
     * Constructs a new TAURLTextField with the given number of columns
     *
     * @param value is the number of columns
     */
    public TAURLTextField(int value) {
        super(value);
        this.addMouseListener();
    }

    /**
     * Constructs a new TAURLTextField with the given number of columns and register additional key listener
     *
     * @param value is the number of columns
     * @param keyListener is {@link KeyListener} for textfield
     */
    public TAURLTextField(int value, KeyListener keyListener) {
        this(value);
        this.addKeyListener(keyListener);
    }

    /**
     * @function addMouseListener
     * @description add mouse listener to url textfields
     */
    private void addMouseListener() {

        this.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) // mouseReleased
            {
                if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {
                    showPopupMenu(e);
                }
            }

        });
    }// end: addMouseListener()

    /**
     * @function createMenuItem
     * @description creates a menu item with the given caption and registers this as its action listener
     *
     * @return a menu item
     */
    private TAMenuItem createMenuItem(String caption) {
        TAMenuItem miItem = new TAMenuItem(caption);
        miItem.addActionListener(this);
        return miItem;
    }

    /**
     * @function showPopupMenu
     * @description shows the popup menu at the mouse position
     * @param e is {@link MouseEvent} parameter
     * @return void
     */
    private void showPopupMenu(MouseEvent e) {
        // Unlike the editable fields, the menu is shown even when the field is read-only.
        JPopupMenu popup = new JPopupMenu();
        TAMenuItem miCopy = createMenuItem(CAPTION_COPY);
        popup.add(miCopy);
        TAMenuItem miCopyURL = createMenuItem(CAPTION_COPY_URL);
        popup.add(miCopyURL);
        TAMenuItem miSelete = createMenuItem(CAPTION_SELECT);
        popup.add(miSelete);
        popup.show(this, e.getX(), e.getY());
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        TextTransfer clipboardTransfer = new TextTransfer();
        if (e.getSource() instanceof TAMenuItem) {
            TAMenuItem item = (TAMenuItem) e.getSource();
            if (item.getText().equals(setMnemonic(CAPTION_COPY))) {
                // Copies only the selection, as plain text.
                clipboardTransfer.setClipboardContents(this.getSelectedText());
            } else if (item.getText().equals(setMnemonic(CAPTION_COPY_URL))) {
                // Copies the whole field text as HTML, whatever is selected. A failure is printed
                // and not rethrown.
                String str = this.getText();
                try {
                    ClipboardUtils.setContents(new HTMLTransferable(str), null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (item.getText().equals(setMnemonic(CAPTION_SELECT))) {
                // Focus is taken first because a text caret hides the selection while the
                // component lacks focus.
                this.requestFocus();
                this.selectAll();
            }
        }
    }

    private String setMnemonic(String caption) {
        int pos = caption.indexOf('&');
        if (pos >= 0)
            caption = caption.replace("&", "");
        return caption;
    }

    /**
     * On Ctrl+C, puts the whole text on the clipboard as HTML, but only when the selection equals
     * the full text or is empty or absent. The key event is not consumed.
     */
    KeyListener copyURLLinkListener = new KeyListener() {

        @Override
        public void keyTyped(KeyEvent e) {

        }

        @Override
        public void keyReleased(KeyEvent e) {

        }

        @Override
        public void keyPressed(KeyEvent e) {
            final int keyCode = e.getKeyCode();
            String strSelected;
            String str;
            if (e.isControlDown() && keyCode == KeyEvent.VK_C) {
                JTextComponent control = ((JTextComponent) e.getSource());
                str = control.getText();
                strSelected = control.getSelectedText();
                // str is checked against strSelected from its own side because strSelected can be
                // null when nothing is selected.
                if (str.equals(strSelected) || strSelected == null || strSelected.isEmpty()) {
                    try {
                        ClipboardUtils.setContents(new HTMLTransferable(str), null);
                    } catch (Exception ex) {
                        LoggerUtils.getLogger("TAURLTextField").error("copyURLLinkListener - keyPressed", ex);
                    }
                    // select() clamps -1 to 0, so both ends become 0. This clears the selection
                    // and leaves the caret at the start.
                    control.select(-1, 0); // move to the begining of input URL
                }
            }

        }
    };
}
