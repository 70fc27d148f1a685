package com.dralevel.ta.execution.ui;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.ServerInfo;
import com.dralevel.ta.common.TAErrorCode;
import com.dralevel.ta.common.constant.UICommonConst;
import com.dralevel.ta.common.license.LicenseEditions;
import com.dralevel.ta.common.message.CommonResource;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.LinkedTestModule;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.model.entities.TestFolder;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.model.entities.TestSuite;
import com.dralevel.ta.common.model.entities.TestSuiteFolder;
import com.dralevel.ta.common.model.entities.TestSuiteTree;
import com.dralevel.ta.common.model.entities.TestTree;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.common.util.TAComponentResult;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.core.constant.TAConst;
import com.dralevel.ta.core.constant.screentshot.EXPORTSCREENSHOTMODE;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.EventHandler;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.event.annotation.EventTopic;
import com.dralevel.ta.core.event.annotation.EventTopics;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.DesiredCapabilitiesUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.TreeUtils;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.execution.model.BatchFileInfo;
import com.dralevel.ta.execution.model.ExecutionPrerunSettings;
import com.dralevel.ta.execution.model.ExecutionUploadToExtenalToolInfo;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequest;
import com.dralevel.ta.execution.service.IControllerAndDeviceService;
import com.dralevel.ta.execution.service.impl.ControllerAndDeviceServiceImpl;
import com.dralevel.ta.execution.ui.common.ExecutionUIUtils;
import com.dralevel.ta.execution.ui.model.ResultStatus;
import com.dralevel.ta.execution.ui.model.TestDataCount;
import com.dralevel.ta.execution.ui.prerunsettings.PrerunSettingPanel;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.help.utils.TAHelp;
import com.dralevel.ta.license.LicenseManager;
import com.dralevel.ta.license.LicenseUIManager;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.naming.TAWindowEnum;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.service.NamingService;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.TAOptionPane;
import com.dralevel.ta.toolkit.swing.TASwingWorker;
import com.dralevel.ta.toolkit.swing.checkbox.CheckNode;
import com.dralevel.ta.toolkit.swing.checkbox.CheckVectorNode;
import com.dralevel.ta.toolkit.swing.observer.IObserver;
import com.dralevel.ta.toolkit.swing.utils.SwingUtils;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.component.Editor;
import com.dralevel.ta.workstation.core.dialogs.AlwaysKeepDialog;
import com.dralevel.ta.workstation.service.CloseService;
import com.dralevel.ta.workstation.service.EntityValidator;
import com.dralevel.ta.workstation.service.OpenService;
import com.dralevel.ta.workstation.service.WSEntityCreatorService;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.workstation.service.execution.BatchFileGenerationService;
import com.dralevel.ta.workstation.service.execution.ExecutingService;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.collections4.CollectionUtils;

/**
 * <p>
 * JDialog for execute test.
 */
@EventTopics({ @EventTopic("com/dralevel/ta/execution/ui/update_entity_tree"),
		@EventTopic("com/dralevel/ta/execution/ui/get_entity_with_id"), })
public class ExecuteDialog extends AlwaysKeepDialog implements ActionListener, ListSelectionListener, IObserver<Object>, EventHandler {

	private static final long serialVersionUID = 1057078562326430288L;

	private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.execution.ui.ExecuteDialog");

	// Keys of the map built by getListModules: RUN_MODULE holds rows to execute and
	// UNSELECT_MODULE holds rows or test cases the user unchecked.
	private static final String UNSELECT_MODULE = "unSelect";
	private static final String RUN_MODULE = "Run";

	// Names given to the synthetic initialize and finalize child nodes that createCheckNote adds
	// to each module; getUpdateTestDataCount leaves them out of the test case counts.
	private static final String TC_NAME_INITIAL = "initial";
	private static final String TC_NAME_FINAL = "final";

	// Action command of the popup Remove item; actionPerformed routes it to handleRemoveButton,
	// the same handler the Delete key uses.
	private static final String COMMAND_REMOVE = "Remove";

	// Help topic key shown on F1 from the buttons, the text fields or the tree.
	private static final String KEY_EXECUTE_DEIALOG_HELP = "ExecuteDialog";

	// Starts true and is set to false only by init(Entity) when adding the root entity produced a
	// warning; callers read it through isRunning().
	private boolean isRunning = true;

	// Offsets for moving a top-level entry one place up or down in lstEntity.
	private enum UpOrDown {
		UP(-1), DOWN(1);

		private final int value;

