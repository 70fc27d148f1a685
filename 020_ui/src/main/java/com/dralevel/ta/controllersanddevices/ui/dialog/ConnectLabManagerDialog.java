/*
 * A modal dialog that collects a lab manager host and port, prefilled with "localhost" and 53100.
 * On confirm, the controller service checks the pair; if it returns an error, the message is shown
 * and the dialog stays open. Otherwise a TASwingWorker shows a connecting status. When the worker
 * finishes, it fires an event carrying the port and host, stops the status bar and closes the
 * dialog through the cancel handler. The status bar field is shared between initUI, which creates
 * it, and the worker, which drives it.
 */
package com.dralevel.ta.controllersanddevices.ui.dialog;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.base.service.exception.ServiceException;
import com.dralevel.ta.common.message.CommonResource;
import com.dralevel.ta.controllersanddevices.ui.resource.MessageResource;
import com.dralevel.ta.controllersanddevices.ui.resource.UIResource;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.execution.service.IControllerAndDeviceService;
import com.dralevel.ta.execution.service.impl.ControllerAndDeviceServiceImpl;
import com.dralevel.ta.help.utils.TAHelp;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.naming.TAWindowEnum;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.NumericTextField;
import com.dralevel.ta.toolkit.swing.TAStatusBar;
import com.dralevel.ta.toolkit.swing.TASwingWorker;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.dialog.BaseDialog;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang.StringUtils;

public class ConnectLabManagerDialog extends BaseDialog {
    
	private final static long serialVersionUID = -3903039189969513478L;
	private final static Logger logger = LoggerUtils.getLogger(ConnectLabManagerDialog.class.getName());
	private TATextField txtHostName = new TATextField(this);
	private NumericTextField txtPort = new NumericTextField();
	private JLabel lblHostName = new JLabel(UIResource.getInstance().getString("LABEL_HOST_NAME"));
	private JLabel lblPort = new JLabel(UIResource.getInstance().getString("LABEL_PORT"));
	/**
	 * The status bar stays null until initUI creates it. handle_OKButton and its worker depend on
	 * initUI having run first.
	 */
	private TAStatusBar statusBar = null;

	/**
	 * @controllerService: instance of Controller Service
	 */
	private final IControllerAndDeviceService controllerService = (IControllerAndDeviceService) ServiceFactory
			.instance().get(ControllerAndDeviceServiceImpl.class);
	
    public ConnectLabManagerDialog(Window owner)throws ServiceException {
        super(owner);
        setTitle(UIResource.getInstance().getString("TITLE_CONNECT_TO_LAB_MANAGER"));
	// Field initializers have already run after super(owner), so a failed service lookup is seen
	// here. The dialog is never shown in that case, because initUI is not reached.
	if (controllerService == null) {
            String errorMessage = MessageResource.getInstance().getString(
			"MSG_ERROR_CANNOT_INITIALIZE_CONTROLLER_SERVICE");
            logger.error("[ConnectLabManagerDialog.constructor]: "+errorMessage);
            throw new ServiceException(errorMessage);
	}
        initUI();
    }
    
