/*
 * Shows a warning dialog with a bold summary beside the look-and-feel warning icon, a scrollable
 * list of detail lines and an OK button that disposes the dialog. Both constructors run
 * initialize, which sets the title, modality and always-on-top flag, builds the controls through
 * initUI, configures two shared text styles and then fills the summary and list through loadData.
 * Because initUI runs after setModal(true) and itself calls setModal(false), the finished dialog
 * is non-modal.
 */
package com.dralevel.ta.workstation.core.dialogs;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * This class implement a warning dialog.
 *
 */
public class WarningDialog extends TADialog {


    private static final long serialVersionUID = 5411761267315741238L;

    /**
     * WIDTH and HEIGHT are unscaled sizes; they are scaled with UIScale when the dialog size is
     * set in initUI.
     */
    private final int WIDTH = 380;

    private final int HEIGHT = 250;

    // GUI element
    protected JLabel lblMessage = null;
    /**
     * This model is created in initUI, so loadData may only run afterwards.
     */
    private DefaultListModel<String> listModel;

    private JButton btnOK = null;

    /**
     * These attribute sets are static, so every new dialog sets the same shared instances again.
     */
    public final static SimpleAttributeSet DEFAULTSTYLE = new SimpleAttributeSet();
    public final static SimpleAttributeSet TITLE_STYLE = new SimpleAttributeSet();

    /**
     * Creates a warning dialog showing a summary message and a list of details.
     *  
     * @param message The summary message.
     * @param details Content lines for details
     */
    public WarningDialog(String message, List<String> details) {
        // No owner is passed here, so the superclass is built through its no-argument constructor.
        initialize(message, details);
    }

    /**
     * Creates a warning dialog in the specified owner window, showing a
     * summary message and a list of details.
     * 
     * @param owner The window from which the dialog is displayed
     * @param message The summary message.
     * @param details Content lines for details
     */
    public WarningDialog(Window owner, String message, List<String> details) {
        super(owner);
        initialize(message, details);
    }

    /**
     * The order matters: initUI must create lblMessage and listModel before loadData writes to
     * them.
     */
    private void initialize(String message, List<String> details) {
        setTitle(WorkstationResource.getInstance().getString("CAPTION_EXECUTION_WARNING_DLG"));

        setModal(true);
        setAlwaysOnTop(true);

        initUI();

        // customize font style
        StyleConstants.setForeground(DEFAULTSTYLE, Color.BLACK);

        StyleConstants.setBold(TITLE_STYLE, true);
        StyleConstants.setForeground(TITLE_STYLE, Color.BLACK);

        loadData(message, details);
    }

    private void loadData(String message, List<String> details) {
        setSummary(message);
        // Lines are added in list order, and an empty list leaves the list blank; a null list
        // throws NullPointerException.
        for (String line : details) {
            listModel.addElement(line);
        }
    }

    @Override
    public void initUI() {

        // init control
        btnOK = new JButton(" OK ");
        btnOK.setPreferredSize(UIScale.scale(new Dimension(100, 22)));

        // This listener only disposes the dialog; createButtonPanel also registers the dialog
        // itself, with the action command "ok", on the same button.
        btnOK.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        // build layout
        JPanel mainPanel = new JPanel();

        lblMessage = new JLabel("");
        // A width of 0 is acceptable because the CENTER slot of the BorderLayout stretches the
        // label; only the height of 30 (scaled) has any effect.
        lblMessage.setPreferredSize(UIScale.scale(new Dimension(0, 30)));

        lblMessage.setFont(new Font("Arial", Font.BOLD, UIScale.scale(11)));
        lblMessage.setVisible(true);
        lblMessage.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));

        Icon warnIcon = UIManager.getIcon("OptionPane.warningIcon");
        JPanel iconPanel = new JPanel();
        iconPanel.setLayout(new BorderLayout());
        
        JLabel iconLabel = new JLabel("", warnIcon, SwingConstants.LEFT);
        iconPanel.add(iconLabel, BorderLayout.WEST);
        iconPanel.add(lblMessage, BorderLayout.CENTER);
        iconLabel.setBorder(BorderFactory.createEmptyBorder(8, 0, 4, 0));

        // initalize list model
        listModel = new DefaultListModel<String>();

        JList<String> list = new JList<String>(listModel);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The model is still empty at this point, so this sets a visible row count of 0; the
        // scroll pane's size then comes from the layout.
        list.setVisibleRowCount(listModel.size());

        JScrollPane scrollPane = new JScrollPane(list);

        // add to main panel
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 8, 2, 8));

        mainPanel.add(iconPanel, BorderLayout.NORTH);
        mainPanel.add(scrollPane, BorderLayout.CENTER);
        // createButtonPanel assigns the inherited buttonPanel field, so it must run before that
        // panel is added.
        createButtonPanel();
        mainPanel.add(buttonPanel, BorderLayout.PAGE_END);

        getContentPane().add(mainPanel);

        setSize(UIScale.scale(WIDTH), UIScale.scale(HEIGHT));
        setLocationRelativeTo(null);
        setResizable(false);
        setModal(false);

    }

    /**
     * This function create the button panel.
     */
    private void createButtonPanel() {
        // This replaces the 100 by 22 preferred size set in initUI with 80 by 22.
        btnOK.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
        btnOK.setActionCommand("ok");
        btnOK.addActionListener(this);
        btnOK.setMnemonic(KeyEvent.VK_O);
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new TALayout());
        Insets buttonInset = new Insets(2, 4, 2, 0);
        // The glue in column 1 takes the free width, which pushes the fixed-size OK button in
        // column 2 to the right edge.
        buttonPanel.add(Box.createHorizontalGlue(), TALayout.singleRow(1, 0, buttonInset));
        buttonPanel.add(btnOK, TALayout.fixedSingleRow(2, 0, buttonInset));
        addKeyListener(this);
    }

    /**
     * Sets the summary message shown beside the warning icon.
     * 
     * @param summary the summary message
     */
    public void setSummary(String summary) {
        // The summary is wrapped in HTML with a CSS body width so that the label wraps long text;
        // at a scale factor of 1.5 the width becomes 375px. Markup inside the summary is rendered
        // as HTML.
        String dfmtTextOnly = "<html><body style='width: ";
        String dfmtTextOnlyEnd = "px'>";

        int scaleSize = UIScale.scale(250);
        lblMessage.setText(dfmtTextOnly + scaleSize + dfmtTextOnlyEnd + summary);
    }
}
