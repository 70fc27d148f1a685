/*
 * Warns about a server's certificate chain by showing its first certificate, and lets the user
 * accept or reject the chain. The constructor stores the chain and server name before building the
 * UI, because the panels read both while being built. Accept imports the whole chain into a
 * jssecacerts keystore in the data folder and reloads the SSL context. Reject or closing the
 * window clears isContinute. The dialog is modal, and callers read isContinute() after it closes
 * to decide whether to go on.
 */
package com.dralevel.ta.workstation.core.dialogs.ldap;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.client.resources.TAWSResourceLoader;
import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.naming.TAWindowEnum;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.utilities.SSLUtils;
import com.dralevel.ta.workstation.core.dialogs.TADialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.collections4.CollectionUtils;

public class SSLWarnningDialog extends TADialog {
    private String server;
    /**
     * Starts true; only Cancel or closing the window set it false, and an accept that fails to
     * import leaves it unchanged.
     */
    boolean isContinute = true;

    private static final long serialVersionUID = 1L;
    public SimpleDateFormat format7 = DateUtils.getDateFormat("MM/dd/yyyy");
    private JLabel lblErrrorNote = new JLabel(
            WorkstationResource.getInstance().getString("LABEL_SSL_ERROR_NOTE"));
    private JLabel lbIssueTo = new JLabel(WorkstationResource.getInstance().getString("LABEL_ISSUE_TO") + ":");
    private JLabel lbLIssueBy = new JLabel(WorkstationResource.getInstance().getString("LABEL_ISSUE_BY") + ":");
    JLabel lbIssueToValue = new JLabel();
    JLabel lblIsueByValue = new JLabel();
    JLabel lbLValidFrom = new JLabel(WorkstationResource.getInstance().getString("LABEL_VALID_FROM") + ":");
    JLabel lbLValidFromValue = new JLabel("");
    /**
     * The chain as given: only index 0 is displayed, but every entry is imported on accept. A null
     * or empty list leaves the information panel without rows and makes accept import nothing.
     */
    List<X509Certificate> certificates;

    /**
     * server and certificates must be assigned before initUI, since the warning label and the
     * certificate panel read them during construction.
     */
    public SSLWarnningDialog(List<X509Certificate> certificates, String server) {
        this.server = server;
        this.certificates = certificates;
        initUI();
        setModal(true);
        setSize(new Dimension(400, 300));
        setLocationRelativeTo(null);
        setResizable(false);
    }

    @Override
    public void initUI() {
        String title =
                String.format(WorkstationResource.getInstance().getString("CAPTION_SSL_WARNING"));
        setTitle(title);
        setName(TAWindowEnum.SSL_WARNNING_DIALOG.getWindowName());

        lblErrrorNote.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Error Note"));
        lbIssueTo.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Issue To"));
        lbLIssueBy.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Issue By"));
        lbIssueToValue.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Issue By Value"));
        lblIsueByValue.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Issue To Value"));
        lbLValidFrom.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Validate from"));
        lbLValidFromValue.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Validate from value"));

        JPanel mainPanel = new JPanel();

        mainPanel.setLayout(new BorderLayout(5, 5));
        mainPanel.setLayout(new TALayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 4, 8, 4));
        int row = 0;
        // Fills the server name into the LABEL_SSL_SERVER_WARNING format string once; later
        // setServer calls do not change this label.
        mainPanel.add(new JLabel(String.format(
                WorkstationResource.getInstance().getString("LABEL_SSL_SERVER_WARNING"), getServer())),
                TALayout.singleRow(0, row, TALayout.BOTTOM_LEFT));
        row++;
        mainPanel.add(createCertificateInfomation(), TALayout.singleRow(0, row, TALayout.MIDDLE_LEFT));

        row++;
        mainPanel.add(createCertificateError(), TALayout.singleRow(0, row, TALayout.MIDDLE_LEFT));

        row++;
        mainPanel.add(
                new JLabel(WorkstationResource.getInstance().getString("LABEL_SSL_SECURITY_NOTE")),
                TALayout.singleRow(0, row, TALayout.MIDDLE_LEFT));