		private UpOrDown(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Tree for test modules.
	 */
	private JTree treeEntity = null;
	/**
	 * Project of test module
	 */
	private Project project;

	/**
	 * Button move up
	 */
	private TAButton btnMoveUp = new TAButton(WorkstationResource.getInstance().getString("CAPTION_MOVE_UP"));

	/**
	 * Button move down
	 */

	private TAButton btnMoveDown = new TAButton(WorkstationResource.getInstance().getString("CAPTION_MOVE_DOWN"));
	/**
	 * Button compile
	 */
	private TAButton btnCompile = new TAButton(WorkstationResource.getInstance().getString("CAPTION_COMPILE_ONLY"));

	/**
	 * Button generate (create bat file)
	 */
	private TAButton btnGenerate = new TAButton(WorkstationResource.getInstance().getString("CAPTION_GENERATE_BAT"));

	/**
	 * Button execute
	 */
	private TAButton btnExecute = new TAButton(WorkstationResource.getInstance().getString("CAPTION_EXECUTE"));

	/**
	 * Button close
	 */
	private TAButton btnClose = new TAButton(WorkstationResource.getInstance().getString("CAPTION_CLOSE"));

	private TAButton btnSaveTestSuite = new TAButton(WorkstationResource.getInstance().getString("CAPTION_SAVE_TEST_SUITE"));

	private JLabel lblTestInfo = new JLabel();

	// Dialog heights in unscaled pixels; initUI passes them through UIScale and picks the width
	// per operating system.
	private int HEIGHT_DIALOG = 550;
	private int MIN_HEIGHT_DIALOG = 500;

	/**
	 * Contain all options for running
	 */
	JPanel groupPanelTestMods = new JPanel();

	/**
	 * Tab pane.
	 */
	private JTabbedPane tabPane = new JTabbedPane();

	/**
	 * General execution setting tab.
	 */
	GeneralExecutionSetting generalSettingTab;

	/**
	 * Advanced execution setting tab.
	 */
	AdvancedExecutionSetting advancedSettingTab;

	/**
	 * User define field tab.
	 */
	ResultFieldExecutionSetting userDefinedFieldTab;

	// Stays null when the server has no ServerInfo in WSConfiguration; every use in this class
	// checks for null first.
	PrerunSettingPanel prerunSettingTab;

	/**
	 * Hash map storing nodes in tree
	 */
	private ConcurrentHashMap<String, CheckVectorNode> hashmapTreeNodes = null;

	/**
	 * List of entities that are displayed on tree.
	 */
	private List<Entity> lstEntity = null;

	// Snapshot of lstEntity taken on the first addTreeItem call; the worker's done() reloads open
	// editors for these entities after a run request and then clears it.
	List<Entity> lstEntityForReload = null;

	/**
	 * Entity that is selected in test suite tree or test modules tree
	 */
	private Entity entity = null;

	public String controllerHost = "localhost";
	// Looked up once per dialog; it finds the local controller port, starts a local controller
	// when needed and checks whether one is running.
	private IControllerAndDeviceService controllerAndDeviceService = ServiceFactory.instance().get(ControllerAndDeviceServiceImpl.class);
	// Refreshed before each run in sendCompileExecuteCommand and used as the fallback port when a
	// selected controller entry has a port that is not an integer.
	private int controllerPort = controllerAndDeviceService.findLocalControllerPort();
	// Chooses the Execute button caption in initUI and makes handleExecuteButton send the debug
	// executing mode.
	private boolean debugMode = false;

	// event on key
	private KeyListener keyListener = new KeyAdapter() {
		// F1 opens the dialog help; any other key release re-evaluates which buttons may be
		// enabled, since typing may make the settings valid or invalid.
		public void keyReleased(KeyEvent event) {
			if (event.getKeyCode() == KeyEvent.VK_F1) {
				TAHelp.instance().showHelp(KEY_EXECUTE_DEIALOG_HELP);
			} else {
				updateButtons();
			}
		}
	};
	
	// event on document
	private DocumentListener docListener = new DocumentListener() {

		// Every text change in the general tab's fields re-evaluates the buttons the same way the
		// key listener does.
		public void removeUpdate(DocumentEvent e) {
			updateButtons();
		}

		public void insertUpdate(DocumentEvent e) {
			updateButtons();
		}

		public void changedUpdate(DocumentEvent e) {
			updateButtons();
		}
	};

	/**
	 * Constructor for execution setting.
	 * 
	 * @param entity
	 *            Root entity.
	 * @param title
	 *            Dialog's title.
	 */
	public ExecuteDialog(Entity entity, String title, boolean debugMode) {
		// Asks CloseService to close open execute dialogs before this one is built; any failure
		// there is only logged so the dialog still opens.
		closeAllExecuteDialogs();
		
		setTitle(title);
		this.debugMode = debugMode;

		// The tree starts with an empty vector because initUI puts treeEntity into a scroll pane
		// and needs it to exist.
		Vector<?> value = new Vector<Object>();
		this.initTMTree(value);
		// Set before initUI because initUI reads this entity's server to build the startup and
		// result-field tabs.
		this.entity = entity;

		this.initUI();
		// init clears the tree and entity first, then adds this entity, so the assignment above
		// does not stop the entity from being added.
		this.init(entity);
		this.readSettingFromABT();
		
		// Runs after readSettingFromABT so its computed variation and AUT version are applied
		// last, but only when some listed entity carries a variation.
		this.autoFillVariationAndAUT();
	}
	
		
	/**
	 * 
	 * @param entityList
	 * @param title
	 * @param debugMode
	 */
	public ExecuteDialog(List<Entity> entityList, String title, boolean debugMode) {
		closeAllExecuteDialogs();
		
		setTitle(title);
		this.debugMode = debugMode;

		Vector<?> value = new Vector<Object>();
		this.initTMTree(value);

		// The field is still null here, so the first list element becomes the entity that initUI
		// reads; an empty list makes get(0) throw IndexOutOfBoundsException.
		if (entity == null) {
			entity = entityList.get(0);
		}

		this.initUI();
		// Keeps one variation per test module and shows the dropped ones to the user before the
		// tree is filled.
		entityList = this.handleRemoveMultipleVariations(entityList);
		this.init(entityList);
		this.readSettingFromABT();
	}
	
	private void closeAllExecuteDialogs() {
		try {
			ServiceReference.instance().get(CloseService.class).closeAllExecuteDialogs();
		} catch (Exception e) {
			logger.error("[ExecuteDialog->closeAllExecuteDialogs()]", e);
		}
	}
	
	
	// remove multiple variations of the same test module
	private List<Entity> handleRemoveMultipleVariations(List<Entity> entityList) {
		// VariationUtil writes a description of any dropped variations into errorMsg;
		// ExecutionUIUtils is given the text even when it is empty.
		StringBuilder errorMsg = new StringBuilder();
		entityList = VariationUtil.removeMultipleVariations(entityList, errorMsg);

		ExecutionUIUtils.showDialogAgainExecuteVariations(errorMsg.toString());
		return entityList;
	}

	public boolean isRunLabelExist(String labelName) {
		// Reports true when the name exists as a local result or as a result on the server result
		// tree; any exception is logged and the method then returns what it had found so far.
		boolean isExist = false;

		try {
			// checking the runname is exist or not in Local Result tree
			LocalResults localResults = (LocalResults) this.project.getResultTree().getLocalResults();
			// Local results are looked up only when checkForLocalResults(false) reports they are
			// available.
			if (localResults.checkForLocalResults(false) && localResults.findLocalResult(labelName) != null) {
				isExist = true;
			}

			// checking the runname is exist or not in Server Result tree
			if (project.getResultTree().findRelatedEntity(project.getTypes().rChild, labelName,
					project.getTypes().tResult, true) != null) {
				isExist = true;
			}
		} catch (Exception ex) {
			logger.error("[ExecuteDialog->isRunLabelExist()]", ex);
		}
		
		// repainting tree
		AppContext.getContext().getUIController().updateUI(null);

		return isExist;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {

		// Both values are read before dispatch because the compile check and the batch generation
		// path need them.
		String runRemarks = generalSettingTab.getComment();
		String runName = generalSettingTab.getRunName();

		// Execute, compile, cancel and Remove are matched by action command; the generate, save
		// and move buttons get no command set in initUI, so they are matched by source instead.
		if (e.getActionCommand().equals("execute")) {
			// No run-name check here: sendCompileExecuteCommand validates the name itself, while
			// the compile branch below also rejects names already used by a result.
			this.handleExecuteButton();

		} else if (e.getActionCommand().equals("compile")) {
			// checking if result name is already existed or not
			if (isRunLabelExist(runName)) {
				Diagnostics.notifyUser(Resource.getString("MSG_DLG_EXIST_RUN_NAME"));
				return;
			} else {
				String reply = NamingService.isValidName(runName);
				// NamingService answers the literal "ok" for a valid name and otherwise an error
				// text that is shown as is.
				if (!reply.equals("ok")) {
					Diagnostics.errUser(reply);
					return;
				}
			}
			this.handleCompileButton();

		} else if (e.getActionCommand().equals("cancel")) {
			this.dispose();

		} else if (e.getActionCommand().equals(COMMAND_REMOVE)) {
			this.handleRemoveButton();

		} else if (e.getSource() == btnGenerate) {
			if (validateBatchFileGeneration()) {
				this.handleGenerateButton(runName, runRemarks);
			}

		} else if (e.getSource() == btnSaveTestSuite) {
			this.handleSaveAsTestSuiteButton();

		} else if (e.getSource() == btnMoveUp) {
			this.handleMoving(UpOrDown.UP);

		} else if (e.getSource() == btnMoveDown) {
			this.handleMoving(UpOrDown.DOWN);

		}
	}

	private void handleRemoveButton() {
		// Only a top-level entry can be removed: its node name is compared with the execute path
		// of modules or the test-suite-tree path of suites in lstEntity.
		TreePath path = this.treeEntity.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode tmpNode = (DefaultMutableTreeNode) path.getLastPathComponent();
			Object userObject = tmpNode.getUserObject();
			// Row index is kept so selection can move to the entry now in that row, or the row
			// above when the last row was removed.
			int currentRow = this.treeEntity.getRowForPath(path);

			if (userObject instanceof CheckVectorNode) {
				String name = ((CheckVectorNode) userObject).getName();
				boolean found = false;
				if (CollectionUtils.isNotEmpty(this.lstEntity)) {
					for (Entity entity : this.lstEntity) {
						String entName;
						if (entity instanceof TestModule) {
							entName = VariationUtil.getExecutePath(entity);
						} else {
							entName = entity.getPath(this.project.getTypes().tTestSuiteTree);
						}

						if (entName.equals(name)) {
							this.lstEntity.remove(entity);
							this.hashmapTreeNodes.remove(name);
							found = true;
							// Stopping right after the removal avoids iterating a list that was
							// just changed, which would throw ConcurrentModificationException on
							// the next step.
							break;
						}
					}
				}
				if (found) {
					// Rebuilds the model so the removed entry disappears; the cached node for it
					// was dropped from hashmapTreeNodes just before.
					this.refreshTree();
				}
			}

			path = this.treeEntity.getPathForRow(currentRow);

			if (path == null) {
				path = this.treeEntity.getPathForRow(currentRow - 1);
			}
            
			// Counts are refreshed even when nothing was removed, because the label reflects the
			// current check state.
			updateTestCounting();

			if (path != null) {
				// Reselects the node of the last entity remaining in lstEntity, which
				// keepSelectedNode finds by id.
				this.keepSelectedNode(this.lstEntity.get(this.lstEntity.size() - 1).getId());
			}
		}

		// Disables the move buttons if one entry or none remains and disables the run buttons when
		// the node cache is empty.
		this.updateStatusOfButtons();
	}

	/**
	 * Adding entity to tree by index
	 * 
	 * @param entity
	 * @param index
	 */
	private void addEntityToTreeByIndex(Entity entity, int index) {
		// Null list or entity is ignored, and so is an entity whose base name and parent match one
		// already listed, which keeps each module or suite in the list once.
		if (lstEntity == null || entity == null) {
			return;
		}
		Entity entityExist = lstEntity.stream().filter(
				entityItem -> entityItem.getBaseName().equals(entity.getBaseName())
						&& entityItem.getParent().equals(entity.getParent()))
				.findFirst().orElse(null);
		if (entityExist != null) {
			return;
		}
		// A negative index appends; otherwise the entity goes right after index, so index 2 puts
		// it at position 3, and index must be below the list size or add throws.
		if (index < 0) {
			lstEntity.add(entity);
		} else {
			lstEntity.add(index + 1, entity);
		}
	}

	/**
	 * Filter entities do not allow duplicate element.
	 * 
	 * @param lstTree
	 * @return list containing filtered entities.
	 */
	private List<Entity> filterEntities(List<Entity> lstTree) {
		// Returns the entities of lstTree that are not yet in lstEntity, compared with equals
		// through CollectionUtils.subtract; an empty lstTree gives a new empty list and an empty
		// lstEntity gives lstTree itself.
		List<Entity> lstFilter = new ArrayList<>();
		if (CollectionUtils.isEmpty(lstTree)) {
			return lstFilter;
		}
		if (CollectionUtils.isEmpty(lstEntity)) {
			return lstTree;
		}
		lstFilter = (List<Entity>) CollectionUtils.subtract(lstTree, lstEntity);
		return lstFilter;
	}

	// Accepts an entity only when it belongs to the same server and project as the dialog's
	// project, so project must be set before anything is added.
	private boolean isEligibleForAdding(Entity entity) {
		return entity.getProject().getServer().equals(this.getProject().getServer())
				&& entity.getProject().equals(this.getProject());
	}

	/**
	 * Check type of entity is Project, Test Folder, Test Tree, Test Module or Link
	 * test module.
	 * 
	 * @param entity
	 *            Entity.
	 */
	private boolean containsTestModule(Entity entity) {
		return entity instanceof TestModule || entity instanceof LinkedTestModule || entity instanceof TestFolder
				|| entity instanceof TestTree || entity instanceof Project;
	}

	/**
	 * Check type of entity is Test Suite Tree, or Test Suite Folder,or Test
	 * Suite,.
	 * 
	 * @param entity
	 *            Entity.
	 */
	private boolean containsTestSuite(Entity entity) {
		return entity instanceof TestSuite || entity instanceof TestSuiteFolder || entity instanceof TestSuiteTree;
	}

	/**
	 * Adding node to tree.
	 * 
	 * @return if tree is empty then return a String message that informing
	 *         user. Otherwise, return empty String.
	 */
	public String addTreeItem(Entity entity, int index) {
		String sRet = "";
		// this.entity follows the last entity added, which later drives server lookups and the
		// deleted-entity check before running.
		if (this.entity == null || !this.entity.getId().equals(entity.getId())) {
			this.entity = entity;
		}

		if (this.lstEntity == null) {
			this.lstEntity = new ArrayList<>();
		}
		// An entity from another project or server is skipped with an empty message, so the caller
		// shows no warning.
		if (!isEligibleForAdding(entity)) {
			return sRet;
		}
		// Module-like entities are checked first; a project, test tree or folder expands into all
		// its modules.
		if (containsTestModule(entity)) {
			sRet = addTestModulesIntoTree(entity, index);

		} else if (containsTestSuite(entity)) {
			sRet = addTestSuitesIntoTree(entity, index);

		}

		// Only the first call takes the snapshot; later additions are not part of the editor
		// reload after a run.
		if (this.lstEntityForReload == null) {
			this.lstEntityForReload = new ArrayList<Entity>(this.lstEntity);
		}
		return sRet;
	}

	private String addTestSuitesIntoTree(Entity entity, int index) {
		// A single suite is rejected with a warning naming it when it has no test modules;
		// otherwise it is inserted and selected.
		if (entity.getType().equals(entity.getTypes().tTestSuite)) {
			if (isTestSuiteEmpty(entity)) {
				return String.format(WorkstationResource.getInstance()
						.getString("CAPTION_DISPLAY_WARNING_MESSAGE_CAN_NOT_EXECUTE_EMPTY_TESTSUITE"), entity.getName());
			}
			addEntityToTreeByIndex(entity, index);
			this.refreshTree();
			this.keepSelectedNode(entity.getId());

		} else if (entity.getType().equals(entity.getTypes().tTestSuiteFolder)
				|| entity.getType().equals(entity.getTypes().tTestSuiteTree)) {
			// For a suite folder or the suite tree, all suites below it are fetched recursively,
			// those already listed are dropped, and each non-empty remaining suite is inserted and
			// selected in turn.
			List<Entity> tsList = entity.getServer().getEntityService().getEntitiesRecursive(entity.getId(),
					entity.getTypes().tTestSuite);
			if (CollectionUtils.isEmpty(tsList)) {
				return WorkstationResource.getInstance()
						.getString("CAPTION_DISPLAY_WARNING_MESSAGE_CAN_NOT_EXECUTE_EMPTY_TEST_MODULE_FOLDER");
			}
			tsList = filterEntities(tsList);
			boolean bTSFolderEmpty = true;
			for (Entity ts : tsList) {
				String selectedIdTS = ts.getId();
				if (isTestSuiteEmpty(ts)) {
					continue;
				} else {
					bTSFolderEmpty = false;
					addEntityToTreeByIndex(ts, index);
					this.refreshTree();
					this.keepSelectedNode(selectedIdTS);
				}
			}
			// Also returned when filtering left nothing to add, because the flag only turns false
			// when a suite is actually inserted.
			if (bTSFolderEmpty) {
				return WorkstationResource.getInstance()
						.getString("CAPTION_DISPLAY_WARNING_MESSAGE_ALL_THE_TEST_SUITES_IN_THE_FOLDER_ARE_EMPTY");
			}
		}
		return "";
	}

	private String addTestModulesIntoTree(Entity entity, int index) {
		// The original index is kept because index is advanced below while modules are inserted,
		// and the link loop needs to know whether the caller asked to append.
		int keepIndexDialog = index;

		if (entity instanceof LinkedTestModule) {
			// A linked module is replaced by the module it points to, so the tree always lists
			// real test modules.
			entity = ((LinkedTestModule) entity).getDestLink();
		}

		if (entity instanceof TestModule) {
			addEntityToTreeByIndex(entity, index);
			this.refreshTree();
			this.keepSelectedNode(entity.getId());
		} else if (entity.getType().equals(entity.getTypes().tTestFolder)
				|| entity.getType().equals(entity.getTypes().tTestTree)
				|| entity.getType().equals(entity.getTypes().tProject)) {
			// Links directly under the entity, all modules below it, and every descendant entity
			// are fetched so links in subfolders can be collected too.
			List<Entity> lnkList = entity.getRelatedEntities(entity.getTypes().rLink, null);
			List<Entity> tmList = entity.getServer().getEntityService().getEntitiesRecursive(entity.getId(),
					entity.getTypes().tTestModule);
			
			List<Entity> entities = entity.getServer().getEntityService().getEntitiesRecursive(entity.getId(), null);
			
			// collect linked test modules of all sub folders
			getListLinkTM(entities, entity, lnkList);

			// removing the variation of test module that added in tree when execute
			StringBuilder errorMsg = new StringBuilder();
			// Only one variation per module is kept in each list, and dropped variations are
			// reported to the user in one dialog.
			tmList = VariationUtil.removeMultipleVariations(tmList, errorMsg);
			lnkList = VariationUtil.removeMultipleVariations(lnkList, errorMsg);

			ExecutionUIUtils.showDialogAgainExecuteVariations(errorMsg.toString());

			// filter entity folder tm
			lnkList = this.filterEntities(lnkList);
			// Entities already in the dialog are removed from both lists before insertion.
			tmList = this.filterEntities(tmList);

			if (index >= 0) {
				// With a position given, each module goes right after the previous one: index 3
				// places the first at 4 and the next at 5, keeping folder order.
				for (Entity testModule : tmList) {
					addEntityToTreeByIndex(testModule, index++);
				}
			} else {
				for (Entity testModule : tmList) {
					addEntityToTreeByIndex(testModule, index);
				}
			}

			boolean contain;
			// Links whose id matches a module already in tmList are skipped; the others are
			// appended when the caller asked to append, or continue the consecutive positions.
			for (Entity testModule : lnkList) {
				contain = false;
				for (Entity ent : tmList) {
					if (ent.getId().equals(testModule.getId())) {
						contain = true;
						break;
					}

				}
				if (!contain) {
					if (keepIndexDialog == -1) {
						addEntityToTreeByIndex(testModule, keepIndexDialog);
					} else {
						addEntityToTreeByIndex(testModule, index++);
					}
				}
			}

			this.refreshTree();
			// Selects the first inserted module whenever there is one, otherwise the first link.
			if (!tmList.isEmpty() && lnkList.isEmpty() || (!tmList.isEmpty() && !lnkList.isEmpty())) {
				this.keepSelectedNode(tmList.get(0).getId());
			} else if (!lnkList.isEmpty()) {
				this.keepSelectedNode(lnkList.get(0).getId());
			}

			// The warning depends on the whole list being empty, not on whether this call added
			// anything.
			if (lstEntity.isEmpty()) {
				return WorkstationResource.getInstance()
						.getString("CAPTION_DISPLAY_WARNING_MESSAGE_CAN_NOT_EXECUTE_EMPTY_TEST_MODULE_FOLDER");
			}
		}
		return "";
	}

	/**
	 * Clear tree.
	 */
	protected void clearTreeItem() {
		// Also nulls the model and the selected entity, so callers that need an entity afterwards,
		// such as init, must set it again.
		if (lstEntity != null) {
			lstEntity.clear();
		}
		if (this.treeEntity != null) {
			this.treeEntity.setModel(null);
			this.treeEntity.revalidate();
		}
		if (this.hashmapTreeNodes != null) {
			this.hashmapTreeNodes.clear();
		}
		this.entity = null;
	}

	/**
	 * Get test modules tree
	 * 
	 * @return
	 */
	public JTree getTMTree() {
		return treeEntity;
	}

	private TestDataCount getUpdateTestDataCount(CheckVectorNode node, TestDataCount testDataCount) {
		// Only test module nodes are counted; for a module with initial, final and three cases of
		// which one is unchecked, it adds 2 selected cases, 1 unselected case, and one selected or
		// unselected module from the node's own check.
		if (!"test module".equals(node.getType())) {
			return testDataCount;
		}
		Enumeration<?> elements = node.elements();

		final boolean isSelectedTM = node.isSelected();

		while (elements.hasMoreElements()) {
			Object subNode = elements.nextElement();
			// Children that are not CheckNode leaves are ignored for the case counts.
			if (!(subNode instanceof CheckNode)) {
				continue;
			}
			CheckNode tcNode = (CheckNode) subNode;
			boolean isInitialOrFinal = TC_NAME_INITIAL.equals(tcNode.getName())
					|| TC_NAME_FINAL.equals(tcNode.getName());

			if (!isInitialOrFinal) {
				if (tcNode.isSelected()) {
					testDataCount.increaseSelectedTestCases();
				} else {
					testDataCount.increaseUnselectedTestCases();
				}
			}
		}

		if (isSelectedTM) {
			testDataCount.increaseSelectedTestModules();

		} else {
			testDataCount.increaseUnselectedTestModules();
		}

		return testDataCount;
	}

	/**
	 * Get TestCase and TestModule count
	 * 
	 * @return
	 */
	public TestDataCount getTestDataCount() {
		// Returns zero counts when nothing was cached or the list is empty; suites contribute the
		// counts of their module children and modules count themselves.
		TestDataCount testDataCount = new TestDataCount();

		if (hashmapTreeNodes == null) {
			return testDataCount;
		}

		// getTreeModelData also fills the node cache, so this call can create nodes for entities
		// added since the last refresh.
		Vector<?> arrTMNodes = getTreeModelData();

		if (arrTMNodes == null) {
			return testDataCount;
		}

		for (Object object : arrTMNodes) {
			CheckVectorNode node = (CheckVectorNode) object;
			// Slots are null for entities that no longer exist, since getTreeModelData leaves
			// those positions empty.
			if (node == null) {
				continue;
			}

			if (node.getType().equals("test suite")) {
				Enumeration<?> elements = node.elements();

				while (elements.hasMoreElements()) {
					CheckVectorNode subNode = (CheckVectorNode) elements.nextElement();

					getUpdateTestDataCount(subNode, testDataCount);

				}
			} else if (node.getType().equals("test module")) {
				getUpdateTestDataCount(node, testDataCount);
			}
		}

		return testDataCount;
	}

	/**
	 * Get list of module names
	 * 
	 * @return
	 */
	public Map<String, String[]> getListModules() {
		// Returns null when there is no cache or no entity; otherwise both keys are always
		// present, mapped to null when their side is empty.
		if (hashmapTreeNodes == null) {
			return null;
		}
		Vector<?> arrTMNodes = getTreeModelData();
		if (arrTMNodes == null) {
			return null;
		}

		Map<String, String[]> modules = new HashMap<String, String[]>();

		List<CheckVectorNode> runNodes = new ArrayList<CheckVectorNode>();
		List<CheckVectorNode> unSelectNodes = new ArrayList<CheckVectorNode>();

		boolean isAnyUnchecked = false;
		for (Object object : arrTMNodes) {
			CheckVectorNode node = (CheckVectorNode) object;
			if (node == null) {
				continue;
			}
			// A checked suite goes in whole unless any test case below it is unchecked; then its
			// module children are split between run and unselected by their own check marks.
			if (node.isSelected()) {
				if (node.getType().equals("test suite")) {
					isAnyUnchecked = this.isAnyUnchecked(node);
					if (isAnyUnchecked) {
						Enumeration<?> elements = node.elements();
						while (elements.hasMoreElements()) {
							CheckVectorNode subNode = (CheckVectorNode) elements.nextElement();
							if (subNode.isSelected()) {
								runNodes.add(subNode);
							} else {
								unSelectNodes.add(subNode);
							}
						}
					} else {
						runNodes.add(node);
					}
				} else {
					runNodes.add(node);
				}
			} else {
				// An unchecked top-level node goes into the unselected rows with an empty test
				// case field.
				unSelectNodes.add(node);
			}
		}
		// Still empty while the unselected loop below runs, so those rows have the form "text,
		// empty, id" with tab separators.
		String unSelectTc = "";
		// build unselect module data
		StringBuilder unSelectTM = new StringBuilder();
		for (CheckVectorNode vectorNode : unSelectNodes) {
			unSelectTM.append(vectorNode.getText()).append("\t");
			unSelectTM.append(unSelectTc);
			unSelectTM.append("\t");
			unSelectTM.append(vectorNode.getId());
			unSelectTM.append("\n");
		}

		StringBuilder sb = new StringBuilder();
		String selectTc = "";
		for (CheckVectorNode vectorNode : runNodes) {
			sb.append(vectorNode.getText()).append("\t");
			// For a module, checked leaves are joined with the {#@} separator into the run row and
			// unchecked leaves into a second, unselected row for the same module id.
			if (vectorNode.getType().equals("test module")) {
				Enumeration<?> e = vectorNode.elements();

				List<String> lstSelected = new ArrayList<String>();
				List<String> lstUnSelect = new ArrayList<String>();
				while (e.hasMoreElements()) {
					Object nextElement = e.nextElement();
					if (nextElement instanceof CheckNode) {
						CheckNode tcNode = (CheckNode) nextElement;
						if (tcNode.isSelected()) {
							lstSelected.add(tcNode.toString());
						} else {
							lstUnSelect.add(tcNode.toString());
						}
					}
				}
				selectTc = CoreUtils.buildDataFromList(lstSelected, "{#@}");
				unSelectTc = CoreUtils.buildDataFromList(lstUnSelect, "{#@}");
				// A module whose leaves are all unchecked adds no run row, so it is not executed
				// even if its own box is checked.
				if (!StringUtils.isBlank(selectTc)) {
					sb.append(selectTc);
					sb.append("\t").append(vectorNode.getId()).append("\n");
				}
				if (!StringUtils.isBlank(unSelectTc)) {
					unSelectTM.append(vectorNode.getText()).append("\t");
					unSelectTM.append(unSelectTc);
					unSelectTM.append("\t");
					unSelectTM.append(vectorNode.getId());
					unSelectTM.append("\n");
				}
			} else {
				// A suite row carries no test case list: its middle field is empty.
				sb.append("\t").append(vectorNode.getId()).append("\n");
			}
		}
		String[] runModules = null;
		// split drops the trailing empty string left by the last newline, so the array holds
		// exactly one entry per row.
		if (sb.length() > 0) {
			runModules = sb.toString().split("\n");
		}

		String[] unSelectModule = null;

		if (unSelectTM.length() > 0) {
			unSelectModule = unSelectTM.toString().split("\n");
		}

		modules.put(RUN_MODULE, runModules);
		modules.put(UNSELECT_MODULE, unSelectModule);
		return modules;
	}

	private boolean isAnyUnchecked(CheckVectorNode vectorNode) {
		// Walks the subtree depth first and returns true at the first unchecked leaf; a nested
		// node's own check mark is not looked at, only its leaves.
		Enumeration<?> e = vectorNode.elements();
		while (e.hasMoreElements()) {
			Object nextElement = e.nextElement();
			if (nextElement instanceof CheckNode) {
				CheckNode tcNode = (CheckNode) nextElement;
				if (!tcNode.isSelected()) {
					return true;
				}

			} else if (nextElement instanceof CheckVectorNode) {
				boolean result = isAnyUnchecked((CheckVectorNode) nextElement);
				if (result) {
					return true;
				}
			}
		}
		return false;
	}

	public Project getProject() {
		return project;
	}

	public void handle_OKButton() {
		// Stores the AUT version from the general tab in the server's saved settings before
		// running.
		WSConfiguration.getInstance().getServerInfo(entity.getServer().getServerId())
				.setAUTversion(this.generalSettingTab.getVersion());
		WSConfiguration.getInstance().getServerInfo(entity.getServer().getServerId()).save();

		this.handleExecuteButton();
	}

	private void handleCompileButton() {
		// check for existing debug
		DebugServiceController debugController = ServiceFactory.instance().get(DebugServiceController.class);
		Debugger debugService = debugController.getDebugService(entity.getServer());
		if (debugService != null && debugService.DEBUG_MODE) {
			Diagnostics.errUser(Resource.getString("MSG_WS_CANNOT_EXECUTE_BECAUSE_YOU_ARE_DEBUGGING"));
			return;
		}

		// On invalid variation data the buttons are turned back on, because a previous run attempt
		// may have disabled them.
		if (!generalSettingTab.validateDataOnVariationSpecification()) {
			this.btnCompile.setEnabled(true);
			this.btnExecute.setEnabled(true);
			return;
		}
		// sendCompileExecuteCommand only queues a background worker, so the temp folder cleanup
		// below runs right after queuing, not after the worker ends.
		this.sendCompileExecuteCommand(TAConst.CONTROLLER_ARG_EXECUTINGMODE_COMPILEONLY);
		try {
			// Empties the "ta" folder under java.io.tmpdir; failures are logged and ignored.
			FileUtil.emptyDir(new File(System.getProperty("java.io.tmpdir") + File.separator + "ta"));
		} catch (Exception e) {
			logger.error("[ExecuteDialog->handleCompileButton()]", e);
		}

	}

	private void handleExecuteButton() {

		// check for existing debug
		DebugServiceController debugController = ServiceFactory.instance().get(DebugServiceController.class);
		Debugger debugService = debugController.getDebugService(entity.getServer());
		if (debugService != null && debugService.DEBUG_MODE) {
			Diagnostics.errUser(Resource.getString("MSG_WS_CANNOT_EXECUTE_BECAUSE_YOU_ARE_DEBUGGING"));
			return;
		}

		// The debug project is set before sending, and cleared again when a debug request is
		// refused before it is queued.
		debugController.setDebugProject(project);
		boolean exeRs;
		if (this.debugMode) {
			exeRs = this.sendCompileExecuteCommand(TAConst.CONTROLLER_ARG_EXECUTINGMODE_DEBUG);
			if (!exeRs) {
				this.resetDebugProject();
			}
		} else {
			// In normal execution the result is not checked; the worker resets debug state itself
			// if the run call fails.
			this.sendCompileExecuteCommand(TAConst.CONTROLLER_ARG_EXECUTINGMODE_EXECUTING);
		}
		try {
			FileUtil.emptyDir(new File(System.getProperty("java.io.tmpdir") + File.separator + "ta"));
		} catch (Exception e) {
			logger.error("[ExecuteDialog->handleExecuteButton()]", e);
		}

	}

	private void handleSaveAsTestSuiteButton() {
		// Refreshes the project through the entity service using "serverId projectId" as key, so
		// the new suite is created against current data.
		EntityServices es = this.project.getServer().getEntityService();
		es.refresh(this.project.getServer().getId() + " " + this.project.getId());
		Entity parent = this.entity.getProject().getTestSuiteTree();
		// An unsaved suite instance with id "0" under the project; updateNewEntity lets the user
		// name it under the suite tree.
		Entity child = es.createEntityInstance("0", this.entity.getTypes().tTestSuite, this.project.getProject(), "");
		WSEntityCreatorService entityCreator = ServiceReference.instance()
				.get(WSEntityCreatorService.class);
		Window ownerWindow = AppContext.getContext().getUIController().getMainForm();
		// On macOS this dialog is always on top, so the creation dialog is owned by it to stay
		// visible.
		if (OSUtils.isMacOSX()) {
			ownerWindow = this;
		}
		entityCreator.updateNewEntity(ownerWindow, CommonResource.getInstance().getString("TITLE_NEW_TEST_SUITE"), child,
				parent, true, false, true);

		// Returns when the user gave no name or there is nothing to put into the suite.
		if (child == null || child.getName().isEmpty() || CollectionUtils.isEmpty(this.lstEntity)) {
			return;
		}
		
		// Modules are added directly; suites in the list are flattened into their modules, so the
		// new suite holds modules only.
		for (Entity ent : this.lstEntity) {
			if (ent instanceof TestModule) {
				((TestSuite) child).addTestModule(ent);
			} else {
				List<Entity> lstTestModule = ((TestSuite) ent).getTestModules();
				if (CollectionUtils.isNotEmpty(lstTestModule)) {
					((TestSuite) child).addTestModules(lstTestModule);
				}
			}
		}

		// Opens the new suite without forcing a refresh and with no retries.
		ServiceReference.instance().get(OpenService.class).doOpen(child, null /* parent entity */,
				false/* forceRefresh */, 0/* nRetry */);

	}

	private void keepSelectedNode(String selectedId) {
		// Looks only at top-level children and matches ids ignoring case; selecting does not
		// toggle the check mark, and the move buttons are re-evaluated for the found node.
		DefaultTreeModel treeModel = (DefaultTreeModel) this.treeEntity.getModel();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
		int sizeOfTree = root.getChildCount();

		for (int i = 0; i < sizeOfTree; i++) {
			TreeNode treeNode = root.getChildAt(i);
			if (treeNode instanceof DefaultMutableTreeNode) {
				DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) treeNode;
				if (currentNode.getUserObject() instanceof CheckVectorNode) {
					CheckVectorNode vectorNode = (CheckVectorNode) currentNode.getUserObject();
					if (vectorNode.getId().equalsIgnoreCase(selectedId)) {
						TreePath treePath = TreeUtils.getPath(treeNode);
						onSelectTreeItem(this.treeEntity, treePath, false);
						validateButton(currentNode);
						return;
					}
				}
			}
		}
	}

