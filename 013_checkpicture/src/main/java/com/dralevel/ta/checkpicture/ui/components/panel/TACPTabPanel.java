/*
 * Holds five tabs showing a selected node's current image, baseline, differences, flashing
 * comparison and report, and reloads the visible tab whenever the tree selection or the selected
 * tab changes. Each reload runs on a TASwingWorker tied to the status bar: the background part
 * resolves the baseline image for seletedModel and hands it to the tab, and done refreshes the tab
 * from the model. initialize must run first, because reloads use the status bar and the tabs it
 * creates.
 */
package com.dralevel.ta.checkpicture.ui.components.panel;

import com.dralevel.ta.checkpicture.business.CPRSService;
import com.dralevel.ta.checkpicture.ui.components.TACPTabFactory;
import com.dralevel.ta.checkpicture.ui.components.TACPTabType;
import com.dralevel.ta.checkpicture.ui.components.tab.TACPAbstractTab;
import com.dralevel.ta.checkpicture.ui.components.tree.TACPTreeNode;
import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.checkpicture.CPBaselineModel;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureModel;
import com.dralevel.ta.model.error.CPProblem;
import com.dralevel.ta.toolkit.swing.TAStatusBar;
import com.dralevel.ta.toolkit.swing.TASwingWorker;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TACPTabPanel extends JPanel implements Observer {

	private final Logger logger = LoggerUtils.getLogger("TACPTabPanel");

	private static final long serialVersionUID = 3186193165736812114L;

	private JTabbedPane tabPane = new JTabbedPane();

	private TACPAbstractTab currentTab;

	private TACPAbstractTab baselineTab;

	private TACPAbstractTab diffImgTab;

	private TACPAbstractTab flashingTab;

	private TACPAbstractTab reportTab;

	/**
	 * Node model shown in the tabs; null when nothing is selected.
	 */
	private CPModel seletedModel;

	private String CAPTION_BASELINE = CPResource.getString("CAPTION_BASELINE");

	private TAStatusBar statusBar = null;

	private void initTabs() {
		this.currentTab = TACPTabFactory.createTab(TACPTabType.IMAGE_CURRENT);
		this.baselineTab = TACPTabFactory.createTab(TACPTabType.IMAGE_BASELINE);
		this.diffImgTab = TACPTabFactory.createTab(TACPTabType.DIFFERENT_COMPARATOR);
		this.flashingTab = TACPTabFactory.createTab(TACPTabType.FLASHING_COMPARATOR);
		this.reportTab = TACPTabFactory.createTab(TACPTabType.REPORT);

	}

	public void initialize(TAStatusBar statusBar) {
		this.statusBar = statusBar;
		initTabs();
		tabPane.addTab(CPResource.getString("CAPTION_CURRENT"), currentTab);
		tabPane.addTab(CAPTION_BASELINE, baselineTab);
		tabPane.addTab(CPResource.getString("CAPTION_DIFFERENCE"), diffImgTab);
		tabPane.addTab(CPResource.getString("CAPTION_FLASHING"), flashingTab);
		tabPane.addTab(CPResource.getString("CAPTION_REPORT"), reportTab);
		// Registered after the tabs are added, so the selection change JTabbedPane fires when its
		// first tab is added does not start a reload before any node is chosen.
		tabPane.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				updateSeletedTab();
			}
		});
		setLayout(new BorderLayout());
		add(tabPane, BorderLayout.CENTER);
	}

	private void updateSeletedTab() {
		// Captured now, so a worker keeps filling the tab that was visible when it started even if
		// the user switches tabs.
		final TACPAbstractTab selectedTab = (TACPAbstractTab) tabPane.getSelectedComponent();
		TASwingWorker worker = new TASwingWorker(true, statusBar) {

			@Override
			protected Object doInBackground() throws Exception {
				CPModel baselineModel = null;

				if (seletedModel != null)
				switch (seletedModel.getType()) {
				case CP_PICTURECHECK:
					baselineModel = seletedModel.getChildByIndex(0);
					break;
				case CP_BASELINE:
					baselineModel = seletedModel;
					break;
				}
				CPProblem prob = new CPProblem();
				File baselineImage = null;
				if (baselineModel != null) {
					// A baseline with an id is fetched through CPRSService, keeping only the first
					// reported error on the model; one without an id uses its own picture file.
					if (StringUtils.isNotBlank(baselineModel.getId())) {
						baselineImage = CPRSService.getInstance().getBaselineImage((CPBaselineModel) baselineModel, prob);
						if (!prob.isOk())
							baselineModel.setError(prob.getErrors().get(0));
					} else
						baselineImage = ((CPPictureModel) baselineModel).getPictureFile();
				}
				selectedTab.setBaselineImage(baselineImage);
				return null;
			}

			public void done() {
				statusBar.stop();
				// seletedModel is read again here, when the worker finishes, not captured when it
				// started.
				selectedTab.updateUI(seletedModel);
			}
		};
		statusBar.start(worker);
		statusBar.setText(CPResource.getString("MSG_LOADING_IMAGE"));
		worker.execute();
	}

	public void updateSelectedTab(Object selectedNode) {
		try {
			if (selectedNode == null)
				this.seletedModel = null;
			else
				this.seletedModel = ((TACPTreeNode) selectedNode).getModel();
			updateSeletedTab();
			String titleName = CAPTION_BASELINE;
			// Only a selected baseline renames tab 1, the baseline tab; names over 10 characters
			// keep 9 plus an ellipsis, so abcdefghijkl becomes abcdefghi..., and any other
			// selection restores the default caption.
			if (this.seletedModel != null && this.seletedModel instanceof CPBaselineModel) {
				titleName = this.seletedModel.getName();
				if (titleName != null && titleName.length() > 10) {
					titleName = titleName.substring(0, 9);
					titleName += "...";
				}

			}
			final String temp = titleName;
			tabPane.setTitleAt(1, temp);
		} catch (Exception e) {
			// A node that is not a TACPTreeNode fails the cast and is only logged, with no reload
			// and the title unchanged.
			logger.error("<updateSelectedTab>", e);
		}
	}

	@Override
	public void update(Observable o, Object selectedNode) {
		updateSelectedTab(selectedNode);
	}

}