    @Override
    public void initUI(){

        super.initUI();
        
        this.txtHostName.setPreferredSize(UIScale.scale(new Dimension(100,22)));
        // The dialog itself is passed as focus and key listener, so through BaseDialog it must
        // implement both listener types.
        this.txtHostName.addFocusListener(this);
        this.txtHostName.addKeyListener(this);
        this.txtHostName.getDocument().addDocumentListener(this.docListener);
        // The defaults are set after the document listeners are attached, so the listener is
        // notified of the prefilled values.
        this.txtHostName.setText("localhost");
        this.txtPort.setPreferredSize(UIScale.scale(new Dimension(50,22)));
        this.txtPort.addFocusListener(this);
        this.txtPort.addKeyListener(this);
        this.txtPort.getDocument().addDocumentListener(this.docListener);
        // String.valueOf turns the default port 53100 into the text "53100".
        this.txtPort.setText(String.valueOf(53100));

        this.statusBar = new TAStatusBar(this);
        this.statusBar.setReadyMessage("");
        this.statusBar.setToReady();

        this.btnOK.setText(UIResource.getInstance().getString("BUTTON_CONNECT"));
        
        // layout
        int row = 0;

        // The content grid has two rows: host label and field in row 0, port label and field in
        // row 1.
        JPanel contentPanel  = new JPanel();
        contentPanel.setLayout(new TALayout());
        contentPanel.setBorder(new ComponentTitledBorder(""));
        contentPanel.add(this.lblHostName, TALayout.fixedSingleRow(0, row, TALayout.TOP_LEFT));
        contentPanel.add(this.txtHostName, TALayout.singleRow(1, row, TALayout.TOP_RIGHT));
        row ++;
        
        // BorderLayout gives its leading-edge slot only the component's preferred width, so the
        // port field keeps its 50-unit width inside the wider grid cell.
        JPanel portFieldPanel = new JPanel();
        portFieldPanel.setLayout(new BorderLayout());
        portFieldPanel.add(this.txtPort,  BorderLayout.BEFORE_LINE_BEGINS);
        
        contentPanel.add(this.lblPort, TALayout.fixedSingleRow(0, row, TALayout.BOTTOM_LEFT));
        contentPanel.add(portFieldPanel, TALayout.singleRow(1, row, TALayout.BOTTOM_RIGHT));

        // The status bar sits in column 0 and the buttons in column 1 of one row, so the
        // connecting text appears beside the buttons.
        JPanel bPanel = new JPanel();
        bPanel.setLayout(new TALayout());
        bPanel.add(this.statusBar, TALayout.singleRow(0, 0));
        bPanel.add(this.buttonPanel, TALayout.singleRow(1, 0));
        
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new TALayout());
        // Adds 8 pixels of empty space at the top and 4 on the other sides.
        mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 4, 4, 4));
        mainPanel.add(contentPanel, TALayout.singleRow(0, 0));
        mainPanel.add(bPanel, TALayout.singleRow(0, 1));

        getContentPane().add(mainPanel);
        setNameForControls();
        setResizable(false);
        setModal(true);
        setAlwaysOnTop(true);
        pack();
        setLocationRelativeTo(null);
        // The dialog is modal, so this call blocks until the dialog is closed, and the constructor
        // returns only after that.
        setVisible(true);
    }

	private void setNameForControls() {
		setName(TAWindowEnum.CONNECT_LABMANAGER_DIALOG.getWindowName());

		this.lblHostName.setName(NamingConventionUtilities.generateControlName(
				TAControlEnum.LABEL, "host name"));
		this.txtHostName.setName(NamingConventionUtilities.generateControlName(
				TAControlEnum.TEXTFIELD, "host name"));

		this.lblPort.setName(NamingConventionUtilities.generateControlName(
				TAControlEnum.LABEL, "port"));
		this.txtPort.setName(NamingConventionUtilities.generateControlName(
				TAControlEnum.TEXTFIELD, "port"));
	}

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
    }

    /**
     * This method checks valid data of lab manager and connect
     */
    public void handle_OKButton() {
		// The service returns an error text, and a blank result means the pair is acceptable. The
		// raw field texts are passed untrimmed, while isEnableOKButton trims them.
		String errorMessage = controllerService.isLabManagerValid(txtHostName
				.getText(), txtPort.getText());
		if (StringUtils.isNotBlank(errorMessage)) {
			Diagnostics.errUser(errorMessage, this);
			return;
		}
        // connect
        TASwingWorker worker = new TASwingWorker(false, this.statusBar)
        {
            @Override
            protected Void doInBackground() throws Exception
            {
                try
                {
                    // doInBackground only starts the status bar with the connecting text and makes
                    // it visible. Any exception is caught and logged, so the method still returns
                    // null normally.
                    statusBar.start(this);
                    statusBar.setText(CommonResource.getInstance().getString("CONNECTING"));
                    statusBar.setVisible(true);
                }
                catch(Exception ex){
                	logger.error(MessageResource.getInstance().getString("MSG_ERROR_CONNECTING_TO_LAB_MANAGER"), ex);
                }
                return null;
            }
            // The port text is converted with CoreUtils.toInteger before the event is fired. The
            // status bar is then stopped, and the dialog is closed through the cancel handler.
            public void done(){
                updateLabHostAndPort(CoreUtils.toInteger(ConnectLabManagerDialog.this.txtPort.getText()),
                        ConnectLabManagerDialog.this.txtHostName.getText());
                statusBar.stop();
                handle_CancelButton();
            }
        };
        // The status bar gets its control name before the worker starts, so it is already named
        // while the connecting text shows.
        this.statusBar.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PROGRESSBAR,
                        "Connecting"));
        // The worker is started and handle_OKButton returns at once. The dialog stays open until
        // done runs.
        worker.execute();
    }

	/**
	 * This method update new lab manager's configuration
	 * 
	 * @param labPort:
	 *            new lab manager's port
	 * @param labHost:
	 *            new lab manager's host
	 */
	private void updateLabHostAndPort(int labPort, String labHost) {
		// Subscribers on this topic read "labPort" as a boxed Integer and "labHost" as a String. A
		// failure in the lookup or firing is only logged, and done still stops the status bar and
		// closes the dialog.
		try {
			String topic = "com/dralevel/ta/execution/ui/dialog/connect/lab_manager";
			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put("labPort", labPort);
			properties.put("labHost", labHost);
			((ServiceEvent) ServiceFactory.instance().get(ServiceEvent.class)).fireEvent(topic,
					properties);
		} catch (Exception e) {
			logger.error("[ConnectLabManagerDialog->updateLabHostAndPort()]", e);
		}
	}
    
    /**
     * Both fields must be non-empty after trimming. For example, a host of "  " with port "53100"
     * disables OK.
     */
    public boolean isEnableOKButton(){
        boolean bRet = false;
        if(!"".equals(this.txtHostName.getText().trim()) && !"".equals(this.txtPort.getText().trim())){
            bRet = true;
        }
        return bRet;
    }

    public void showHelp()
    {
        // The help context is the class name without its package, here "ConnectLabManagerDialog".
        String context = this.getClass().getName().substring(this.getClass().getPackage().getName().length() + 1);
        TAHelp.instance().showHelp(context);
    }

}
