/*
 * Abstract base for OK/Cancel dialogs that keeps the enabled state of both buttons in step with
 * the hooks isEnableOKButton and isEnableCancelButton, and routes button clicks to handlers that
 * subclasses override. Document, item, key release and focus events all lead to updateButtons, so
 * a subclass only overrides the hooks and attaches docListener or itemListener to its own inputs.
 * A subclass calls initUI to build buttonPanel. When the dialog is not resizable, any resize is
 * undone by restoring the last size passed to setSize and the location recorded at the first
 * resize.
 */
package com.dralevel.ta.toolkit.swing.dialog;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class BaseDialog extends JDialog
        implements ActionListener, KeyListener, FocusListener {

    private static final long serialVersionUID = 458970250075539550L;

    /**
     * Unscaled button height; initUI passes it through UIScale.scale so the buttons follow the UI
     * scale factor.
     */
    public static final int CTRL_HEIGHT = 22;

    protected TAButton btnOK = new TAButton(Resource.getString("CAPTION_OK"), this);

    protected TAButton btnCancel = new TAButton(Resource.getString("CAPTION_BTN_CANCEL"), this);

    public static final String CMD_OK = "ok";
    public static final String CMD_CANCEL = "cancel";

    protected JPanel buttonPanel = null;

    /**
     * Set to CMD_CANCEL by the no-arg and Window constructors and by handle_CancelButton; the
     * other constructors leave it empty, and nothing in this class sets it to CMD_OK.
     */
    public String clickedButton = "";
    /**
     * Not written by this class.
     */
    public String clickedResult = "";

    /**
     * Attach to text documents so every insert, removal or attribute change re-evaluates both
     * buttons.
     */
    protected DocumentListener docListener = new DocumentListener() {
        @Override
        public void changedUpdate(DocumentEvent evt) {
            updateButtons();
        }

        @Override
        public void insertUpdate(DocumentEvent evt) {
            updateButtons();
        }

        @Override
        public void removeUpdate(DocumentEvent evt) {
            updateButtons();
        }
    };

    /**
     * Attach to selectable components so each selection change re-evaluates both buttons.
     */
    protected ItemListener itemListener = new ItemListener() {
        public void itemStateChanged(ItemEvent event) {
            updateButtons();
        }
    };

    protected ComponentListener comListener = new ComponentAdapter() {
        // resize form without change size
        public void componentResized(ComponentEvent event) {
            if (!isResizable()) {
                // Captured only at the first resize event; every later resize restores this same
                // point.
                if (location == null) {
                    location = getLocation();
                }

                // If no size was ever recorded, dimension is null and the setSize(Dimension)
                // override ignores it, so only the location is restored.
                setSize(dimension);
                setLocation(location);
            }
        }

    };

    /**
     * Last size given to either setSize override.
     */
    protected Dimension dimension = null;
    Point location = null;

    /**
     * Constructors without a modal flag go through initDialog; the rest go through initialize,
     * which differs in close handling, modality and the default clickedButton.
     */
    public BaseDialog() {
        super();
        initDialog();
    }

    public BaseDialog(Window owner) {
        super(owner);
        initDialog();
    }

    public BaseDialog(Window owner, boolean modal) {
        super(owner);
        initialize(modal);
    }

    public BaseDialog(JFrame owner, boolean modal) {
        super(owner);
        initialize(modal);
    }

    public BaseDialog(JDialog owner, boolean modal) {
        super(owner);
        initialize(modal);
    }

    /**
     * Register close event.
     */
    protected void registerCloseWindowEvent() {
        WindowAdapter windowAdapter = new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                closing();
            }
        };

        // Listen to close event.
        addWindowListener(windowAdapter);

        // Listen to escape key - close dialog.
        Action actionListener = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                closing();
            }
        };

        // Bound in the root pane's WHEN_IN_FOCUSED_WINDOW map so Escape works whichever child has
        // focus; both Escape and the window close button end in closing().
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(stroke, "ESCAPE");
        rootPane.getActionMap().put("ESCAPE", actionListener);

    }

    private void initDialog() {
        if (OSUtils.isWindows()) {
            setDefaultLookAndFeelDecorated(true);
        } else {
            setDefaultLookAndFeelDecorated(false);
        }

        // The title-bar close does nothing by itself; the window listener registered next calls
        // closing() instead, so a subclass can intercept it.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        // Register close dialog event.
        registerCloseWindowEvent();

        // Set modal
        setModal(true);
        getRootPane().setDefaultButton(btnOK);

        addComponentListener(comListener);

        // Closing the dialog without pressing OK therefore reads as a cancel.
        clickedButton = CMD_CANCEL;
    }

    private void initialize(boolean modal) {
        if (OSUtils.isWindows()) {
            setDefaultLookAndFeelDecorated(true);
        } else {
            setDefaultLookAndFeelDecorated(false);
        }
        // This path never calls registerCloseWindowEvent, so Escape is not bound and closing() is
        // not called; the title-bar close disposes the window directly.
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // Set modal
        setModal(modal);
        getRootPane().setDefaultButton(btnOK);

        addComponentListener(comListener);
    }

    /**
     * Configures both buttons and builds buttonPanel but does not add the panel to the dialog; the
     * subclass must place it.
     */
    protected void initUI() {

        // create buttonPanel
        btnOK.setPreferredSize(UIScale.scale(new Dimension(80, CTRL_HEIGHT)));
        btnOK.setActionCommand(CMD_OK);
        btnOK.addActionListener(this);
        btnOK.setMnemonic(KeyEvent.VK_O);
        btnOK.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "OK"));

        btnCancel.setPreferredSize(UIScale.scale(new Dimension(105, CTRL_HEIGHT)));
        btnCancel.setActionCommand(CMD_CANCEL);
        btnCancel.addActionListener(this);
        btnCancel.setMnemonic(KeyEvent.VK_C);
        btnCancel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Cancel"));


        buttonPanel = new JPanel();
        buttonPanel.setLayout(new TALayout());
        Insets insets = UIScale.scale(new Insets(2, 4, 2, 0));
        buttonPanel.add(Box.createHorizontalGlue(), TALayout.singleRow(0, 0, insets));
        buttonPanel.add(btnOK, TALayout.fixedSingleRow(1, 0, insets));
        buttonPanel.add(btnCancel, TALayout.fixedSingleRow(2, 0, insets));

        // Lets F1 open help and any key release re-evaluate the buttons.
        addKeyListener(this);
    }

    /**
     * Both hooks default to enabled; subclasses override them to validate input.
     */
    protected boolean isEnableOKButton() {
        return true;
    }

    protected boolean isEnableCancelButton() {
        return true;
    }

    /**
     * Empty by default: pressing OK neither disposes the dialog nor changes clickedButton unless a
     * subclass overrides this.
     */
    protected void handle_OKButton() {
    }

    protected void handle_CancelButton() {
        clickedButton = CMD_CANCEL;
        dispose();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Routing uses the action commands set in initUI; any other command is ignored.
        if (e.getActionCommand().equals(CMD_OK)) {
            handle_OKButton();
        } else if (e.getActionCommand().equals(CMD_CANCEL)) {
            handle_CancelButton();
        }
    }

    @Override
    public void keyPressed(KeyEvent keyEvent) {
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            showHelp();
        }

        updateButtons();
    }

    public abstract void showHelp();

    public void updateButtons() {
        btnOK.setEnabled(isEnableOKButton());
        btnCancel.setEnabled(isEnableCancelButton());
    }

    /**
     * Reached only from the Escape key and the window listener, which exist only on the initDialog
     * path.
     */
    public void closing() {
        dispose();
    }

    @Override
    public void keyTyped(KeyEvent keyEvent) {
    }

    @Override
    public void focusGained(FocusEvent event) {
        updateButtons();
    }

    @Override
    public void focusLost(FocusEvent event) {
        updateButtons();
    }

    public TAButton getbtnOk() {
        return btnOK;
    }

    public String getBookmark() {
        return "user";

    }

    @Override
    public void setSize(Dimension d) {
        // A null size is ignored, which keeps comListener's setSize(dimension) without effect
        // before any size is known.
        if (d == null) {
            return;
        }

        super.setSize(d);

        dimension = d;
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        // Both overloads record the size that comListener restores.
        dimension = new Dimension(width, height);
    }

    /**
     * Returns the same listener instance the constructors registered, so callers can detach it.
     */
    public ComponentListener getComponentListener() {
        return comListener;
    }
}
