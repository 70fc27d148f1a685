/*
 * Builds the tool's main window: a header of counts, a tree beside a question pane above a tab
 * pane, and a bottom row holding a status bar and Submit and Close buttons. The window acts as a
 * hub. The tree and question panels report to it through update, which either submits one option
 * panel's model through CPController and refreshes the header and tree, or retitles the window and
 * forwards the object to this frame's observers (the question and tab panels). setRootModel must
 * run after construction; until it clears the processing flag, Submit does nothing and Close only
 * warns. A full submit runs on a background worker, and closing the window wakes whoever waits on
 * the lock object passed in.
 */
package com.dralevel.ta.checkpicture.ui.components.panel;

import com.dralevel.ta.checkpicture.business.CPController;
import com.dralevel.ta.checkpicture.business.VerifyPictureCheckService;
import com.dralevel.ta.checkpicture.model.ModifiedResultInfo;
import com.dralevel.ta.checkpicture.ui.components.CPErrorDialog;
import com.dralevel.ta.checkpicture.ui.components.CPFrame;
import com.dralevel.ta.checkpicture.ui.components.tree.TACPPictureCheckNode;
import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.checkpicture.ui.resources.Icons;
import com.dralevel.ta.core.utils.SysUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.checkpicture.CPBaselineModel;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPModelType;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStaticInfo;
import com.dralevel.ta.model.error.CPError;
import com.dralevel.ta.model.error.CPProblem;
import com.dralevel.ta.toolkit.swing.TAStatusBar;
import com.dralevel.ta.toolkit.swing.TASwingWorker;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;

/**
 * Central Panel represents the main window. It is top-level
 * View of CP tool.
 */