	private void handleMoving(UpOrDown action) {
		// Acts on the selected node; validateButton disables Up on the first and Down on the last
		// entry, which keeps the new index inside the list.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) this.treeEntity.getLastSelectedPathComponent();
		Object nodeInfo = node.getUserObject();

		if (nodeInfo instanceof CheckVectorNode) {
			CheckVectorNode tmp = (CheckVectorNode) nodeInfo;
			String selectedId = tmp.getId();
			if (!CollectionUtils.isEmpty(this.lstEntity)) {

				// The entity is removed and reinserted one slot away: in [A, B, C] moving B up
				// removes it to give [A, C] and inserts it at 0, giving [B, A, C].
				int index = findSelectedId(selectedId);
				Entity selected = this.lstEntity.get(index);
				this.lstEntity.remove(index);
				switch (action) {
				case UP:
					this.lstEntity.add(--index, selected);
					break;
				case DOWN:
					this.lstEntity.add(++index, selected);
					break;
				default:
					break;
				}
				// Rebuilds the tree in the new order and reselects the moved entry by id.
				this.refreshTree();
				keepSelectedNode(selectedId);
			}
		}
	}

	private int findSelectedId(String selectedId) {
		// Returns 0 when no id matches, so callers then act on the first entity.
		int index = 0;
		for (int i = 0; i < this.lstEntity.size(); i++) {
			if (selectedId.equalsIgnoreCase(this.lstEntity.get(i).getId())) {
				index = i;
				break;
			}
		}
		return index;
	}

