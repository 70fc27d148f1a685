/*
 * Links a directory (LDAP) login to an existing TA user account and then logs in as that account.
 * The constructor fills two read-only fields, one with the LDAP server host and one with the
 * current login name minus its domain. The user then types a TA user name and password. On OK the
 * dialog looks the user up in the server's project, checks the password, and refuses the
 * administrator account and users already mapped. It then stores the LDAP name as a user setting
 * and saves it. On success it fires a login event and closes itself and any login dialog it was
 * given.
 */
package com.dralevel.ta.workstation.core.dialogs.ldap;

import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.User;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.naming.TAWindowEnum;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.workstation.core.dialogs.TADialog;
import com.dralevel.ta.workstation.service.ldap.LdapValidator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class MapLDAPUserDlg extends TADialog {
    private static final long serialVersionUID = -2529918391772831383L;

    private JLabel lblUserName = new JLabel(
            WorkstationResource.getInstance().getString("CAPTION_LABEL_USERNAME"));
    private JLabel lblPassword = new JLabel(
            WorkstationResource.getInstance().getString("CAPTION_LABEL_PASSWORD"));
    private TATextField txtUserName = new TATextField(this);
    private JPasswordField txtPassword = new JPasswordField();
    private JLabel lbLDAPServer = new JLabel(
            WorkstationResource.getInstance().getString("LABEL_LDAP_SERVER") + ":");
    private JLabel lbLDAPUser = new JLabel(
            WorkstationResource.getInstance().getString("LABEL_LDAP_USER") + ":");
    private TATextField txtLDAPServer = new TATextField();
    private TATextField txtLDAPUser = new TATextField();
    /**
     * Not read by the dialog itself; it is passed unchanged into the login event fired after a
     * successful mapping.
     */
    private boolean isLoadWorkSpace;
    private Server server;
    /**
     * Optional dialog that opened this one; it is disposed together with this dialog only after a
     * successful save, and stays null when the three-argument constructor is used.
     */
    private TADialog loginDialog;

    /**
     * currentLoginUsername must be non-null, since its last "@" is searched; everything from that
     * "@" on is dropped, so "name@domain" shows as "name" and a name without "@" is shown whole.
     */
    public MapLDAPUserDlg(String currentLoginUsername, boolean isLoadWorkSpace, Server server) {
        this.server = server;
        this.isLoadWorkSpace = isLoadWorkSpace;
        initUI();
        int at = currentLoginUsername.lastIndexOf("@");
        String nameWithoutDomain = at < 0 ? currentLoginUsername : currentLoginUsername.substring(0, at);
        txtLDAPUser.setText(nameWithoutDomain);
        // The host shown comes from the server's LDAP node setting named by sHostName; the field
        // is display only.
        Entity ldapServer = server.getLDAPServerNode();
        txtLDAPServer.setText(ldapServer.getSetting(ldapServer.getTypes().sHostName));
        setModal(true);
        // On macOS the window is 20 pixels taller (240 instead of 220); the width is a fixed 300
        // either way.
        if (OSUtils.isMacOSX()) {
            setSize(new Dimension(300, 240));
        } else {
            setSize(new Dimension(300, 220));
        }
        // Passing null centres the dialog on the screen rather than over an owner window.
        setLocationRelativeTo(null);
        setResizable(false);
    }

    public MapLDAPUserDlg(TADialog loginDialog, String currentLoginUsername, boolean isLoadWorkSpace, Server server) {
        // Chains to the main constructor first, so loginDialog is still null while the UI is
        // built; it is only read later in handle_OKButton.
        this(currentLoginUsername, isLoadWorkSpace, server);
        this.loginDialog = loginDialog;

    }

    @Override
    public void initUI() {
        String title =
                String.format(WorkstationResource.getInstance().getString("CAPTION_DLG_MAP_LDAP_USER"));
        setTitle(title);
        setName(TAWindowEnum.MAP_LDAP_USER_DIALOG.getWindowName());

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(5, 5));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 4, 8, 4));

        // LDAP information goes north, TA credentials in the centre and the buttons south.
        mainPanel.add(createDLAPGroup(), BorderLayout.NORTH);
        mainPanel.add(createTAGroup(), BorderLayout.CENTER);
        mainPanel.add(createButtonGroup(), BorderLayout.SOUTH);
        getContentPane().add(mainPanel);
    }

    private JPanel createDLAPGroup() {
        int row = 0;
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new TALayout());
        contentPanel.setBorder(new ComponentTitledBorder(WorkstationResource.getInstance()
                .getString("LABEL_LDAP_GROUP_INFO")));

        String uNodeName = NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "LDAP Information");
        contentPanel.setName(uNodeName);

        lbLDAPServer
                .setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "LDAP Server"));
        txtLDAPServer.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "LDAP Server"));
        contentPanel.add(lbLDAPServer, TALayout.fixedSingleRow(0, row, TALayout.TOP_LEFT));
        contentPanel.add(txtLDAPServer, TALayout.singleRow(1, row, TALayout.TOP_RIGHT));

        row++;
        lbLDAPUser
                .setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "LDAP User"));
        txtLDAPUser.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "LDAP User"));
        contentPanel.add(lbLDAPUser, TALayout.fixedSingleRow(0, row, TALayout.BOTTOM_LEFT));
        contentPanel.add(txtLDAPUser, TALayout.singleRow(1, row, TALayout.BOTTOM_RIGHT));

        // Both LDAP fields are disabled, so the mapping always uses the values the constructor put
        // there, never user edits.
        txtLDAPServer.setEnabled(false);
        txtLDAPUser.setEnabled(false);
        return contentPanel;
    }

    private JPanel createTAGroup() {
        txtUserName.setPreferredSize(new Dimension(100, 22));
        // The dialog listens for focus, key and text changes on both inputs; the document listener
        // is what lets it react to every edit of these fields.
        txtUserName.addFocusListener(this);
        txtUserName.addKeyListener(this);
        txtUserName.getDocument().addDocumentListener(docListener);

        txtPassword.setPreferredSize(new Dimension(100, 22));
        txtPassword.addFocusListener(this);
        txtPassword.addKeyListener(this);
        txtPassword.getDocument().addDocumentListener(docListener);

        int row = 0;
        JPanel contentPanel = new JPanel();
        String uNodeName = NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "TA User");
        contentPanel.setName(uNodeName);
        contentPanel.setLayout(new TALayout());
        contentPanel.setBorder(new ComponentTitledBorder(WorkstationResource.getInstance()
                .getString("LABEL_TA_GROUP_INFO")));

        lblUserName.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "user name"));
        txtUserName.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "user name"));
        contentPanel.add(lblUserName, TALayout.fixedSingleRow(0, row, TALayout.TOP_LEFT));
        contentPanel.add(txtUserName, TALayout.singleRow(1, row, TALayout.TOP_RIGHT));

        row++;
        lblPassword.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "password"));
        txtPassword.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "password"));
        contentPanel.add(lblPassword, TALayout.fixedSingleRow(0, row, TALayout.BOTTOM_LEFT));
        contentPanel.add(txtPassword, TALayout.singleRow(1, row, TALayout.BOTTOM_RIGHT));
        return contentPanel;
    }

    /**
     * Creates button panel
     *
     * @return button panel
     */
    private JPanel createButtonGroup() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new TALayout());
        Insets insets2 = new Insets(2, 4, 2, 0);
        // Horizontal glue in column 0 takes the spare width and pushes OK and Cancel to the right
        // edge.
        buttonPanel.add(Box.createHorizontalGlue(), TALayout.singleRow(0, 0, insets2));
        buttonPanel.add(btnOK, TALayout.fixedSingleRow(1, 0, insets2));
        buttonPanel.add(btnCancel, TALayout.fixedSingleRow(2, 0, insets2));

        btnCancel.setActionCommand("ok");
        btnOK.addActionListener(this);
        String sTitleButton = btnOK.getActionCommand();
        btnOK.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "OK"));

        // This final command, "cancel", is what actionPerformed matches to route the click to
        // handle_CancelButton.
        btnCancel.setActionCommand("cancel");
        btnCancel.addActionListener(this);
        btnCancel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Cancel"));
        return buttonPanel;
    }

    /**
     * OK is enabled only when the trimmed TA user name is non-blank; the password plays no part,
     * so an empty password still reaches validateTAUser.
     */
    @Override
    public void updateButtons() {
        String username = txtUserName.getText().toString().trim();
        if (StringUtils.isBlank(username)) {
            btnOK.setEnabled(false);
        } else {
            btnOK.setEnabled(true);
        }

    }

    /**
     * Dispatches by action command: "ok" matches in any case, "cancel" only exactly, and any other
     * command is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equalsIgnoreCase("ok")) {
            handle_OKButton();
        } else if (e.getActionCommand().equals("cancel")) {
            handle_CancelButton();
        }
    }

    /**
     * A missing user and a wrong password show the same message, so the user cannot tell which
     * check failed. The typed password is compared as a plain string with the user's decrypted
     * stored password.
     */
    private boolean validateTAUser(User user) {
        if (user == null) {
            Diagnostics.errUser(
                    WorkstationResource.getInstance().getString("MSG_WS_LDAP_WRONG_USERNAME_PASSWORD"));
            return false;
        }
        String inputPassword = new String(txtPassword.getPassword());
        String currentPassword = user.getDecryptPassword();
        if (!currentPassword.equals(inputPassword)) {
            Diagnostics.errUser(
                    WorkstationResource.getInstance().getString("MSG_WS_LDAP_WRONG_USERNAME_PASSWORD"));
            return false;
        }
        return true;
    }

    public void handle_OKButton() {
        // The trimmed typed name is looked up as a tUser entity in the server's project; null
        // means no such user and is rejected by validateTAUser.
        EntityServices service = server.getEntityService();
        User user = (User) service.getEntityOfType(server.getProject(), service.getTypes().tUser,
                txtUserName.getText().trim());
        if (!validateTAUser(user)) {
            return;
        }
        // The administrator check ignores case, so "Administrator" is refused too, but only after
        // its password has passed validation.
        if ("administrator".equals(txtUserName.getText().trim().toLowerCase())) {
            Diagnostics.errUser(WorkstationResource.getInstance()
                    .getString("MSG_WS_LDAP_CAN_NOT_MAPP_WITH_ADMINISTRATOR"));
            return;
        }
        // A user already mapped is left unchanged: the method returns without saving or closing
        // the dialog.
        if (LdapValidator.isUserAlreadyLDAPMapping(user)) {
            return;
        }
        // Stores the disabled LDAP user field, the login name without its domain, as the user's
        // LDAP user name setting. saveToDB returns "ok" in any case on success; any other text is
        // shown as the error and leaves the dialog open.
        user.assignSetting(user.getTypes().sLDAPUserName, txtLDAPUser.getText().trim(), true);
        String saveResult = user.saveToDB();
        if (!"ok".equalsIgnoreCase(saveResult)) {
            Diagnostics.errUser(saveResult);
        } else {
            Diagnostics.notifyUser(String.format(
                    WorkstationResource.getInstance().getString("MSG_WS_LDAP_SUCCESS_MAP"), user.getName()));
            // Login is requested with the TA name and typed password before the dialogs are
            // disposed. callLogin swallows its own failures, so both dialogs close even if firing
            // the event fails.
            callLogin(server, isLoadWorkSpace, user.getName(), new String(txtPassword.getPassword()));
            dispose();
            if (loginDialog != null) {
                loginDialog.dispose();
            }
        }
    }

    /**
     * Packs server, isLoadWorkSpace, username and password under those keys into an event on the
     * "ws/login/dialog/login" topic and hands it to the ServiceEvent service; the login itself is
     * done by whatever handles that topic.
     */
    private void callLogin(Server server, boolean isLoadWorkSpace, String username, String password) {
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("server", server);
            properties.put("isLoadWorkSpace", isLoadWorkSpace);
            properties.put("username", username);
            properties.put("password", password);
            Event event = new Event("ws/login/dialog/login", properties);
            ServiceFactory.instance().get(ServiceEvent.class).fireEvent(event);
        } catch (Exception e) {
            LoggerUtils.getLogger(this.getClass()).error("", e);
        }
    }

}