public class TACPCentralPanel extends CPFrame implements Observer,
		ActionListener {
	private static final long serialVersionUID = -657959343791461426L;
	private final Logger logger;

	/**
	 * Despite the names, splitPaneHorizon stacks the tree/question area above the tab panel, and
	 * splitPaneVertical places the tree beside the question panel.
	 */
	private JSplitPane splitPaneHorizon = null;
	private JSplitPane splitPaneVertical = null;

	/* Panels inside application */
	private TACPQuestionPanel questionPanel = null;
	private TACPTabPanel tabPanel = null;
	private TACPTreePanel treePanel = null;
	private TACPHeaderPanel headerPanel = null;

	private JButton btnSubmit;
	private JButton btnClose;

	private TAStatusBar statusBar;
	/**
	 * Starts at 250 px for both dividers, and later holds the saved top/bottom divider position
	 * while showHideHeaderPane has it collapsed to 0.
	 */
	private int dividerLocation;

	private CPModel rootModel;

	/**
	 * A caller may block on this object; windowClosed notifies it, and if it is a
	 * VerifyPictureCheckCallback its call methods are invoked first.
	 */
	private Object lockForWait;
	/**
	 * True while the model is not yet loaded or a submit is running; it makes Submit a no-op and
	 * Close only warn. The code replaces it with a new instance rather than calling set.
	 */
	private AtomicBoolean isProcessing;
	/**
	 * Set once a submit worker finishes without throwing, even if the result holds errors;
	 * windowClosed reads it to decide whether the callback receives modifiedResultInfo.
	 */
	private volatile boolean isSubmitted;

	/**
	 * Passed to CPController.submit and later handed to callAfterSubmitting when the window closes
	 * after a submit.
	 */
	private ModifiedResultInfo modifiedResultInfo;
	/**
	 * Holds an empty instance until setRootModel replaces it; the same object goes to submitOnGUI
	 * and then to the header, so the header shows whatever counts it holds afterwards.
	 */
	private CPStaticInfo staticInfo;

	/**
	 * All components are built before any model exists, and the loading message is shown at once;
	 * setRootModel fills the tree later.
	 */
	public TACPCentralPanel(Object lockForWait) {
		logger = LoggerUtils.getLogger(TACPCentralPanel.class.getSimpleName());
		this.btnSubmit = new JButton(CPResource.getString("BUTTON_SUBMIT"));
		this.btnClose = new JButton(CPResource.getString("BUTTON_CLOSE"));

		this.dividerLocation = 250;
		this.lockForWait = lockForWait;

		this.isProcessing = new AtomicBoolean(true);
		this.isSubmitted = false;

		this.modifiedResultInfo = new ModifiedResultInfo();
		this.staticInfo = new CPStaticInfo();

		// Initialize frame for awaken waiting.
		initialize();
		// Run model-loading in GUI
		this.startLoading();
	}

	/**
	 * Start the loading progress in the status bar
	 */
	private void startLoading() {
		// start progress
		statusBar.setText(CPResource.getString("MSG_LOADING_MODEL"));
		// The background step returns at once, so the worker only gives statusBar.start a task to
		// attach its progress display to; doneLoading is what stops the bar and clears the text.
		TASwingWorker worker = new TASwingWorker(false, this.statusBar) {
			@Override
			protected Void doInBackground() throws Exception {
				return null;
			}
		};
		statusBar.start(worker);
		worker.execute();
	}

	/**
	 * Stop running progress
	 */
	public void doneLoading() {
		// stop progress
		this.statusBar.stop();
		this.statusBar.setText("");
	}

	/**
	 * Set up data model
	 * 
	 * @param rootModel
	 * @param stats
	 */
	public void setRootModel(CPModel rootModel, CPStaticInfo stats) {
		this.rootModel = rootModel;
		// Clearing the flag here is what first lets Submit work and Close proceed past the busy
		// warning.
		this.isProcessing = new AtomicBoolean(false);

		// initialize when loading model successfully
		this.treePanel.initialize(this.rootModel);

		// Calculate statistic result for header panel
		this.staticInfo = stats;
		this.headerPanel.updateStatic(this.staticInfo);

		// move to the first action in treePanel when initializing
		this.treePanel.gotoFirstAction();
	}

	/**
	 * This method initializes main frame of CP tool
	 * 
	 */
	public void initialize() {

		this.setIconImage(Icons.getInstance().getPC_IMG());
		this.setSize(900, 700);
		this.setLocationRelativeTo(null);

		// Must come before the panels, because tabPanel.initialize receives statusBar and the
		// button row places it.
		this.initProgressBar();

		// Init
		headerPanel = new TACPHeaderPanel();
		headerPanel.initialize();

		questionPanel = new TACPQuestionPanel();
		// Registered as observers of this frame, questionPanel and tabPanel receive whatever
		// update forwards; questionPanel and treePanel in turn send their changes to update.
		this.addObserver(questionPanel);
		questionPanel.initialize();
		questionPanel.addObserver(this);

		tabPanel = new TACPTabPanel();
		this.addObserver(tabPanel);
		tabPanel.initialize(statusBar);

		// Model is initializing
		treePanel = new TACPTreePanel();
		treePanel.addObserver(this);

		// Init split pane vertical
		splitPaneVertical = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				treePanel, new JScrollPane(questionPanel));
		splitPaneVertical.setOneTouchExpandable(true);
		// The same 250 px serves as the tree column width here and as the height of the upper area
		// below.
		splitPaneVertical.setDividerLocation(dividerLocation);
		splitPaneVertical.setDividerSize(10);

		JPanel tree_questionPanel = new JPanel(new BorderLayout());
		tree_questionPanel.add(this.splitPaneVertical, BorderLayout.CENTER);

		// Init split pane horizon
		splitPaneHorizon = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				tree_questionPanel, tabPanel);
		splitPaneHorizon.setOneTouchExpandable(true);
		splitPaneHorizon.setDividerLocation(dividerLocation);
		splitPaneHorizon.setDividerSize(10);
		splitPaneHorizon.setBorder(BorderFactory.createEmptyBorder());

		JPanel buttonPanel = new JPanel(new TALayout());
		// define insets
		Insets insets = new Insets(2, 4, 2, 0);

		// Columns run 0 to 3: status bar, glue, Submit, Close.
		buttonPanel.add(statusBar, TALayout.fixedSingleRow(0, 0, insets));
		buttonPanel.add(Box.createHorizontalGlue(),
				TALayout.singleRow(1, 0, insets));
		buttonPanel.add(btnSubmit, TALayout.fixedSingleRow(2, 0, insets));
		buttonPanel.add(btnClose, TALayout.fixedSingleRow(3, 0, insets));

		// Add listener
		btnClose.addActionListener(this);
		btnSubmit.addActionListener(this);

		// Add component to main frame.
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(headerPanel, BorderLayout.NORTH);
		this.getContentPane().add(splitPaneHorizon, BorderLayout.CENTER);
		this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// A title-bar close does not dispose directly; windowClosing routes it through
		// release(false), which can refuse or ask for confirmation first.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent ev) {
				// Runs after dispose. Observers get null as the close signal, then a callback lock
				// gets callAfterSubmitting (only after a submit) and call, and only then is the
				// waiting thread woken.
				TACPCentralPanel.this.setVisible(false);

				// Notify observers that the frame has closed
				observable.setChanged();
				observable.notifyObservers(null);

				if (lockForWait instanceof VerifyPictureCheckService.VerifyPictureCheckCallback) {
					VerifyPictureCheckService.VerifyPictureCheckCallback callback = ((VerifyPictureCheckService.VerifyPictureCheckCallback) lockForWait);
					// Call object waiting for finish
					if (isSubmitted == true) {
						callback.callAfterSubmitting(modifiedResultInfo);
					}
					callback.call();
				}

				// Call object waiting for finish
				synchronized (lockForWait) {
					// Wakes a single thread waiting on lockForWait; the synchronized block is
					// required for notify to be legal.
					lockForWait.notify();
				}
			}

			@Override
			public void windowClosing(WindowEvent e) {
				release(false);
			}
		});
	}

	private void initProgressBar() {
		// initialize Status Bar
		this.statusBar = new TAStatusBar(this);

		this.statusBar.setReadyMessage("");
		this.statusBar.setToReady();
		this.statusBar.setDisableContainer(false);

		JProgressBar progressBar = this.statusBar.getProgressBar();
		progressBar.setPreferredSize(new Dimension(150, 10));
	}

	/**
	 * Depend on this.headerPanel which is visible or invisible with value
	 * within this.dividerLocation property.
	 */
	public void showHideHeaderPane() {
		// Toggles the top/bottom divider. If it is open, its position is saved and moved to 0,
		// which collapses the tree/question area. If it is already at 0, the saved value is
		// restored. For example, a divider at 300 is saved as 300 and set to 0, and the next call
		// puts it back at 300.
		if (splitPaneHorizon != null) {
			if (splitPaneHorizon.getDividerLocation() != 0) {
				this.dividerLocation = splitPaneHorizon.getDividerLocation();
				this.splitPaneHorizon.setDividerLocation(0);
			} else {
				this.splitPaneHorizon.setDividerLocation(this.dividerLocation);
			}
		}
	}

	/**
	 * Get data modified from TreePanel or QuestionPanel and modify data in
	 * model
	 */
	@Override
	public void update(Observable o, Object object) {

		// Null is ignored. An option panel means one picture check or baseline was saved, so its
		// model is submitted on the GUI thread and the view refreshed. Any other object, such as a
		// tree node, retitles the window and is passed on unchanged to this frame's observers.
		if (object == null) {
			return;
		} else if (object instanceof TACPOptionPanel) {
			TACPOptionPanel panel = (TACPOptionPanel) object;
			// DO NOT move this code to TACPOptionPanel because this is Control
			// logic. it is not a right place for this logic.
			if (panel.getModel().getType() == CPModelType.CP_PICTURECHECK) {
				// The cast follows the model's type tag; a panel whose model has any other type
				// gets no submit and no refresh.
				CPController.getInstance().submitOnGUI(
						(CPPictureCheckModel) panel.getModel(), staticInfo);

				this.refreshAfterSubmit();
			} else if (panel.getModel().getType() == CPModelType.CP_BASELINE) {
				CPController.getInstance().submitOnGUI(
						(CPBaselineModel) panel.getModel(), staticInfo);

				this.refreshAfterSubmit();
			}
		} else {
			// Update Title
			this.updateTitleForNode(object);
			// Pass data from panel to panel
			observable.setChanged();
			observable.notifyObservers(object);
		}
	}

	/**
	 * The header is updated first, then the tree nodes are redrawn, and only then does the
	 * selection move on to the next action.
	 */
	private void refreshAfterSubmit() {
		// Update HeaderPanel
		headerPanel.updateStatic(staticInfo);

		// Update all TACPPictureCheckNodes, TACPPictureNodes.
		treePanel.refreshPictureCheckNodes();

		treePanel.gotoNextAction();
	}

	/**
	 * Only picture check nodes change the title; null and every other object leave it as it is.
	 * INITIAL and PASSED each have their own title, and every other status shares the changed
	 * title.
	 */
	public void updateTitleForNode(Object selectedNode) {
		if (selectedNode == null
				|| !(selectedNode instanceof TACPPictureCheckNode)) {
			return;
		}

		CPPictureCheckModel selectedModel = ((CPPictureCheckModel) ((TACPPictureCheckNode) selectedNode)
				.getModel());

		switch (selectedModel.getModifiedStatus()) {
		case INITIAL:
			setTitle(CPResource.getString("TITLE_FOR_NEW_PC"));
			break;
		case PASSED:
			setTitle(CPResource.getString("TITLE_FOR_PASSED_PC"));
			break;
		default:
			// failed or has something changed or unchanged
			setTitle(CPResource.getString("TITLE_FOR_CHANGED_PC"));
			break;
		}
	}

	/**
	 * With isForce set, the controller is released and the frame disposed with no checks;
	 * handleButtonSubmit uses this after a clean result. Otherwise closing is refused while
	 * isProcessing is true. With no pending verifications the window closes at once, and with some
	 * the user must answer Yes to a warning. rootModel is read only once isProcessing is false,
	 * which first happens in setRootModel after the model is stored.
	 */
	private void release(boolean isForce) {
		if (isForce == true) {
			CPController.getInstance().release();
			dispose();
		} else {
			if (isProcessing.get()) {
				// If user want to close frame while it is doing something that
				// has effect to data then cancel.
				Diagnostics.warnUser(CPResource
						.getString("MSG_NOT_ALLOWED_TO_CLOSE"));
			} else if (rootModel.countPendingVerified() == 0
					|| Diagnostics.confirmUser(
							CPResource.getString("MSG_PENDING_VERIFIED"),
							JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
				CPController.getInstance().release();
				dispose();
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(btnClose)) {
			this.release(false);
		} else if (e.getSource().equals(btnSubmit)) {
			// Turn off event until task finished
			synchronized (isProcessing) {
				// The check and the start of a submit happen under a lock on the current flag
				// object, so a click during loading or a running submit is dropped.
				if (!isProcessing.get()) {
					handleButtonSubmit();
				}
			}
		}
	}

	/**
	 * Locks the frame and runs CPController.submit over the whole root model off the event thread.
	 * done then unlocks the frame, stops the progress display, and either force-closes on a clean
	 * result or shows the errors.
	 */
	private void handleButtonSubmit() {
		statusBar.getProgressBar().setVisible(true);
		this.setEnabled(false);

		TASwingWorker worker = new TASwingWorker(false, statusBar) {

			@Override
			protected CPProblem doInBackground() throws Exception {
				return CPController.getInstance()
						.submit(rootModel, modifiedResultInfo);
			}

			protected void done() {
				try {
					CPProblem result = (CPProblem) get();

					// The flags are updated before the result is checked, so a failed submit still
					// counts as submitted for the close callback.
					isProcessing = new AtomicBoolean(false);
					isSubmitted = true;
					/* Unlock GUI */
					TACPCentralPanel.this.setEnabled(true);
					/* Reset status bar to normal ui */
					statusBar.stop();

					/* Handle for NULL result object */
					if (result == null) {
						// A null result becomes an unexpected-error problem with a random id, so
						// the user still sees a dialog instead of the window closing.
						result = new CPProblem();
						result.addError(new CPError(UUID.randomUUID()
								.toString(),
								Arrays.asList("MSG_ERR_UNEXPECTED_ERROR_OCCURRED")));

						TACPCentralPanel.this.logger.error("[handleButtonSubmit]: MSG_ERR_UNEXPECTED_ERROR_OCCURRED");
					}

					if (result.isOk()) {
						// release(true) bypasses the busy and pending checks and disposes, which
						// runs windowClosed.
						TACPCentralPanel.this.release(true);
					} else {
						// On errors, Submit is disabled right after setEnabled(true) re-enabled
						// it, which leaves Close as the way out.
						CPErrorDialog errorDialog = new CPErrorDialog(result);
						errorDialog.setVisible(true);

						// Disable Submit button if error occured
						btnSubmit.setEnabled(false);
						// Refresh action after handling error
						treePanel.refreshPictureCheckNodes();
					}
					if (LoggerUtils.isDebugMode()) {
						TACPCentralPanel.this.logger.debug("######## After submitting ########");
						TACPCentralPanel.this.logger.debug(SysUtils.instance().logSystemStatistic());
					}
				} catch (Exception e) {
					// An exception from get or from the handling above ends in the same state as
					// an error result: frame enabled, Submit disabled, and a generic error dialog.
					TACPCentralPanel.this.logger.error("[handleButtonSubmit]: ", e);
					isProcessing = new AtomicBoolean(false);
					TACPCentralPanel.this.setEnabled(true);
					btnSubmit.setEnabled(false);
					statusBar.stop();
					CPProblem problem = new CPProblem();
					problem.addError(new CPError(UUID.randomUUID().toString(),
							Arrays.asList("MSG_ERR_UNEXPECTED_ERROR_OCCURRED")));
					new CPErrorDialog(problem).setVisible(true);
				}
			}
		};

		statusBar.start(worker);
		// Marked busy before execute; every path through done sets it back to false.
		this.isProcessing = new AtomicBoolean(true);

		worker.execute();
	}

	/**
	 * Enable/disable GUI to prevent user from accidental actions.
	 */
	@Override
	public void setEnabled(boolean isEnable) {
		// Also toggles each child panel and both buttons, so re-enabling turns Submit back on;
		// anything that must keep Submit off has to disable it afterwards, as done does.
		super.setEnabled(isEnable);
		// Un-lock the GUI
		this.questionPanel.setEnabled(isEnable);
		this.tabPanel.setEnabled(isEnable);
		this.treePanel.setEnabled(isEnable);
		this.btnClose.setEnabled(isEnable);
		this.btnSubmit.setEnabled(isEnable);
	}
}
