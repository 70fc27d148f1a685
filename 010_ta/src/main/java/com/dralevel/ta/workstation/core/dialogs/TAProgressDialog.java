/*
 * Builds an undecorated, modal, fixed-size progress dialog that shows a text label above an
 * animated progress image loaded from the client resources, centred over the parent frame. The
 * overridden setTitle writes into that label rather than a window title bar, so callers can update
 * the message while the dialog is showing.
 */
package com.dralevel.ta.workstation.core.dialogs;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.client.resources.TAWSResourceLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This class defines an undecorated modal progress dialog.
 * 
 */
public class TAProgressDialog extends JDialog {

    private static final long serialVersionUID = 4317234105238082557L;
    JLabel lblScanning = null;
    /**
     * The constructor create the dialog box.
     * @param parentFrame the parent dialog frame.
     * @param title the title of the dialog.
     */

    public TAProgressDialog(Frame parentFrame, String title) {
        super(parentFrame);
        // Only an empty title is replaced by the default text; a null title is passed on to the
        // label unchanged.
        if ("".equals(title)) {
            title = "In progress...";
        }

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBackground(new Color(210, 210, 210));
        mainPanel.setBorder(BorderFactory.createEtchedBorder(Color.lightGray, Color.darkGray));

        // The path is resolved relative to the package of TAWSResourceLoader, so the image must
        // sit in an icons folder beside that class.
        URL url = TAWSResourceLoader.class.getResource("icons/progress_image.gif");
        ImageIcon icon = new ImageIcon(url);

        lblScanning = new JLabel(title, SwingConstants.CENTER);
        lblScanning.setVerticalTextPosition(JLabel.BOTTOM);
        lblScanning.setHorizontalTextPosition(JLabel.CENTER);

        JLabel lblProgress = new JLabel(icon, SwingConstants.CENTER);
        lblProgress.setVerticalTextPosition(SwingConstants.CENTER);
        lblProgress.setHorizontalTextPosition(SwingConstants.CENTER);

        mainPanel.add(lblScanning, BorderLayout.NORTH);
        mainPanel.add(lblProgress, BorderLayout.CENTER);

        getContentPane().add(mainPanel, BorderLayout.CENTER);
        setLocationRelativeTo(parentFrame);
        // Both dimensions go through UIScale, so 150 by 120 grows with the look-and-feel scale
        // factor, for example to 300 by 240 at a factor of 2.
        setSize(UIScale.scale(150), UIScale.scale(120));
        // Decoration can only be changed while the dialog is not yet displayable, which holds
        // inside the constructor.
        setUndecorated(true);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setModal(true);
        setResizable(false);
    }

    /**
     * Only the label text changes; this depends on lblScanning having been created by the
     * constructor.
     */
    @Override
    public void setTitle(String title) {
        lblScanning.setText(title);
    }

}
