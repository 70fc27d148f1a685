/*
 * Runs a modal login dialog for a check-picture repository described by a CPDatabaseInfo. The
 * constructor asks the repository server for its LDAP settings, falls back to the repository's own
 * authentication, and builds the form from them. OK either logs in through CPRSService or, for any
 * other mode, authenticates against the directory and then asks the repository whether the user is
 * mapped. On success the login is remembered through CPLoginManager, isLoggin is set and the
 * dialog is disposed. showDialog blocks until the dialog closes and returns that flag; a failed
 * attempt leaves the dialog open with isLoggin false.
 */
package com.dralevel.ta.checkpicture.ui.components;

import com.dralevel.ta.checkpicture.business.CPLoginManager;
import com.dralevel.ta.checkpicture.business.CPRSService;
import com.dralevel.ta.client.application.configuration.BaseClientConfig;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.services.DBServices;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.ldap.LDAPService;
import com.dralevel.ta.ldap.LDAPServiceFactory;
import com.dralevel.ta.ldap.LDAPType;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.checkpicture.CPDatabaseInfo;
import com.dralevel.ta.model.checkpicture.LoginCPInfo;
import com.dralevel.ta.model.ldap.AuthenticationMode;
import com.dralevel.ta.model.ldap.LDAPConnection;
import com.dralevel.ta.model.ldap.LDAPConnectionResult;
import com.dralevel.ta.model.ldap.LDAPServerModel;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.dialog.BaseDialog;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.UUID;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class TACPLogin extends BaseDialog {

    private static final long serialVersionUID = 6360047799304632565L;
    private JLabel               lblRepositoryServer                = new JLabel(Resource
                                                                            .getString("CAPTION_LABEL_REPOSITORY_SERVER"));
    private JLabel               lblRepository                      = new JLabel(Resource
                                                                            .getString("CAPTION_LABEL_REPOSITORY"));
    private JLabel               lblProject                         = new JLabel(Resource
                                                                            .getString("CAPTION_LABEL_PROJECT"));
    private JLabel               lblConnectUsing                    = new JLabel(Resource
                                                                            .getString("CAPTION_LABEL_CONNECT_USING"));
    private JLabel               lblUserName                        = new JLabel(Resource
                                                                            .getString("CAPTION_LABEL_USERNAME"));
    private JLabel               lblPassword                        = new JLabel(Resource
                                                                            .getString("CAPTION_LABEL_PASSWORD"));
    private TATextField          txtUserName                        = new TATextField(this);
    private JPasswordField       txtPassword                        = new JPasswordField();

    private LDAPServerModel      serverModel;
    private CPDatabaseInfo       dbInfo;
    
    /**
     * Read by showDialog. It is set true only just before a successful login disposes the dialog,
     * and reset to false at the start of each OK attempt and on Cancel.
     */
    public boolean               isLoggin                           = false;


    public TACPLogin(CPDatabaseInfo dbInfo) {
        super();
        this.setAlwaysOnTop(true);

        this.setTitle(Resource.getString("CAPTION_LABEL_LOGIN"));
        txtPassword.requestFocus();

        // Order matters: dbInfo must be stored before getServerModelInfo reads it, and initUI
        // comes last because it reads both dbInfo and serverModel.
        this.dbInfo = dbInfo;
        // initUI and handle_OKButton read serverModel without a null check. When the lookup fails
        // (repository unreachable), the repository's own login is offered, which reports it.
        serverModel = getServerModelInfo();
        if (serverModel == null) {
            serverModel = new LDAPServerModel();
            serverModel.setConnectionType(AuthenticationMode.TA);
        }

        initUI();
    }
    
    /**
     * initUI makes the dialog modal, so setVisible(true) returns only once the dialog has closed.
     * Closing it in any way other than a successful OK leaves isLoggin false.
     */
    public boolean showDialog() {
        setVisible(true);
        return this.isLoggin; 
    }

    /**
     * Sends a 'get ldap server' command to the repository's host and port under a new random
     * session id. After the command it reads the LDAPServerModel from the request message's
     * 'objectresult' argument. Any exception, including a failed cast, is logged and gives null. A
     * missing result also gives null, which the constructor and handle_OKButton treat as no
     * settings available.
     */
    private LDAPServerModel getServerModelInfo() {
        try {
            Problems problems = new Problems();
            TAMessage message = new TAMessage();
            message.addArgument("actionname", "get ldap server");
            message.addArgument("sessionid", UUID.randomUUID().toString());
            message.addArgument("seq", "1");
            message.addArgument("dbtype", "javadb");
            message.addArgument("dbname", dbInfo.getRepoName());

            DBServices ds = new DBServices();
            ds.connect(dbInfo.getHostAddress(), dbInfo.getPort());
            ds.command(message, problems);

            return (LDAPServerModel) message.getArgumentObjectByName("objectresult");

        } catch (Exception e) {
            LoggerUtils.getLogger("TACPLogin").error("getConnectUsingType", e);
        }

        return null;
    }

    /**
     * The OK button starts disabled.
     */
    public void initUI() {
        txtUserName.setPreferredSize(new Dimension(180, 22));
        txtUserName.addFocusListener(this);
        txtUserName.addKeyListener(this);
        txtUserName.getDocument().addDocumentListener(docListener);

        txtPassword.setPreferredSize(new Dimension(180, 22));
        txtPassword.addFocusListener(this);
        txtPassword.addKeyListener(this);
        txtPassword.getDocument().addDocumentListener(docListener);

        btnOK.setPreferredSize(new Dimension(80, 22));
        btnOK.setActionCommand("ok");
        btnOK.addActionListener(this);
        btnOK.setMnemonic(KeyEvent.VK_O);
        btnOK.setEnabled(false);

        btnCancel.setPreferredSize(new Dimension(80, 22));
        btnCancel.setActionCommand("cancel");
        btnCancel.addActionListener(this);
        btnCancel.setMnemonic(KeyEvent.VK_C);

        JPanel contentPanel = new JPanel(new TALayout());
        contentPanel.setBorder(new ComponentTitledBorder(""));
        
        final String hostIP = dbInfo.getHostAddress();
        // Rows 0 to 5 in two columns, with captions in column 0 and values in column 1. Server,
        // repository, project and connection type are shown read-only from dbInfo and serverModel;
        // only the user name and password take input.
        int row = 0;
        contentPanel.add(lblRepositoryServer, TALayout.fixedSingleRow(0, row, TALayout.TOP_LEFT));
        contentPanel.add(new JLabel(hostIP + ":" + dbInfo.getPort()), TALayout.fixedSingleRow(1, row, TALayout.TOP_LEFT));
        
        row++;
        contentPanel.add(lblRepository, TALayout.fixedSingleRow(0, row, TALayout.TOP_LEFT));
        contentPanel.add(new JLabel(dbInfo.getRepoName()), TALayout.fixedSingleRow(1, row, TALayout.TOP_LEFT));
        
        row++;
        contentPanel.add(lblProject, TALayout.fixedSingleRow(0, row, TALayout.TOP_LEFT));
        contentPanel.add(new JLabel(dbInfo.getProjectName()), TALayout.fixedSingleRow(1, row, TALayout.TOP_LEFT));

        row++;
        contentPanel.add(lblConnectUsing, TALayout.fixedSingleRow(0, row, TALayout.TOP_LEFT));
        contentPanel.add(new JLabel(serverModel.getConnectionType().toString()),  TALayout.fixedSingleRow(1, row, TALayout.TOP_LEFT));
      
        row++;
        contentPanel.add(lblUserName, TALayout.fixedSingleRow(0, row, TALayout.TOP_LEFT));
        contentPanel.add(txtUserName, TALayout.singleRow(1, row, TALayout.TOP_RIGHT));
        
        row++;
        contentPanel.add(lblPassword, TALayout.fixedSingleRow(0, row, TALayout.BOTTOM_LEFT));
        contentPanel.add(txtPassword, TALayout.singleRow(1, row, TALayout.BOTTOM_RIGHT));
        contentPanel.add(Box.createVerticalGlue(), TALayout.singleRow(0, row, 2));
                
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new TALayout());
        final Insets insets2 = new Insets(2, 4, 2, 0);
        buttonPanel.add(Box.createHorizontalGlue(), TALayout.singleRow(0, 0, insets2));
        buttonPanel.add(btnOK, TALayout.fixedSingleRow(1, 0, insets2));
        buttonPanel.add(btnCancel, TALayout.fixedSingleRow(2, 0, insets2));
           
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        mainPanel.add(contentPanel, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        this.getContentPane().add(mainPanel);

        // pack sizes the dialog to its layout before it is centred on screen. DISPOSE_ON_CLOSE
        // lets the close button end a blocked showDialog without going through
        // handle_CancelButton.
        this.pack();
        this.setLocationRelativeTo(null);
        this.setResizable(false);
        this.setModal(true);
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
    }

    /**
     * Only the user name is trimmed; the password is used exactly as typed. isLoggin is cleared
     * first so that any failed path below leaves it false.
     */
    public void handle_OKButton() {     
        final String userName = txtUserName.getText().trim();
        final String password = new String(txtPassword.getPassword());
        final LoginCPInfo loginCPInfo = new LoginCPInfo(userName, password);
        
        isLoggin = false;
        // For the repository's own accounts, CPRSService checks the credentials and fills errorMsg
        // on failure; the message is shown and the dialog stays open for another try.
        if (serverModel.getConnectionType() == AuthenticationMode.TA) {            
            StringBuilder errorMsg = new StringBuilder();
            if (!CPRSService.getInstance().login(dbInfo, loginCPInfo, errorMsg) ) {
                Diagnostics.errUser(errorMsg.toString(), this);
            } else {
                isLoggin = true;
                CPLoginManager.getInstance().rememberLoginInfoFromCP(dbInfo, loginCPInfo); 
                this.dispose();                    
            }
        } else {
            // Every other connection type is handled as a directory login through the
            // LDAPType.ACTIVE_DIECTORY service.
            try {
                LDAPService ldapServer;
                ldapServer = LDAPServiceFactory.getInstance().getLDAPService(LDAPType.ACTIVE_DIECTORY);            
                // Server settings are read again so the connection uses current values. A null
                // result ends this attempt and keeps the earlier settings for the next one.
                LDAPServerModel latestModel = getServerModelInfo();
                if (latestModel == null) {
                    return;
                }
                serverModel = latestModel;
                LDAPConnection connection = createLDAPConnection(userName, password);
                LDAPConnectionResult result = ldapServer.authenticateLDAP(connection);

                // Only the first reported error is shown. A successful bind is not enough: the
                // repository must also confirm that the user name is mapped before the login
                // counts.
                if (!result.getErrors().isEmpty()) {
                    Diagnostics.errUser(result.getErrors().get(0).getErrorMessage(), this);
                } else {
                    if (checkUserIsMapped(userName)) {
                        isLoggin = true;
                        CPLoginManager.getInstance().rememberLoginInfoFromCP(dbInfo, loginCPInfo); 
                        this.dispose();
                    } else {
                        Diagnostics.errUser("Current username not mapped .TBD", this);
                    }
                }
            }
            catch (Exception e) {                
                // Exceptions from the factory, the connection building or the bind are only
                // logged; no message is shown and the dialog stays open.
                LoggerUtils.getLogger("TACPLogin").error("handle_OKButton", e);
            }            
        }
    }

    /**
     * Asks the repository, in a fresh session, whether the directory user name is mapped there,
     * and returns the reply's isOk flag. Any exception, including one from a null reply, gives
     * false, which handle_OKButton reports as an unmapped user.
     */
    private boolean checkUserIsMapped(String ldapUsername) {
        try {
            Problems problems = new Problems();
            TAMessage message = new TAMessage();
            message.addArgument("actionname", "check user is mapped");
            message.addArgument("sessionid", UUID.randomUUID().toString());
            message.addArgument("seq", "1");
            message.addArgument("dbtype", "javadb");
            message.addArgument("dbname", dbInfo.getRepoName());
            message.addArgument("ldapusername", ldapUsername);

            DBServices ds = new DBServices();
            ds.connect(dbInfo.getHostAddress(), dbInfo.getPort());
            TAMessage command = ds.command(message, problems);
            return command.isOk();
        } catch (Exception e) {            
            LoggerUtils.getLogger("TACPLogin").error("checkUserIsMapped", e);
            return false;
        } 

    }

    /**
     * Combines the server settings in serverModel, which handle_OKButton has just refreshed, with
     * the typed credentials. The certificate store is the 'jssecacerts' file in the client data
     * folder, and the current DNS domain of this machine is passed along.
     */
    private LDAPConnection createLDAPConnection(String userName, String password) throws IOException {
        final LDAPConnection connection = new LDAPConnection();
        connection.setBaseDN(serverModel.getBaseDN());
        connection.setServer(serverModel.getHostName());
        connection.setPort(serverModel.getPort());
        connection.setCommonUserName(serverModel.getCommonUserName());
        connection.setCommonPassword(serverModel.getCommonPassword());
        connection.setSsl(serverModel.isSsl());

        connection.setUserName(userName);
        connection.setPassword(password);

        final String certificatePath = BaseClientConfig.getDataFolder() + File.separator + "jssecacerts";
        connection.setCertificatePath(certificatePath);

        final String currentDomain = TAInetAddress.getDNSDomain();
        connection.setCurrentDomain(currentDomain);

        return connection;
    }

    /**
     * True once the user name has a non-blank character; the password may be empty. For example, '
     * ' gives false and ' bob ' gives true.
     */
    public boolean isEnableOKButton() {
        return !txtUserName.getText().trim().isEmpty();
    }

    /**
     * Clears isLoggin before the base class handles Cancel, so showDialog reports no login.
     */
    @Override
    protected void handle_CancelButton() {
        isLoggin = false;
        super.handle_CancelButton();
    }

    public void showHelp() {

    }
}