	private File getFile(String runName) {
		// Default file name for the save chooser is the run name with .bat on Windows and .sh
		// elsewhere.
		return OSUtils.isWindows() ? new File(runName + ".bat") : new File(runName + ".sh");
	}

	private File getBatchFileChooser(File file) {
		return SwingUtils.chooseFileSaveAs(file, new FileFilter() {
			public boolean accept(File f) {
				// Directories stay visible for navigation; files are listed only when their
				// extension is bat on Windows or sh elsewhere.
				if (f.isDirectory()) {
					return true;
				}

				String extension = FileUtil.getExtension(f.getName());
				if (StringUtils.isBlank(extension)) {
					return false;
				}
				if (OSUtils.isWindows()) {
					return extension.equals("bat");
				} else {
					return extension.equals("sh");
				}
			}

			public String getDescription() {
				return WorkstationResource.getInstance().getString("BATCH_FILE_EXTENSION");
			}

		});
	}

	private void handleGenerateButton(String runName, String runRemarks) {
		// Entities are reloaded from the database first; if the selected entity was deleted
		// meanwhile, the dialog closes instead of generating.
		if (this.entity != null) {
			// get entites from DB
			this.entity.getEs().getEntitiesFromDB(this.entity.getServer().getId());
			if (ServiceReference.instance().get(EntityValidator.class)
					.checkDeletedEntityWithoutRefreshGUI(this.entity, false)) {
				this.dispose();
				return;
			}
		}

		String timeTravelingRevision = this.generalSettingTab.getTimeTravelingRevision();
		// A time travelling revision needs the matching license function; the license manager
		// handles the user message.
		if (StringUtils.isNotBlank(timeTravelingRevision) && !LicenseUIManager.canPerformFunction("TIME TRAVELLING")) {
			return;
		}

		if (!generalSettingTab.validateDataOnVariationSpecification()) {
			return;
		}

		// Settings are saved before the license check, so they persist even when the license
		// refuses generation.
		this.saveExecutionSetting();

		// check for license
		if (!this.checkLicenseForExecutionFunction()) {
			return;
		}

		try {
			File file = getFile(runName);

			File savingFile = getBatchFileChooser(file);

			if (savingFile == null) {
				return;
			} else {
				String fileName = savingFile.getAbsolutePath();
				String extension = OSUtils.isWindows() ? "bat" : "sh";
				// The extension is added when the chosen name does not already end with it.
				if (!fileName.endsWith(extension)) {
					fileName = fileName + "." + extension;
				}

				// if there is existing file,jump to information dialog
				File chooseFile = new File(fileName);
				// Overwriting an existing file requires a Yes in the confirmation dialog; No or
				// Cancel stops here.
				if (chooseFile.exists()) {
					Object[] options = UICommonConst.YES_NO_OPTIONS;
					TAOptionPane optionPane = new TAOptionPane(Resource.getString("MSG_DLG_EXIST_FILE"),
							JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, null, options, options[0],
							AppContext.getContext().getUIController().getMainForm());
					int value = optionPane.getSelectedButtonValue();
					if (value == JOptionPane.NO_OPTION || value == JOptionPane.CANCEL_OPTION) {
						return;
					}
				}

				BatchFileGenerationService batchService = ServiceReference.instance()
						.get(BatchFileGenerationService.class);
				// prepare data for generation
				BatchFileInfo batchFileInfo = this.getBatchfileInfo(chooseFile.getAbsolutePath(), runName,
						escapeRemark(runRemarks));

				boolean isSuccess = false;
				try {
					// Any exception from the generator counts as failure, which is reported as a
					// write-permission error for the target folder.
					isSuccess = batchService.generateBatchFile(batchFileInfo);
				} catch (Exception exception) {
					isSuccess = false;
					logger.error("Generate batch file has occurred error", exception);
					
				}

				if (!isSuccess) {
					Diagnostics.errUser(String.format(
							WorkstationResource.getInstance().getString("MSG_WS_PERMISSION_WRITE_FILE"),
							chooseFile.getParent()), this.getContentPane());
					// delete file
					file.delete();
					return;
				}

				JOptionPane.showMessageDialog(this.getContentPane(), Resource.getString("MSG_DLG_CREATE_BAT_FINISH"),
						"TestArchitect\u2122", JOptionPane.INFORMATION_MESSAGE);
				this.updateStatusOfButtons();
				// On success the dialog is hidden, not disposed, after the information message.
				this.setVisible(false);
			}
		} catch (Exception ex) {
			logger.error("[ExecuteDialog->handleGenerateButton(...)]", ex);
		}
	}

	private String escapeRemark(String runRemarks) {
		// Blank remarks become an empty string; otherwise each double quote gets a backslash, so
		// He said "hi" becomes He said \"hi\".
		String escapedValue = runRemarks;
		if (StringUtils.isBlank(escapedValue)) {
			return "";
		}
		return escapedValue.replace("\"", "\\\"");
	}

	private int findIndexRunModule(String[] runModules, String testPath, String id) {
		// Returns the index of the first three-field row whose path and id fields equal the given
		// ones, or -1 when the array is null, empty or has no match.
		if (runModules == null || runModules.length == 0) {
			return -1;
		}
		for (int index = 0; index < runModules.length; index++) {
			String selectedModule = runModules[index];
			if (isValidModule(selectedModule)) {
				String[] tempTestPath = selectedModule.split("\t");
				String testPathValue = tempTestPath[0];
				String idValue = tempTestPath[2];

				if (testPath.equals(testPathValue) && id.equals(idValue)) {
					return index;
				}
			}
		}

		return -1;
	}

	private String[] updateRunModules(Map<String, String[]> moduleNames) {
		// For each run row whose module has no unselected row, the test case field is cleared so
		// the whole module runs: "/A, tc list, 7" becomes "/A, empty, 7"; the array from the map
		// is changed in place and must not be null.
		String[] runModules = moduleNames.get(RUN_MODULE);
		String[] unselectedModules = moduleNames.get(UNSELECT_MODULE);

		for (int i = 0; i < runModules.length; i++) {
			String selectedModule = runModules[i];
			if (isValidModule(selectedModule)) {
				String[] tempTestPath = selectedModule.split("\t");
				String testPath = tempTestPath[0];
				String id = tempTestPath[2];
				if (findIndexRunModule(unselectedModules, testPath, id) == -1) {
					runModules[i] = new StringBuffer().append(testPath).append("\t").append("").append("\t").append(id)
							.toString();
				}
			}
		}

		return runModules;
	}

	private boolean isValidModule(String selectedModule) {
		// A row is valid only with exactly three tab-separated fields; split drops trailing empty
		// strings, so a row ending in a tab does not pass.
		if (!StringUtils.isNotBlank(selectedModule) || !selectedModule.contains("\t")) {
			return false;
		}

		String[] tempTestPath = selectedModule.split("\t");
		return tempTestPath != null && tempTestPath.length == 3;
	}

	private BatchFileInfo getBatchfileInfo(String absolutePathFile, String runName, String runRemarks) {
		// Returns null after notifying the user when no run row exists; the caller then passes
		// null on to the generator.
		Map<String, String[]> moduleNames = this.getListModules();
		String[] runModules = moduleNames.get(RUN_MODULE);

		if (runModules == null || runModules.length == 0) {
			Diagnostics.notifyUser(Resource.getString("MSG_WS_THERE_IS_NO_TM_TO_RUN"));
			return null;
		}

		runModules = updateRunModules(moduleNames);

		List<PrerunSettingRequest> preRunSettingList = new ArrayList<PrerunSettingRequest>();
		// Startup settings are added only when the tab exists and its enabling checkbox is ticked.
		if (prerunSettingTab != null && prerunSettingTab.getCkPrerunSetting().isSelected()) {
			preRunSettingList = prerunSettingTab.getPreRunSettingList();
		}

		ServerInfo serverInfo = WSConfiguration.getInstance().getServerInfo(entity.getServer().getServerId());
		// The AUT version stored for the server takes precedence over the general tab's version
		// field when server info exists.
		return new BatchFileInfo().setAbsolutePathFile(absolutePathFile).setProject(project).setRunName(runName)
				.setVariations(generalSettingTab.getVariations())
				.setLinkVersions(serverInfo != null ? serverInfo.getAUTversion() : generalSettingTab.getVersion())
				.setRunRemarks(runRemarks).setModuleNames(runModules)
				.setUploadResultToReposPath(advancedSettingTab.getUploadResultToRepoPath())
				.setUploadResultConditions(advancedSettingTab.getUploadResultConditions())
				.setUserDefinedFields(getDataFields())
				.setTimeTravelingRevision(generalSettingTab.getTimeTravelingRevision())
				.setUploadResultFileType(
						advancedSettingTab.getMSAutoUploadPane().getTFSResultUploadingTypeForBatchFile())
				.setStrTFSUploadAttachmentCondition(advancedSettingTab.getUploadByTfsResultConditionsForExecute())
				.setPreRunSettingList(preRunSettingList)
				.setRunOnSeparateTerminals(WSConfiguration.getBasicSettings().isRunOnSeparateTerminals());

	}

	/**
	 * Initialize the test module tree.
	 * 
	 * @param value
	 */
	protected void initTMTree(Vector<?> value) {
		// Left click re-evaluates the move buttons, then toggles the check mark when the click
		// falls on the checkbox area and otherwise only selects the top-level entry; right click
		// opens the remove popup.
		treeEntity = new TATestModuleTree(value);
		treeEntity.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent mouseEvent) {
				TreePath path = treeEntity.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
				if (mouseEvent.getButton() == MouseEvent.BUTTON1 && path != null) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
					validateButton(node);
					// Outside the checkbox area, keepSelectedNode only finds top-level entries, so
					// clicking a test case row selects nothing new through this branch.
					if (!isCellEditable(mouseEvent)) {
						if (node.getUserObject() instanceof CheckVectorNode) {
							CheckVectorNode vectorNode = (CheckVectorNode) node.getUserObject();
							keepSelectedNode(vectorNode.getId());
						}
					} else {
						onSelectTreeItem(treeEntity, path, true);
					}
				} else if (mouseEvent.getButton() == MouseEvent.BUTTON3) {
					onRightClickTreeItem(treeEntity, path, mouseEvent.getX(), mouseEvent.getY());
				}
			}

