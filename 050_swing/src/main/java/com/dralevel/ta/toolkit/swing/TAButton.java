package com.dralevel.ta.toolkit.swing;

import com.dralevel.ta.core.utils.OSUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * The button is based on core Swing JButton component, which adds some new
 * features for VelraVex GUI
 */
public class TAButton extends JButton {

    private static final long serialVersionUID = 1L;

    /**
     * @see #handleEnterKeyOnLinux()
     */
    public TAButton() {
        super();
        // Every constructor path runs this exactly once; the KeyListener variants delegate through
        // this(...), so the Enter listener is never added twice.
        handleEnterKeyOnLinux();
    }

    /**
     * @param text If the text contains '&', it will follow behind character are
     * mnemonic
     * @see #handleEnterKeyOnLinux()
     * @see #setText(String)
     */
    public TAButton(String text) {
        super(text);
        handleEnterKeyOnLinux();
        // super(text) already routes through the overridden setText; this repeat finds no '&' left
        // and leaves the text as it is.
        setText(text);
    }

    /**
     * @param action Action
     * @see #handleEnterKeyOnLinux()
     */
    public TAButton(Action action) {
        super(action);
        handleEnterKeyOnLinux();
    }

    /**
     * @param keyListener KeyListener
     */
    public TAButton(KeyListener keyListener) {
        this();
        this.addKeyListener(keyListener);
    }

    /**
     * @param text If the text contains '&', it will follow behind character are
     * mnemonic
     * @param keyListener KeyListener
     */
    public TAButton(String text, KeyListener keyListener) {
        this(text);
        this.addKeyListener(keyListener);
    }

    /**
     * @param action Action
     * @param keyListener KeyListener
     */
    public TAButton(Action action, KeyListener keyListener) {
        this(action);
        this.addKeyListener(keyListener);
    }

    /**
     * The '&' character will be ignored and the next character is mnemonic
     *
     * @param text If the text contains '&', it will follow behind character are
     * mnemonic
     */
    @Override
    public void setText(String text) {
        String realText = "";

        // Every '&' is removed and the character after the first one becomes the mnemonic, e.g.
        // "&Open" shows "Open" with mnemonic 'O'.
        int pos = text.indexOf("&");
        if (pos != -1) {
            char c = text.charAt(pos + 1);
            realText = text.replace("&", "");
            setMnemonic(c);
        } else {
            realText = text;
        }

        super.setText(realText);
    }

    /**
     * On Linux, registers Enter key bindings that arm and press the button
     * model on key press and release it on key release.
     */
    private void handleEnterKeyOnLinux() {
        // On other platforms no extra Enter handling is added.
        if (OSUtils.isLinux()) {
            this.addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent keyEvent) {
                    switch (keyEvent.getKeyCode()) {
                        case KeyEvent.VK_ENTER:
                            // The bindings exist only after Enter is pressed while this button has
                            // key focus; from then on they act for Enter anywhere in the window.
                            // Each later Enter registers them again, replacing what the keystroke
                            // triggers.
                            TAButton.this.registerKeyboardAction(
                                    new ActionListener() {

                                        @Override
                                        public void actionPerformed(ActionEvent ev) {
                                            ((JButton)ev.getSource()).getModel().setArmed(true);
                                            ((JButton)ev.getSource()).getModel().setPressed(true);
                                        }
                                    },
                                    KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false),
                                    JComponent.WHEN_IN_FOCUSED_WINDOW);
                            // Releasing clears pressed while the model is still armed, which makes
                            // the button model fire the button's action.
                            TAButton.this.registerKeyboardAction(
                                    new ActionListener() {

                                        @Override
                                        public void actionPerformed(ActionEvent ev) {
                                            ((JButton)ev.getSource()).getModel().setPressed(false);
                                        }
                                    },
                                    KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
                                    JComponent.WHEN_IN_FOCUSED_WINDOW);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }
}