        row++;
        mainPanel.add(createButtonGroup(), TALayout.singleRow(0, row, TALayout.TOP_RIGHT));
        getContentPane().add(mainPanel);
    }

    private JPanel createCertificateInfomation() {
        X509Certificate cert = null;
        int row = 0;
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new TALayout());
        contentPanel.setBorder(new ComponentTitledBorder(WorkstationResource.getInstance()
                .getString("LABEL_SSL_CERFITICATE_INFO")));
        // All three rows are added only when there is at least one certificate; otherwise the
        // titled panel stays empty.
        if (CollectionUtils.isNotEmpty(certificates)) {
            cert = certificates.get(0);
            contentPanel.add(lbIssueTo, TALayout.fixedSingleRow(0, row, TALayout.TOP_LEFT));
            // Issued-to falls back to the issuer's CN when the subject DN name is blank.
            if (StringUtils.isBlank(cert.getSubjectDN().getName())) {
                lbIssueToValue.setText(getCN(cert.getIssuerDN().toString()));
            } else {
                lbIssueToValue.setText(getCN(cert.getSubjectDN().getName()));
            }
            contentPanel.add(lbIssueToValue, TALayout.singleRow(1, row, TALayout.TOP_RIGHT));

            String issueByValue = cert.getIssuerDN().getName();
            if (cert.getIssuerDN().getName() != null) {
                issueByValue = getCN(issueByValue);
            }
            lblIsueByValue.setText(issueByValue);

            row++;
            contentPanel.add(lbLIssueBy, TALayout.fixedSingleRow(0, row, TALayout.BOTTOM_LEFT));
            contentPanel.add(lblIsueByValue, TALayout.singleRow(1, row, TALayout.BOTTOM_RIGHT));

            row++;
            // The label uses HTML so the word "to" between the start and end dates renders bold,
            // with both dates in the month/day/year pattern of format7.
            String durationDate = "<html>" + format7.format(cert.getNotBefore()) + "<b> to </b>"
                    + format7.format(cert.getNotAfter());
            lbLValidFromValue.setText(durationDate);
            contentPanel.add(lbLValidFrom, TALayout.fixedSingleRow(0, row, TALayout.BOTTOM_LEFT));
            contentPanel.add(lbLValidFromValue, TALayout.singleRow(1, row, TALayout.BOTTOM_RIGHT));
        }
        return contentPanel;
    }

    /**
     * Returns the text after "CN=" of the last comma-separated element that begins with it. If
     * none does, the input comes back unchanged. For example, "CN=host,O=Org" gives "host", while
     * "O=Org" gives "O=Org". Elements are not trimmed, so an element counts only if it starts
     * exactly with "CN=".
     */
    private String getCN(String issueByValue) {
        String[] split = issueByValue.split(",");
        for (String el : split) {
            if (el.startsWith("CN=")) {
                issueByValue = el.substring(3, el.length());
            }
        }
        return issueByValue;
    }

    private JPanel createCertificateError() {
        int row = 0;
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new TALayout());
        contentPanel.setBorder(new ComponentTitledBorder(WorkstationResource.getInstance()
                .getString("LABEL_SSL_CERFITICATE_ERROR")));

        contentPanel.add(lblErrrorNote, TALayout.fixedSingleRow(0, row, TALayout.TOP_LEFT));

        row++;
        JLabel warning = new JLabel(
                WorkstationResource.getInstance().getString("LABEL_SSL_CERFITICATE_ERROR_DETAIL"));
        // The warning icon is loaded from the classpath relative to TAWSResourceLoader.
        Icon warningIcon = new ImageIcon(TAWSResourceLoader.class.getResource("icons/dialog/warning.png"));
        warning.setIcon(warningIcon);
        contentPanel.add(warning, TALayout.singleRow(0, row, TALayout.MIDDLE_LEFT));

        return contentPanel;
    }

    /**
     * Creates button panel
     *
     * @return button panel
     */
    private JPanel createButtonGroup() {
        // Relabels the inherited OK and Cancel buttons as Accept and Reject; the routing in
        // actionPerformed still goes by which button fired.
        btnOK.setText(WorkstationResource.getInstance().getString("ACCEPT_BUTTON"));
        btnOK.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Accept"));
        btnCancel.setText(WorkstationResource.getInstance().getString("REJECT_BUTTON"));
        btnCancel.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Reject"));

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new TALayout());
        Insets insets2 = new Insets(2, 4, 2, 0);
        buttonPanel.add(Box.createHorizontalGlue(), TALayout.singleRow(0, 0, insets2));
        buttonPanel.add(btnOK, TALayout.fixedSingleRow(1, 0, insets2));
        buttonPanel.add(btnCancel, TALayout.fixedSingleRow(2, 0, insets2));

        btnCancel.setActionCommand("ok");
        btnOK.addActionListener(this);
        String sTitleButton = btnOK.getActionCommand();

        btnCancel.setActionCommand("cancel");
        btnCancel.addActionListener(this);
        return buttonPanel;
    }

    /**
     * Any source other than the Accept button, including Reject, is treated as cancel.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnOK)) {
            handle_OKButton();
        } else {
            handle_CancelButton();
        }
    }

    /**
     * Imports every certificate into the jssecacerts file under the data folder, points the SSL
     * settings at that file and reloads the SSL context from it. The import result, or the
     * exception's toString on failure, becomes the error text, and the dialog stays open on
     * failure. With no certificates nothing is imported and the dialog just closes.
     */
    public void handle_OKButton() {
        String certificatePath = BaseConfig.getDataFolder() + File.separator + "jssecacerts";
        String result = "ok";

        if (CollectionUtils.isNotEmpty(certificates)) {
            try {
                result = SSLUtils.importCertificate(certificates, certificatePath);
                // The path is switched and the context reloaded only after the import, so the
                // reload reads the file with the new entries. An exception in any step skips the
                // remaining ones.
                SSLUtils.setSSLPath(certificatePath);
                SSLUtils.reloadSSLContext(new File(certificatePath));
            } catch (Exception e) {
                LoggerUtils.getLogger(this.getClass()).error("SSLWarningDialog: ", e);
                result = e.toString();
            }
        }

        if (!"ok".equalsIgnoreCase(result)) {
            Diagnostics.errUser(result);
        } else {
            dispose();
            isContinute = true;
        }
    }

    public boolean isContinute() {
        return isContinute;
    }

    public void setContinute(boolean isContinute) {
        this.isContinute = isContinute;
    }

    /**
     * Runs the base cancel handling, then marks the certificate as refused so the caller stops.
     */
    @Override
    protected void handle_CancelButton() {
        super.handle_CancelButton();
        isContinute = false;
    }

    /** Closing the window or pressing Esc refuses the certificate, as Cancel does. */
    @Override
    public void closing() {
        isContinute = false;
        super.closing();
    }

    /**
     * Server name used for the warning label, which is built once in initUI; changing it
     * afterwards does not update the shown text.
     */
    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }
}