			public boolean isCellEditable(EventObject e) {
				// Treats the click as a checkbox hit when it falls in a square as tall as the row
				// at the left edge of the node bounds; with a 20 pixel row, that is the first 20
				// by 20 pixels.
				if (!(e == null) && (e instanceof MouseEvent) && (e.getSource() instanceof JTree)) {

					MouseEvent me = (MouseEvent) e;
					JTree tree = (JTree) e.getSource();
					TreePath path = tree.getPathForLocation(me.getX(), me.getY());

					Rectangle r = tree.getPathBounds(path);
					// A click beside any row has no bounds and counts as no checkbox hit.
					if (r == null) {
						return false;
					} else {
						r.setSize(new Dimension(r.height, r.height));
						if (r.contains(me.getX(), me.getY())) {
							return true;
						}
					}
				}
				return false;
			}
		});

		treeEntity.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Arrow keys move selection without changing marks, Space toggles the selected
				// node, F1 opens help and Delete removes the selected top-level entry.
				if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN
						|| e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT) {

					Object source = e.getSource();
					if (source instanceof TATestModuleTree) {
						TATestModuleTree tree = (TATestModuleTree) e.getSource();
						TreePath path = tree.getSelectionPath();
						onSelectTreeItem(tree, path, false);
					}
				} else if (e.getKeyCode() == KeyEvent.VK_SPACE) {
					Object source = e.getSource();
					if (source instanceof TATestModuleTree) {
						TATestModuleTree tree = (TATestModuleTree) e.getSource();
						TreePath path = tree.getSelectionPath();
						onSelectTreeItem(tree, path, true);
					}
				} else if (e.getKeyCode() == KeyEvent.VK_F1) {
					TAHelp.instance().showHelp(KEY_EXECUTE_DEIALOG_HELP);
				} else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
					handleRemoveButton();
				}
			}
		});
	}

	protected void onRightClickTreeItem(JTree treeModules, TreePath path, int x, int y) {
		// The popup is offered only for top-level entries, whose parent is the model root, since
		// only those map to entries of lstEntity.
		if (path == null) {
			return;
		}

		treeEntity.setSelectionPath(path);

		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		if (node == null) {
			return;
		}
		Object userObject = node.getUserObject();
		if (userObject instanceof CheckVectorNode) {
			if (node.getParent().equals(treeEntity.getModel().getRoot())) {
				JPopupMenu popup = new JPopupMenu();

				// A heavyweight popup can be drawn above heavyweight components that would
				// otherwise cover a lightweight one.
				popup.setLightWeightPopupEnabled(false);

				JMenuItem miRemove = new JMenuItem();
				miRemove.addActionListener(this);
				miRemove.setText(WorkstationResource.getInstance().getString("CAPTION_REMOVE"));
				miRemove.setActionCommand(COMMAND_REMOVE);

				popup.add(miRemove);

				popup.show(treeEntity, x, y);
			}
		}

	}

	protected void onSelectTreeItem(JTree treeModules, TreePath path, boolean isAllowCheck) {
		// Selects the path first, then optionally flips the mark: a module or suite node flips
		// with all its children, a test case leaf flips alone.
		if (path != null) {
			treeModules.setSelectionPath(path);

			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			if (node == null) {
				return;
			}

			Object userObject = node.getUserObject();
			if (userObject instanceof CheckVectorNode) {
				CheckVectorNode checkNode = (CheckVectorNode) userObject;
				if (isAllowCheck) {
					checkNode.setSelectedRecursive(!checkNode.isSelected(), getTMTree());
				}

				TreePath parentPath = path.getParentPath();

				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) parentPath.getLastPathComponent();
				if (parentNode == null) {
					return;
				}

				Object parentUserObject = parentNode.getUserObject();
				if (parentUserObject instanceof CheckVectorNode) {
					CheckVectorNode parentCheckNode = (CheckVectorNode) parentUserObject;
					// Checking a child also checks its parent node; unchecking a child leaves the
					// parent's mark unchanged.
					if (checkNode.isSelected()) {
						parentCheckNode.setSelected(true, path);
					}
				}
				treeModules.invalidate();
				treeModules.updateUI();
			} else if (userObject instanceof CheckNode) {
				CheckNode checkNode = (CheckNode) userObject;
				if (isAllowCheck) {
					checkNode.setSelected(!checkNode.isSelected(), getTMTree());
				}
			
				TreePath parentPath = path.getParentPath();

				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) parentPath.getLastPathComponent();
				if (parentNode == null) {
					return;
				}

				Object parentUserObject = parentNode.getUserObject();
				if (parentUserObject instanceof CheckVectorNode) {
					CheckVectorNode parentCheckNode = (CheckVectorNode) parentUserObject;
					if (checkNode.isSelected()) {
						parentCheckNode.setSelected(true, path);
					}
				}
				treeModules.invalidate();
				treeModules.updateUI();
			}
		}
		// On macOS the tree asks for focus again so key handling keeps working after a click.
		if (OSUtils.isMacOSX()) {
			treeModules.requestFocus();
		}
		// Counts are refreshed even when the path is null.
		updateTestCounting();
	}

	/**
	 * Enable or disable the move buttons for the given node.
	 */
	private void validateButton(DefaultMutableTreeNode node) {
		// Only nodes directly under the root string node "root" can move; with three siblings,
		// index 0 disables Up, index 2 disables Down and index 1 enables both, while a single node
		// leaves the buttons as they are.
		if (node.getParent().toString().equals("root")) {
			if (node.getSiblingCount() > 1) {
				btnMoveUp.setEnabled(true);
				btnMoveDown.setEnabled(true);
				if (node.getParent().getIndex(node) == 0) {
					btnMoveUp.setEnabled(false);
				} else if (node.getParent().getIndex(node) == (node.getSiblingCount() - 1)) {
					btnMoveDown.setEnabled(false);
				}
			}
		} else {
			btnMoveUp.setEnabled(false);
			btnMoveDown.setEnabled(false);
		}
	}

	protected void updateTestCounting() {
		// The label shows selected and total modules, then selected and total test cases, for
		// example 2 of 3 modules and 5 of 8 cases.
		TestDataCount testDataInfo = this.getTestDataCount();

		lblTestInfo.setText(String.format(
				WorkstationResource.getInstance().getString("LABEL_COUNT_NUMBER_SELECTED_TEST_CASES_AND_TEST_MODULES"),
				testDataInfo.getSelectedTestModules(),
				(testDataInfo.getSelectedTestModules() + testDataInfo.getUnselectedTestModules()),
				testDataInfo.getSelectedTestCases(),
				(testDataInfo.getSelectedTestCases() + testDataInfo.getUnselectedTestCases())));
	}

	/**
	 * Initialize data.
	 * 
	 * @param entity
	 *            Root entity
	 */
	public void init(Entity entity) {
		// Clearing first resets this.entity to null, so the entity given here is always taken and
		// its project becomes the dialog's project.
		this.clearTreeItem();
		if (this.entity == null) {
			this.entity = entity;
		} else if (this.entity.getId().equals(entity.getId())) {
			return;
		} else {
			this.entity = entity;
		}

		this.project = this.entity.getProject();

		// -1 appends; a non-empty message means nothing runnable was added, so the user is warned
		// and isRunning turns false.
		String message = addTreeItem(this.entity, -1);
		if (!message.equals("")) {
			Diagnostics.warnUser(message);
			isRunning = false;
		}
		this.refreshTree();
		this.updateStatusOfButtons();
		this.updateTestCounting();
	}

	/**
	 * Initialize data.
	 * 
	 * @param entityList
	 *            List of entities (test modules)
	 */
	public void init(List<Entity> entityList) {
		this.clearTreeItem();
		// Each entity becomes the selected entity in turn, so the last one in the list ends as
		// this.entity; warnings from addTreeItem are not shown here.
		for (Entity entity : entityList) {
			this.entity = entity;
			if (this.entity != null) {
				this.project = entity.getProject();
			}
			this.addTreeItem(this.entity, -1);
		}
		this.refreshTree();
		this.updateStatusOfButtons();
		this.updateTestCounting();
	}

	/**
	 * Initialize UI.
	 */
	public void initUI() {
		// Control names come from NamingConventionUtilities and identify each component by a fixed
		// caption, independent of the localized text.
		setName(TAWindowEnum.EXECUTE_DIALOG.getWindowName());
		this.btnCompile.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Compile only"));
		this.btnGenerate
				.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Generate batch file"));
		this.btnExecute.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Execute"));
		this.btnClose.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Close"));
		this.btnMoveUp.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Move up"));
		this.btnMoveDown.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Move down"));
		this.btnSaveTestSuite
				.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Save As Test Suite"));

		// The shared key listener lets F1 open help from the buttons and re-evaluates the buttons
		// on other keys.
		this.btnCompile.addKeyListener(this.keyListener);
		this.btnGenerate.addKeyListener(this.keyListener);
		this.btnExecute.addKeyListener(this.keyListener);
		this.btnClose.addKeyListener(this.keyListener);

		// Preferred sizes are given unscaled and passed through UIScale so they grow with the
		// display scale.
		btnCompile.setPreferredSize(UIScale.scale(new Dimension(130, 22)));
		btnCompile.setActionCommand("compile");
		btnCompile.addActionListener(this);

		btnGenerate.setPreferredSize(UIScale.scale(new Dimension(170, 22)));
		btnGenerate.addActionListener(this);

		btnSaveTestSuite.setPreferredSize(UIScale.scale(new Dimension(165, 22)));
		btnSaveTestSuite.addActionListener(this);

		btnMoveUp.setPreferredSize(UIScale.scale(new Dimension(85, 22)));
		btnMoveUp.addActionListener(this);

		btnMoveDown.setPreferredSize(UIScale.scale(new Dimension(100, 22)));
		btnMoveDown.addActionListener(this);

		if (this.debugMode) {
			btnExecute.setText(WorkstationResource.getInstance().getString("CAPTION_EXECUTE_DEBUG"));

		} else {
			btnExecute.setText(WorkstationResource.getInstance().getString("CAPTION_EXECUTE"));
		}

		btnExecute.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
		btnExecute.setActionCommand("execute");
		btnExecute.addActionListener(this);

		btnClose.setPreferredSize(UIScale.scale(new Dimension(100, 22)));
		btnClose.setActionCommand("cancel");
		btnClose.addActionListener(this);

		// TALayout row counter: the tree takes rows 0 to 14, the count panel row 15, the action
		// panel row 20, and the right button panel is later placed at row 25.
		int row = 0;
		this.groupPanelTestMods.setLayout(new TALayout());

		this.groupPanelTestMods.setBorder(
				new ComponentTitledBorder(WorkstationResource.getInstance().getString("CAPTION_TEST_MODULES")));
		this.groupPanelTestMods.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Test modules"));
		Insets insets = new Insets(8, 8, 4, 8);

		treeEntity.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		treeEntity.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TREE, "Test modules"));

		JScrollPane treeScrollPane = new JScrollPane(treeEntity);
		
		groupPanelTestMods.add(treeScrollPane, TALayout.multiRow(0, row, 1, 15, insets));

		JPanel testInfoCountPanel = new JPanel();
		testInfoCountPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		testInfoCountPanel.add(lblTestInfo);
		lblTestInfo.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "test info"));

		JPanel saveAsTestSuitePanel = new JPanel();
		saveAsTestSuitePanel.setLayout(new TALayout());

		Insets insets3 = UIScale.scale(new Insets(4, 1, 4, 1));
		saveAsTestSuitePanel.add(testInfoCountPanel, TALayout.singleRow(0, 0, insets3));
		saveAsTestSuitePanel.add(Box.createHorizontalGlue(), TALayout.singleRow(1, 0, insets3));

		JPanel testModuleActionPanel = new JPanel(new MigLayout("", "[][]push[]", ""));
		testModuleActionPanel.add(btnMoveUp);
		testModuleActionPanel.add(btnMoveDown);
		testModuleActionPanel.add(btnSaveTestSuite, "gap 5");

		groupPanelTestMods.add(saveAsTestSuitePanel, TALayout.singleRow(0, row+= 15));
		groupPanelTestMods.add(testModuleActionPanel, TALayout.singleRow(0, row+= 5));

		// A failure building the general tab is only logged and leaves generalSettingTab null.
		try {
			generalSettingTab = new GeneralExecutionSetting(this.entity, this.debugMode, this.keyListener,
					this.docListener, this);
			generalSettingTab
					.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Setting tab"));

		} catch (Exception exception) {
			logger.error(exception.getMessage());
		}

		advancedSettingTab = new AdvancedExecutionSetting(this, this.keyListener);
		advancedSettingTab.setName(
				NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Advanced setting tab"));
		tabPane.addTab(WorkstationResource.getInstance().getString("GENERAL_SETTING_TAB_NAME"), generalSettingTab);

		tabPane.addTab(WorkstationResource.getInstance().getString("ADVANCED_SETTING_TAB_NAME"), advancedSettingTab);
		
		tabPane.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TABBEDPANETABLE, "Group setting tab"));
		// The startup tab exists only when the server has saved info, so the tab is added
		// conditionally.
		intPrerunSettingTab();
		if (prerunSettingTab != null) {
			tabPane.addTab(WorkstationResource.getInstance().getString("STARTUP_SETTING_TAB_NAME"), prerunSettingTab);
		}

		// add user defined setting tab if User Definded Fields exists.
		List<Field> listUDF = entity.getServer().getEs().getFieldRegistry()
				.getUserDefinedFields(entity.getTypes().tResult);
		if (CollectionUtils.isNotEmpty(listUDF)) {
			userDefinedFieldTab = new ResultFieldExecutionSetting(this, entity, listUDF);
			JScrollPane udfScrollPane = new JScrollPane(userDefinedFieldTab);
			udfScrollPane
					.setName(NamingConventionUtilities.generateControlName(TAControlEnum.SCROLLPANE, "User Defined Field"));
			udfScrollPane.setPreferredSize(
					UIScale.scale(new Dimension(advancedSettingTab.getWidth(), advancedSettingTab.getHeight())));

			tabPane.addTab(WorkstationResource.getInstance().getString("CAPTION_RESULT_FIELDS"), udfScrollPane);
		}

		// buttons
		JPanel leftButtonPanel = new JPanel(new MigLayout("fill, insets 0"));
		leftButtonPanel.add(btnCompile);
		leftButtonPanel.add(btnGenerate);

		JPanel rightButtonPanel = new JPanel(new MigLayout("fill, insets 0"));
		rightButtonPanel.add(btnExecute);
		rightButtonPanel.add(btnClose);

		row +=5;

		// Swing allows one parent per component, so the later buttonPane.add moves this panel out
		// of tabPane.
		tabPane.add(rightButtonPanel, TALayout.singleRow(0, row));

		JSplitPane splitContentPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, groupPanelTestMods, tabPane);
		splitContentPane.setDividerLocation(0.45);

		JPanel mainPanel = new JPanel(new MigLayout("fill, insets 0","[grow,fill]", "[][]"));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
		mainPanel.add(splitContentPane, "wrap");
		JPanel buttonPane = new JPanel(new MigLayout("fill, insets 0","[]push[]", ""));
		buttonPane.add(leftButtonPanel);
		buttonPane.add(rightButtonPanel);
		mainPanel.add(buttonPane);
		getContentPane().add(mainPanel);
		// The dialog is 800 pixels wide before scaling, or 850 on Windows.
		int widthDialogExecute = 800;
		if (OSUtils.isWindows()) {
			widthDialogExecute = 850;
		}

		setSize(UIScale.scale(new Dimension(widthDialogExecute, this.HEIGHT_DIALOG)));
		setMinimumSize(UIScale.scale(new Dimension(widthDialogExecute, this.MIN_HEIGHT_DIALOG)));
		// Enter anywhere in the dialog triggers Execute.
		getRootPane().setDefaultButton(btnExecute);

		setLocationRelativeTo(null);
		// Non-modal, so the main window stays usable; on macOS it stays above other windows
		// instead.
		setModal(false);

		if (OSUtils.isMacOSX()) {
			this.setAlwaysOnTop(true);
		}

		try {
			// Any registration for this class is removed before this instance registers, so the
			// update and get topics listed on the class reach handleEvent of this dialog.
			ServiceFactory.instance().get(ServiceEvent.class).unregisterEvent(this.getClass());
			ServiceFactory.instance().get(ServiceEvent.class).registerEvent(this);
		} catch (Exception ex) {
			logger.error("Cannot register event for uploading automatically into qc");
		}

	}

	private void intPrerunSettingTab() {
		// Without saved server info no startup tab is created; on macOS the panel is given this
		// dialog as owner, elsewhere no owner.
		ServerInfo sInfo = WSConfiguration.getInstance().getServerInfo(entity.getServer().getServerId());
		if (sInfo == null) {
			return;
		}
		if (OSUtils.isMacOSX()) {
			prerunSettingTab = new PrerunSettingPanel(this, sInfo);
		} else {
			prerunSettingTab = new PrerunSettingPanel(null, sInfo);
		}
	}

	public boolean isEnableCompileButton() {
		// Compile, execute and generate share the same rule: all general settings valid and at
		// least one entry in the tree.
		return this.generalSettingTab.isAllValid() && !this.isEmptyTMList();
	}

	/**
	 * Enable / disable execute button.
	 * 
	 * @return
	 */
	public boolean isEnableExecuteButton() {
		return this.generalSettingTab.isAllValid() && !this.isEmptyTMList();
	}

	/**
	 * Enable / disable generate button.
	 * 
	 * @return
	 */
	public boolean isEnableGenerateButton() {
		return this.generalSettingTab.isAllValid() && !this.isEmptyTMList();
	}

	/**
	 * Enable / disable OK button.
	 * 
	 * @return
	 */
	public boolean isEnableOKButton() {
		return this.isEnableExecuteButton();
	}

	public boolean isEmptyTMList() {
		// The list counts as empty when the tree is not a TATestModuleTree, its model is missing
		// or not a DefaultTreeModel, or the root has no children.
		if (treeEntity == null || !(treeEntity instanceof TATestModuleTree)) {
			return true;
		}

		boolean result = true;
		DefaultTreeModel model = null;

		try {
			model = (DefaultTreeModel) treeEntity.getModel();
		} catch (Exception e) {
			model = null;
		}

		if (model != null && model.getChildCount(model.getRoot()) > 0) {
			result = false;
		}

		return result;
	}

	public void readSettingFromABT() {

		// Both tabs load their saved settings, so both must exist when this runs.
		this.generalSettingTab.readSettingFromABT();
		this.advancedSettingTab.readSettingFromABT();
	}

	public void refreshTree() {
		// A null vector means lstEntity is empty, so selection, tree, cache and buttons are reset.
		Vector<?> rootVector = getTreeModelData();

		if (rootVector == null) {
			this.entity = null;
			this.clearTreeItem();
			this.updateStatusOfButtons();
		} else if (treeEntity == null) {
			this.initTMTree(rootVector);
		} else {
			if (treeEntity instanceof TATestModuleTree) {
				((TATestModuleTree) treeEntity).keepExpansionState();
			}
			treeEntity.removeAll();
			// The root's text "root" is what validateButton compares to decide that a node is a
			// top-level entry.
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
			// Builds one tree node per cached CheckVectorNode and nested children from each node's
			// contents, reusing the same node objects so their check marks carry over.
			JTree.DynamicUtilTreeNode.createChildren(root, rootVector);

			treeEntity.setModel(new DefaultTreeModel(root, false));
		}

		if (treeEntity != null && treeEntity instanceof TATestModuleTree) {
			DefaultTreeModel dtm = (DefaultTreeModel) treeEntity.getModel();
			if (dtm != null) {
				dtm.reload();
				((TATestModuleTree) treeEntity).restoreExpansionState();
				// A single top-level entry is expanded at once to show its test cases.
				if (rootVector.size() == 1) {
					treeEntity.expandRow(0);
				}
			}

			// If nothing is selected, the first row is selected so the move and remove actions
			// have a target.
			if (treeEntity.getSelectionCount() < 1 && treeEntity.getRowCount() > 0) {
				TreePath path = treeEntity.getPathForRow(0);
				if (path != null) {
					treeEntity.setSelectionPath(path);
				}
			}
		}
		autoFillVariationAndAUT();
	}
	
	private void autoFillVariationAndAUT() {
		
		// check if variation and AUT can be empty
		boolean autoFillVariationAndAUT = isAutoFillVariationAndAUT();
		
		// fill  variation and AUT if variation and AUT can not be empty
		if (autoFillVariationAndAUT) {
			// Variation and AUT version are computed from all listed entities and written into the
			// general tab, overwriting what the user typed.
			this.generalSettingTab.setVariations(VariationUtil.calculateVariation(lstEntity));
			this.generalSettingTab.setVersion(VariationUtil.calculateLinkVersion(lstEntity));
		}
	}
	
	private boolean isAutoFillVariationAndAUT() {
		// True only when the list holds an entity with a non-blank variation; an empty or missing
		// list gives false.
		if (lstEntity == null || lstEntity.isEmpty()) {
			return false;
		}

		Boolean result = Boolean.FALSE;
		// check variation can empty
		for (Entity entity : lstEntity) {
			if (StringUtils.isNotBlank(entity.getVariation())) {
				result = Boolean.TRUE;
				break;
			}
		}
		
		// return result
		return result;
	}

	private String getSelectedcontrollers() {
		// remoteExecution
		StringBuffer selectedcontrollers = new StringBuffer(
				WSConfiguration.getInstance().getExecuteSelectedMulti().getValue().toString());

		if (selectedcontrollers == null || selectedcontrollers.toString().isEmpty()) {
			// With no configured selection, the local IP and local controller port form a single
			// entry ending in a semicolon.
			selectedcontrollers.append(TAInetAddress.getIPAddressFromLocahost("localhost"));
			selectedcontrollers.append(":").append(controllerAndDeviceService.findLocalControllerPort());
			selectedcontrollers.append(";");
		}

		return selectedcontrollers.toString();
	}

	/**
	 * Check input and send run command to server
	 * 
	 * @param executingMode
	 *            the mode execute 1: compile only, 2: execute,3: execute with
	 *            debug
	 * @return
	 */
	private boolean sendCompileExecuteCommand(String executingMode) {
		// A deleted entity aborts the run and clears the selected entity.
		if (ServiceReference.instance().get(EntityValidator.class).checkDeletedEntity(entity)) {
			entity = null;
			return false;
		}

		// must validate these values
		String runName = generalSettingTab.getRunName();
		String variations = generalSettingTab.getVariations();
		String linkVersions = generalSettingTab.getVersion();
		String runRemarks = generalSettingTab.getComment();
		String timeTravelingRevision = generalSettingTab.getTimeTravelingRevision();

		if (!generalSettingTab.validateDataOnVariationSpecification()) {
			return false;
		}

		if (timeTravelingRevision != null && timeTravelingRevision.length() > 0
				&& !LicenseUIManager.canPerformFunction("TIME TRAVELLING")) {
			return false;
		}

		String reply = NamingService.isValidName(runName);
		if (!reply.equals("ok")) {
			Diagnostics.errUser(reply);
			return false;
		}

		// An empty delay is stored back as "0"; any other value must parse as a non-negative
		// integer or the run is refused and the buttons re-enabled.
		if (generalSettingTab.getDelayTime().isEmpty()) {
			generalSettingTab.setDelayTime("0");
		}

		if (!CoreUtils.isInteger(generalSettingTab.getDelayTime())
				|| CoreUtils.toInteger(generalSettingTab.getDelayTime()) < 0) {
			Diagnostics.errUser(Resource.getString("MSG_WS_DELAY_TIME"));
			this.btnCompile.setEnabled(true);
			this.btnExecute.setEnabled(true);
			return false;
		}
		int delayTime = CoreUtils.toInteger(generalSettingTab.getDelayTime());

		Map<String, String[]> moduleNames = this.getListModules();
		// Unselected rows are sent too, so the executor knows which modules or test cases to skip.
		String[] runModules = moduleNames.get(RUN_MODULE);
		String[] unSelectModules = moduleNames.get(UNSELECT_MODULE);
		if (runModules == null || runModules.length == 0) {
			Diagnostics.notifyUser(TAErrorCode.getError(TAErrorCode.WS_ERR_EMPTY_TEST_MODULE));
			this.updateStatusOfButtons();
			return false;
		}

		// Debug services are pointed at the local controller with the port looked up again now.
		String controllerHost = "localhost";
		controllerPort = controllerAndDeviceService.findLocalControllerPort();
		// Settings are saved before the license check, so they persist even if the run is refused.
		this.saveExecutionSetting();

		// check for license
		if (!this.checkLicenseForExecutionFunction()) {
			return false;
		}

		// The run buttons stay disabled while the worker runs; failure paths call
		// updateStatusOfButtons to turn them back on.
		btnCompile.setEnabled(false);
		btnExecute.setEnabled(false);
		btnGenerate.setEnabled(false);

		// modes: debug=3, execute=2, compile=1
		StringBuilder breakpoints = new StringBuilder();
		DebugServiceController debugController = ServiceFactory.instance()
				.get(DebugServiceController.class);
		Debugger debugService = debugController.getDebugService(entity.getServer());

		// Compile-only needs no debugger; execute and debug modes give the debugger this project,
		// the breakpoints of it and its suppliers, and the controller address, with DEBUG_MODE
		// turned on only in debug mode.
		if (!TAConst.CONTROLLER_ARG_EXECUTINGMODE_COMPILEONLY.equals(executingMode) && debugService != null) {
			if (TAConst.CONTROLLER_ARG_EXECUTINGMODE_DEBUG.equals(executingMode)) {
				debugService.DEBUG_MODE = true;
			}
			debugService.setProject(project);
			breakpoints.append(debugService.getBreakpointsData());
			breakpoints.append(debugService.getSupplierBreakpoints());
			debugService.setControllerHost(controllerHost);
			debugService.setControllerPort(controllerPort);

			ArrayList<String> strProblems = new ArrayList<String>();
			// Supplier projects' debuggers are also pointed at this project and the local
			// controller, with DEBUG_MODE off.
			List<Project> lstSupProj = this.project.createSuppliersList(strProblems);
			if (lstSupProj != null) {
				for (Project p : lstSupProj) {
					Debugger subDebugService = debugController.getDebugService(p.getServer());
					if (subDebugService != null) {
						subDebugService.DEBUG_MODE = false;
						subDebugService.setProject(this.project);
						subDebugService.setControllerHost(controllerHost);
						subDebugService.setControllerPort(controllerPort);
					}
				}
			}
		}
		
		// validate selected controllers and devices
		if (!this.isValidateSelectedControllers(debugService)) {
			return false;

		}
		// A run name already used by a local result is refused.
		if (!(this.isValidateResultName(generalSettingTab.getRunName()))) {
			return false;
		}
		
		String mode = executingMode;
		String sBreakPoint = breakpoints.toString();

		// check for TFSIntegrationPack License
		if (entity.getServer().isTFSExternalToolActive()) {
			// When the server has the external tool integration active and uploading there is
			// requested, the matching license function is required.
			if (advancedSettingTab.getMSAutoUploadPane().isUploadResultToTFS()
					&& !LicenseUIManager.canPerformMTMFunction()) {
				return false;
			}
		}

		TASwingWorker worker = new TASwingWorker(false,
				AppContext.getContext().getUIController().getStatusBar()) {
			@Override
			protected Object doInBackground() throws Exception {
				// Everything below runs on the worker thread; the status bar shows progress until
				// done() stops it.
				statusBar.setStatus(Resource.getString("MSG_WS_PREPARING_EXECUTION_DATA"));
				ExecutingService executeService = ServiceReference.instance().get(ExecutingService.class);
				boolean exeResult = true;

				// value of screen recording
				boolean isSelectedScreenRecording = generalSettingTab.isScreenRecording();
				boolean ckScreenRecordingPassed = generalSettingTab.isScreenRecordingPassed();
				boolean ckScreenRecordingFailed = generalSettingTab.isScreenRecordingFailed();
				boolean ckScreenRecordingWarning = generalSettingTab.isScreenRecordingWarningError();
				String numberOfKeptInteraction = generalSettingTab.getNumberOfKeptInteraction();
				boolean alsoUploadScreenShoot = advancedSettingTab.getUploadScreenShoot().isSelected();
				boolean uploadCheckPictureScreenShoot = advancedSettingTab.getUploadCheckPictureScreenShoot()
						.isSelected();
				int exportScreenshotMode = WSConfiguration.getInstance().getExportScreenshotMode();
				// The configured screenshot mode is overwritten in every branch, from the HTML
				// export options: optimized, regular, or none when screenshots are not included.
				if (advancedSettingTab.getPanelExportResultToHtml().doIncludeScreenshot()) {
					if (advancedSettingTab.getPanelExportResultToHtml().isOptimizedResolution()) {
						exportScreenshotMode = EXPORTSCREENSHOTMODE.OPTIMIZED.ordinal();
					} else {
						exportScreenshotMode = EXPORTSCREENSHOTMODE.REGULAR.ordinal();
					}
				} else {
					exportScreenshotMode = EXPORTSCREENSHOTMODE.NOSCREENSHOT.ordinal();
				}

				boolean includeAllSubResults = advancedSettingTab.getPanelExportResultToHtml().doIncludeAllSubResults();
				boolean createFolderStructure = advancedSettingTab.getPanelExportResultToHtml().doCreateFolderStructure();
				String convertXUnitPath = advancedSettingTab.getPanelExportResultToXUnit().getExportXUnitLocation();
				String convertXDetailPath = advancedSettingTab.getPanelExportResultToXMLDetails().getExportXMLDetailLocation();
				String testSetpath = "";
				String modeIntegration = "";
				String tfsQueryCommand = "";

				ExecutionUploadToExtenalToolInfo uploadET = new ExecutionUploadToExtenalToolInfo();

				// Only the first enabled upload option applies; the first two set mode "0", the
				// third sets "2", and none leaves the mode empty.
				if (advancedSettingTab.isUploadResultToQC()) {
					testSetpath = advancedSettingTab.getUploadResultToQCPath();
					modeIntegration = "0";
				} else if (advancedSettingTab.getMSAutoUploadPane().isUploadResultToTFS()) {
					tfsQueryCommand = advancedSettingTab.getMSAutoUploadPane().getTfsQueryCommand();
					// A query command takes precedence: the upload path is used only when no query
					// command was given.
					if (StringUtils.isEmpty(tfsQueryCommand)) {
						testSetpath = advancedSettingTab.getMSAutoUploadPane().getTfsUploadPath();
					}
					modeIntegration = "0";
					uploadET = new ExecutionUploadToExtenalToolInfo(modeIntegration, testSetpath, tfsQueryCommand,
							advancedSettingTab.getMSAutoUploadPane().getTFSResultUploadingType(), "", null);
					uploadET.setTFSTestPlanId(advancedSettingTab.getMSAutoUploadPane().getTestPlanId());
					uploadET.setTFSTestSuiteId(advancedSettingTab.getMSAutoUploadPane().getTestSuiteId());
					uploadET.setTFSTestRunId(advancedSettingTab.getMSAutoUploadPane().getTestRunId());
					uploadET.setUploadingOption(advancedSettingTab.getMSAutoUploadPane().getSelectedUploadResultOption());
					uploadET.setTFSConfigId(advancedSettingTab.getMSAutoUploadPane().getConfigId());
					uploadET.setTFSRecursive(advancedSettingTab.getMSAutoUploadPane().getRecursive());
				} else if (advancedSettingTab.isUploadResultToZephyr()) {
					testSetpath = advancedSettingTab.getUploadResultToZephyrPath();
					modeIntegration = "2";
				}

				uploadET.setExternalToolMode(modeIntegration);
				uploadET.setTmUploadTestSetId(testSetpath);
				uploadET.setIncludeAttachment(advancedSettingTab.isIncludeAttachment());

				String convertHTMLPath = advancedSettingTab.getPanelExportResultToHtml().getExportHtmlLocation();

				String finalRunName = runName;
				String exeSelectedMulti = getSelectedcontrollers();

				ExecutionPrerunSettings executionPrerunSettings = null;

				if (prerunSettingTab != null) {
					executionPrerunSettings = new ExecutionPrerunSettings(prerunSettingTab.getPreRunSettingList(),
							prerunSettingTab.getStatePrerunSetting());
				} else {
					logger.error(
							"Cannot get Startup setting tab. This issue happened because importing repo with override mode while repo is starting");
					executionPrerunSettings = new ExecutionPrerunSettings();
				}

				// execute
				if (!isValidateSelectedDC()) {
					return false;
				}

				// Only a selection containing a semicolon is run; each semicolon-separated entry
				// is one controller, run in turn.
				if (exeSelectedMulti.contains(";")) {
					String[] lstController = exeSelectedMulti.split(";");

					for (int i = 0; i < lstController.length; i++) {
						StringBuilder sb = new StringBuilder();
						String controllerHost = "";
						int controllerPort = 0;

						// With devices, the first part gives host and port; for example
						// "hostA:4000,phone1" sends target "phone1;" to hostA on port 4000.
						if (lstController[i].contains(",")) {
							String[] lstDevice = lstController[i].split(",");
							String[] controllerInfo = lstDevice[0].split(":");
							controllerHost = controllerInfo[0];
							controllerPort = Integer.parseInt(controllerInfo[1]);
							boolean bSelectedDevice = false;

							for (int j = 1; j < lstDevice.length; j++) {
								String device = lstDevice[j];
								// A desired capabilities entry ends with ":true" or ":false"; only
								// true entries are sent, with the flag removed.
								if (DesiredCapabilitiesUtils.isDesiredCapabilitiesFile(device)) {
									int indexLastColon = device.lastIndexOf(":");
									if (!Boolean.parseBoolean(device.substring(indexLastColon + 1))) {
										continue;
									}
									device = device.substring(0, indexLastColon);
								}
								bSelectedDevice = true;
								sb.append(device + ";");
							}
							// When every device was skipped, the controller host itself becomes
							// the target.
							if (!bSelectedDevice) {
								controllerHost = controllerInfo[0];
								controllerPort = Integer.parseInt(controllerInfo[1]);
								sb.append(controllerHost + ";");
							}

						} else {
							String[] controllerInfo = lstController[i].split(":");
							controllerHost = controllerInfo[0];
							controllerPort = Integer.parseInt(controllerInfo[1]);
							sb.append(controllerHost + ";");
						}
						// exeResult keeps only the result of the last controller's call.
						exeResult = executeService.execute(project, controllerHost, controllerPort, finalRunName,
								variations, runRemarks, mode, sBreakPoint, runModules, delayTime, linkVersions,
								getDataFields(), modeIntegration, FileUtil.convertToUNCPath(convertXUnitPath),
								advancedSettingTab.getUploadResultToRepoPath(),
								advancedSettingTab.getUploadResultConditions(), sb.toString(),
								FileUtil.convertToUNCPath(convertHTMLPath), FileUtil.convertToUNCPath(convertXDetailPath), uploadET,
								advancedSettingTab.getUploadByTfsResultConditionsForExecute(), null,
								isSelectedScreenRecording, ckScreenRecordingPassed, ckScreenRecordingFailed,
								ckScreenRecordingWarning, numberOfKeptInteraction, alsoUploadScreenShoot,
								uploadCheckPictureScreenShoot, exportScreenshotMode,
								generalSettingTab.getTimeTravelingMode(),
								DateUtils.convertTimeTravelingToLong(timeTravelingRevision), executionPrerunSettings,
								unSelectModules, includeAllSubResults, createFolderStructure,
								FileUtil.convertToUNCPath(advancedSettingTab.getPanelExportResultToHtml().getCustomizedXSLTLocation()),
								FileUtil.convertToUNCPath(advancedSettingTab.getExportTARESULTPath()),
								advancedSettingTab.isIncludeSubResultsForTARESULT(),
								advancedSettingTab.isIncludeScreenshotsForTARESULT(),
								FileUtil.convertToUNCPath(advancedSettingTab.getCustomizedXSLTPathForTFS()));
					}// for i
				}
				// After a successful execute or debug request the tree is cleared and the dialog
				// hidden; compile-only keeps the dialog open.
				if (exeResult && !TAConst.CONTROLLER_ARG_EXECUTINGMODE_COMPILEONLY.equals(mode)) {
					clearTreeItem();
					ExecuteDialog.this.setVisible(false);
					updateStatusOfButtons();
				}
				// On failure the debug project is cleared and the debugger leaves debug mode so
				// the next run is not blocked.
				if (!exeResult) {
					resetDebugProject();
					debugService.DEBUG_MODE = false;
					updateStatusOfButtons();
				}
				return null;
			}

			/**
			 * @see javax.swing.SwingWorker#done()
			 */
			@Override
			public void done() {
				// Runs on the event thread after the worker: stops the status bar and reloads open
				// editors for the entities captured at first add, then drops that snapshot.
				statusBar.setStatus(Resource.getString("MSG_WS_SEND_REQUEST_COMPLETE"));
				statusBar.stop();

				if (lstEntityForReload != null) {
					for (Entity entity : lstEntityForReload) {
						final Editor sheet = AppContext.getContext().getUIController().getMainPane()
								.getSheetForEntity(entity);
						if (sheet != null) {
							sheet.reloadIfOpen();
						}
					}
					lstEntityForReload = null;
				}
			}
		};

		worker.execute();

		// True only means the request was queued; the run outcome is handled inside the worker.
		return true;
	}

	private boolean isValidateSelectedControllers(Debugger debugService) {
		String exeRemotes[];

		String exeSelectedMulti = getSelectedcontrollers();
		// Each semicolon-separated entry is checked by the host:port before its first comma;
		// entries without exactly one colon there are skipped unchecked.
		exeRemotes = exeSelectedMulti.split(";");

		if (exeRemotes != null && exeRemotes.length > 0) {
			// remote exe
			for (String hostPort : exeRemotes) {
				String controllersAndDevices[] = hostPort.split(",");
				if (controllersAndDevices == null || controllersAndDevices.length == 0) {
					continue;
				}

				String token[] = controllersAndDevices[0].split(":");
				// token[0]: host, token[1]: port
				if (token.length == 2) {
					String host = token[0];
					String port = token[1];
					// A port that is not an integer falls back to the local controller port.
					Integer iPort = CoreUtils.toInteger(port);
					if (iPort == null) {
						iPort = controllerPort;
					}

					// For a local address the local controller app is started when not already
					// running, so validation can reach it.
					if (TAInetAddress.isLocalIP(host)) {
						if (!controllerAndDeviceService.checkRunningControllerApp()) {
							controllerAndDeviceService.startController();
						}
					}

					// An unreachable controller ends debug mode, clears the debug project and
					// re-enables buttons before refusing.
					if (!this.validateHost(host, iPort)) {
						this.resetDebugProject();
						debugService.DEBUG_MODE = false;
						this.updateStatusOfButtons();
						return false;
					}
				}
			}
		}
		return true;
	}

	private boolean checkLicenseForExecutionFunction() {
		// Remote execution and device execution each need their own license function; on refusal
		// compile and execute are re-enabled.
		boolean isUseRemote = ServiceReference.instance().get(ExecutingService.class).isUseRemoteExecution();
		if (isUseRemote && !LicenseUIManager.canPerformFunction("REMOTE EXECUTION")) {
			btnCompile.setEnabled(true);
			btnExecute.setEnabled(true);
			return false;
		}

		// check license for device execution
		boolean isUseDeviceExe = ServiceReference.instance().get(ExecutingService.class).isUseDeviceExecution();
		if (isUseDeviceExe) {
			// check license Device Action
			LicenseEditions currentLicense = ((LicenseManager) ServiceFactory.instance().get(LicenseManager.class))
					.getCurrentLicense();
			// The device message shows the current license caption, or an empty caption when no
			// license is loaded.
			String licenseCaption = "";
			if (currentLicense != null) {
				licenseCaption = currentLicense.getLicenseCaption();
			}

			String message = String.format(
					WorkstationResource.getInstance().getString("MSG_WS_FUNCTION_REMOTE_EXECUTION_SWITCH_LICENSE"),
					licenseCaption);
			if (!LicenseUIManager.canPerformFunction("DEVICE ACTION", message)) {
				this.btnCompile.setEnabled(true);
				this.btnExecute.setEnabled(true);
				return false;
			}
		}
		return true;
	}

	private boolean validateHost(String host, int port) {
		// The host must answer as a controller and also resolve through InetAddress; each failure
		// shows its own message and re-enables buttons.
		if (!validateController(host, port)) {
			String errMsg = String.format(
					WorkstationResource.getInstance().getString("MSG_CANNOT_CONNECT_CONTROLLER"), host, port);
			logger.info(errMsg);
			Diagnostics.errUser(errMsg);
			this.updateStatusOfButtons();
			return false;
		}

		try {
			InetAddress.getByName(host);
		} catch (Exception e) {
			Diagnostics
					.errUser(Resource.getString("MSG_WS_EXECUTE_REMOTE_INVALID_CONTROLLER_HOST"));
			this.updateStatusOfButtons();
			return false;
		}
		return true;
	}

	/**
	 * Checks whether a controller answers at the given host and port, retrying
	 * once when the first check reports a connection.
	 * 
	 * @return the boolean
	 */
	public static boolean validateController(String host, int port) {

		// A result whose component is "RS_CTRL" counts as a controller; any other answer fails
		// unless the first try reported a connection.
		TAComponentResult validatingResult = ServerManager.getInstance().validateTAComponent(host, port, true);
		if ("RS_CTRL".equals(validatingResult.component)) {
			return true;
		}

		if (validatingResult.isConnect) {
			LoggerUtils.getLogger("com.dralevel.ta.ws.dialogs.execution.ExecuteDialog").info("validateController : RECONNECT.");
			validatingResult = ServerManager.getInstance().validateTAComponent(host, port, true);
			if ("RS_CTRL".equals(validatingResult.component)) {
				return true;
			}
		}
		return false;
	}

	protected void saveExecutionSetting() {
		// Each tab stores its own settings; the startup tab is skipped when it was never created.
		this.generalSettingTab.saveExecutionSetting();
		this.advancedSettingTab.saveExecutionSetting();
		if (prerunSettingTab != null) {
			prerunSettingTab.saveExecutionSetting();
		}
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public void updateButtons() {
		// After the base class update, compile, execute and generate follow the advanced tab's
		// validity as well as the general tab's.
		super.updateButtons();
		this.setEnableExecuteGenerateButton(this.advancedSettingTab.getValidateExecuteGenerateButton());
	}

	public void updateStatusOfButtons() {
		// Move buttons are turned off when one entity or none is listed; lstEntity must be
		// non-null here.
		boolean isEnable = false;
		if (lstEntity.size() <= 1) {
			btnMoveUp.setEnabled(isEnable);
			btnMoveDown.setEnabled(isEnable);
		}

		// Run and save buttons depend only on the node cache being non-empty, which overrides the
		// validity result set by setEnableExecuteGenerateButton.
		if (hashmapTreeNodes != null && hashmapTreeNodes.size() > 0) {
			isEnable = true;
		}
		btnCompile.setEnabled(isEnable);
		btnGenerate.setEnabled(isEnable);
		btnExecute.setEnabled(isEnable);
		btnSaveTestSuite.setEnabled(isEnable);

		// update RunName
		generateTMRunName();
	}

	/**
	 * Generates the run name; a name is derived from the tree node only when
	 * there is exactly one entity.
	 */
	private void generateTMRunName() {
		boolean isTestSuite = false;
		// The array has one slot per cached node but only a single-node cache fills it; with
		// several nodes all slots stay null for generateTMRunName.
		Object[] moduleNames = new Object[hashmapTreeNodes.size()];
		if (hashmapTreeNodes == null) {
			return;
		}
		int len = hashmapTreeNodes.size();
		if (len == 1) {
			CheckVectorNode node = hashmapTreeNodes.elements().nextElement();
			// For one suite the last path segment is used, so a suite at /Regression/Smoke gives
			// Smoke; for one module its node text is used, after variation information is replaced
			// in both cases.
			if (node.getType().equals("test suite")) {
				isTestSuite = true;
				String nodeName = VariationUtil.replaceVariationInformation(node.getName());
				moduleNames[0] = nodeName.substring(nodeName.lastIndexOf("/") + 1, nodeName.length());
			} else {
				moduleNames[0] = VariationUtil.replaceVariationInformation(node.getText());
			}
		}
		String runName = ServiceReference.instance().get(ExecutingService.class)
				.generateTMRunName(moduleNames, isTestSuite, true);

		generalSettingTab.setRunName(runName);
	}

	protected Vector<?> getTreeModelData() {
		// First pass creates and caches a node for each entity not yet cached, keyed by its text,
		// which equals the execute path of a module or "Test Suites" plus the suite path.
		if (hashmapTreeNodes == null) {
			hashmapTreeNodes = new ConcurrentHashMap<String, CheckVectorNode>();
		}
		String strTMName = "";

		if (lstEntity != null && lstEntity.size() > 0) {
			for (Entity ent : lstEntity) {
				if (ent instanceof TestModule) {
					strTMName = VariationUtil.getExecutePath(ent);
				} else {
					strTMName = "Test Suites" + ent.getPath(ent.getTypes().tTestSuiteTree);
				}

				// Cached nodes are reused, so check marks set by the user survive every refresh.
				if (hashmapTreeNodes.containsKey(strTMName)) {
					continue;
				}
				CheckVectorNode cNode = this.createCheckNote(ent);
				if (cNode != null) {
					hashmapTreeNodes.put(cNode.getText(), cNode);
				}
			}
		}

		// Second pass builds the root in list order; an entity that no longer exists leaves a null
		// slot that the readers skip.
		if (lstEntity != null && lstEntity.size() > 0) {
			int size = lstEntity.size();
			CheckVectorNode[] arrNode = new CheckVectorNode[size];
			for (int i = 0; i < size; i++) {
				Entity ent = lstEntity.get(i);

				if (ent.checkExistence(false)) {
					if (ent instanceof TestModule) {
						strTMName = VariationUtil.getExecutePath(ent);
					} else if (ent instanceof TestSuite) {
						strTMName = "Test Suites" + ent.getPath(ent.getTypes().tTestSuiteTree);
					}
					arrNode[i] = hashmapTreeNodes.get(strTMName);
				}
			}
			return new CheckVectorNode("Root", arrNode);
		} else {
			// Null signals an empty list; refreshTree then clears the tree and buttons.
			return null;
		}
	}

	/**
	 * Return CheckVectorNode which holds information of test module or test suite.
	 * 
	 * @param entity
	 * @return
	 */
	protected CheckVectorNode createCheckNote(Entity entity) {
		// Suites get one child per member module, with null slots for members that are not test
		// modules; a suite without modules yields null and is not cached.
		if (entity == null) {
			return null;
		}
		if (entity instanceof TestSuite) {
			TestSuite testSuite = (TestSuite) entity;
			String strTSName = testSuite.getPath(testSuite.getTypes().tTestSuiteTree);
			String strId = testSuite.getId();

			List<Entity> lstTestModule = testSuite.getTestModules();
			if (lstTestModule != null && lstTestModule.size() > 0) {
				int i = 0;
				CheckVectorNode[] arrTestModuleNote = new CheckVectorNode[lstTestModule.size()];

				for (Entity testmodule : lstTestModule) {

					if (testmodule != null && testmodule.getType().equals(entity.getServer().getEs().getTypes()
							.tTestModule)) {
						arrTestModuleNote[i] = this.createCheckNote((TestModule) testmodule);
					}
					i++;
				}
				CheckVectorNode tsVector = new CheckVectorNode(strTSName, arrTestModuleNote, true, getTMTree());

				tsVector.setText("Test Suites" + strTSName);
				tsVector.setId(strId);
				tsVector.SetType(testSuite.getType().toString());
				tsVector.setName(strTSName);
				return tsVector;
			}

		} else if (entity instanceof TestModule) {
			TestModule testModule = (TestModule) entity;

			// The execute path names the node; the plain module name is used when that path is
			// empty.
			String strTMName = VariationUtil.getExecutePath(testModule);
			if (strTMName == null || strTMName.isEmpty()) {
				strTMName = testModule.getName();
			}
			String strTMId = testModule.getId();

			testModule.getLocalCopies();

			// get all test cases of test module
			List<String[]> arrTestCases = testModule.collectTestModuleTC();

			// create the initial and final of test module
			CheckNode[] testCaseNodes = new CheckNode[arrTestCases.size() + 1];
			// The first child is always the checked initialize node.
			testCaseNodes[0] = new CheckNode(TC_NAME_INITIAL,
					WorkstationResource.getInstance().getString("CAPTION_RUN_INITIALIZE"), true);

			// create other test cases
			for (int i = 1; i <= arrTestCases.size(); i++) {
				// A one-element test case entry becomes the finalize node; otherwise the node name
				// is the first element and its label adds the second after a comma, so {"tc01",
				// "login"} shows "tc01,login".
				if (arrTestCases.get(i - 1).length == 1) {
					testCaseNodes[i] = new CheckNode(TC_NAME_FINAL,
							WorkstationResource.getInstance().getString("CAPTION_RUN_FINALIZE"), true);
				} else {
					StringBuilder tc = new StringBuilder(arrTestCases.get(i - 1)[0]);
					if ((arrTestCases.get(i - 1)[1] != null) && (!arrTestCases.get(i - 1)[1].isEmpty())) {
						tc.append(",");
						tc.append(arrTestCases.get(i - 1)[1]);
					}

					testCaseNodes[i] = new CheckNode(arrTestCases.get(i - 1)[0], tc.toString(), true);
				}
			}

			// Every module node and its test cases start checked.
			CheckVectorNode tmVector = new CheckVectorNode(strTMName, testCaseNodes, true, getTMTree());
			tmVector.setText(strTMName);
			tmVector.setId(strTMId);
			tmVector.SetType(testModule.getType().toString());
			tmVector.setName(strTMName);
			return tmVector;

		}
		return null;

	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// List selection changes only re-evaluate the buttons.
		updateStatusOfButtons();
	}

	private void getListLinkTM(List<Entity> entities, Entity entity, List<Entity> listResult) {
		// Recurses into each test folder's descendants, adding each linked entity once by
		// contains, so a link met again through nested folders is not duplicated.
		for (Entity ent : entities) {
			if (ent.getType().equals(entity.getTypes().tTestFolder)) {
				List<Entity> lnkList = ent.getRelatedEntities(ent.getTypes().rLink, null);
				for (Entity lnkEntity : lnkList) {
					if (!listResult.contains(lnkEntity)) {
						listResult.add(lnkEntity);

					}
				}

				List<Entity> list = entity.getServer().getEntityService().getEntitiesRecursive(ent.getId(), null);
				if (CollectionUtils.isNotEmpty(list)) {
					getListLinkTM(list, ent, listResult);
				}

			}

		}
	}

	public void resetDebugProject() {
		// Clears the debug project so a later run or debug request starts without one.
		ServiceFactory.instance().get(DebugServiceController.class).setDebugProject(null);
	}

	private boolean isValidateResultName(String resultName) {

		// Only local results are searched here, unlike isRunLabelExist which also searches the
		// server result tree.
		Result result = ((LocalResults) project.getResultTree().getLocalResults()).findLocalResult(resultName);
		if (result != null) {
			Diagnostics.notifyUser(TAErrorCode.getError(TAErrorCode.WS_ERR_DUPLICATE_RESULT_NAME));
			return false;
		}
		return true;
	}

	private boolean isTestSuiteEmpty(Entity testSuite) {
		// Null or a suite with no member modules counts as empty; the argument must be a TestSuite
		// otherwise.
		if (testSuite == null) {
			return true;
		}

		List<Entity> lstTestModule = ((TestSuite) testSuite).getTestModules();
		if (CollectionUtils.isEmpty(lstTestModule)) {
			return true;
		}
		return false;
	}

	private boolean validateBatchFileGeneration() {
		// Same checks as the compile path, plus the delay rule from sendCompileExecuteCommand; an
		// empty delay is stored as "0".
		String runName = generalSettingTab.getRunName();

		if (isRunLabelExist(runName)) {
			Diagnostics.notifyUser(Resource.getString("MSG_DLG_EXIST_RUN_NAME"));
			return false;
		}

		String reply = NamingService.isValidName(runName);
		if (!reply.equals("ok")) {
			Diagnostics.errUser(reply);
			return false;
		}

		if (generalSettingTab.getDelayTime().isEmpty()) {
			generalSettingTab.setDelayTime("0");
		}

		if (!CoreUtils.isInteger(generalSettingTab.getDelayTime())
				|| CoreUtils.toInteger(generalSettingTab.getDelayTime()) < 0) {
			Diagnostics.errUser(Resource.getString("MSG_WS_DELAY_TIME"));
			return false;
		}

		return true;
	}

	public void setEnableExecuteGenerateButton(boolean bEnable) {
		// Buttons need valid general settings, a non-empty tree and the caller's flag together.
		boolean isValidate = this.generalSettingTab.isAllValid() && !this.isEmptyTMList() && bEnable;

		this.btnCompile.setEnabled(isValidate);
		this.btnExecute.setEnabled(isValidate);
		this.btnGenerate.setEnabled(isValidate);

	}

	/**
	 * Get user-defined data field.
	 * 
	 * @return
	 */
	public Map<String, String> getDataFields() {
		// Values come from the result-field tab when it exists, otherwise a new map; "build
		// number" from the general tab is always added and replaces any value under that key.
		Map<String, String> dataFields = null;
		if (userDefinedFieldTab != null) {
			dataFields = userDefinedFieldTab.getDataFields();
		} else {
			dataFields = new HashMap<String, String>();
		}
		dataFields.put("build number", generalSettingTab.getBuildNumber());

		return dataFields;
	}

	public Entity getEntity() {
		return this.entity;
	}

	public Entity getEntityById(String id) {
		// Compares ids ignoring case and returns the first match, or null when nothing matches or
		// the list is missing.
		if (lstEntity != null) {
			for (int i = 0; i < lstEntity.size(); i++) {
				Entity entity = lstEntity.get(i);
				if (id.equalsIgnoreCase(entity.getId())) {
					return entity;
				}
			}
		}
		return null;
	}

	@Override
	public synchronized void notify(Object object) {
		// Only ResultStatus notifications are handled; any other object is ignored.
		if (object instanceof ResultStatus) {
			ResultStatus status = (ResultStatus) object;
			if (!status.isSuccess() && "SUCCESSFUL".equalsIgnoreCase(status.getMessage())) {
				Diagnostics.warnUser(status.getMessage());
			}
		}
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	public GeneralExecutionSetting getGeneralSettingTab() {
		return generalSettingTab;
	}

	public void setGeneralSettingTab(GeneralExecutionSetting generalSettingTab) {
		this.generalSettingTab = generalSettingTab;
	}

	/**
	 * Check the selected device configurations; warns the user when they are not valid.
	 * 
	 * @return true if device configuration is valid, otherwise return false.
	 */
	private boolean isValidateSelectedDC() {
		// The validator answers the literal "ok" when the selected device configurations are
		// usable; otherwise its text is shown as a warning.
		String message = DesiredCapabilitiesUtils.validateSelectedDC(getSelectedcontrollers());
		if (!"ok".equals(message)) {
			Diagnostics.warnUser(message);
			this.updateStatusOfButtons();
			return false;
		}

		return true;
	}
	
	private void handleDragOnExecution(CheckVectorNode vectornode, int toIndex) {
		// The entity is inserted again right after toIndex and then the old copy is removed: in
		// [A, B, C, D], dragging A to index 2 gives [A, B, C, A, D] and then [B, C, A, D].
		Entity draggedEntity = getEntityById(vectornode.getId());
		int fromIndex = findSelectedId(vectornode.getId());
		String id = vectornode.getId();
		lstEntity.add(toIndex + 1, draggedEntity);

		// When the target is at or before the source, the insertion shifts the old copy one place
		// later, so fromIndex + 1 is removed; toIndex equal to fromIndex removes the new copy and
		// leaves the order unchanged.
		if (toIndex > fromIndex) {
			lstEntity.remove(fromIndex);
		} else {
			lstEntity.remove(fromIndex + 1);
		}

		refreshTree();
		keepSelectedNode(id);
	}
	
	private void updateTreeItem(Entity entity, int index) {
		// Inserts the dropped entity after the given index, then focuses the dialog and refreshes
		// buttons and counts.
		addTreeItem(entity, index);
		requestFocus();
		updateStatusOfButtons();

		updateTestCounting();
	}
	

	@Override
	public void handleEvent(Event event) throws Exception {
		switch (event.getTopic()) {
		case "com/dralevel/ta/execution/ui/update_entity_tree":
			// "ChildIndex" must hold an Integer; "item" is either a tree node, for a drag inside
			// this tree, or an Entity dropped in from elsewhere.
			int entityChild = (Integer) event.getProperties().get("ChildIndex");
			Object obj = event.getProperties().get("item");
			Entity entity;
			if (obj instanceof CheckVectorNode) {
				CheckVectorNode vectorNode = (CheckVectorNode) obj;
				handleDragOnExecution(vectorNode, entityChild);
			} else {
				entity = (Entity) obj;
				updateTreeItem(entity, entityChild);
			}

			break;
		// Other topics, including the get-entity topic the class registers for, are not acted on
		// here.
		default:
			break;
		}
	}
}
