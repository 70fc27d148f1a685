/*
 * Opens the picture-check verification window for a selection of results and loads its model on a
 * SwingWorker. The static isVerifying flag marks an open session: a call made while it is set
 * returns without opening a window, and the wrapper callback clears it when the panel calls
 * call(). doInBackground picks a builder through CPModelFactory, rejects duplicate repository
 * results, then builds, validates and loads the model, publishing one NotifyInfo that process
 * handles on the EDT. done hands the model to CPController and either enables the panel or routes
 * to handleNoPictureChecks. Callers off the EDT block until the session ends.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.checkpicture.model.ModifiedResultInfo;
import com.dralevel.ta.checkpicture.model.NotifyInfo;
import com.dralevel.ta.checkpicture.ui.components.CPErrorDialog;
import com.dralevel.ta.checkpicture.ui.components.panel.TACPCentralPanel;
import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.core.utils.SysUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.BaseEntity;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStaticInfo;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.result.model.ResultInfo;
import com.dralevel.ta.result.model.masterfile.MasterResultFile;
import com.dralevel.ta.toolkit.swing.utils.SwingUtils;

import java.awt.Frame;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.commons.collections.CollectionUtils;

public class VerifyPictureCheckService {
	private static final Logger logger = LoggerUtils.getLogger("VerifyPictureCheckService");
	public static volatile boolean isVerifying = false;

	/**
	 * The new plain Object is not a VerifyPictureCheckCallback, so the wrapper only clears
	 * isVerifying and forwards nothing.
	 */
	public static synchronized void startAndWaitVerifyPictureCheck(final Object object,
			final MasterResultFile masterResultFile, final List<BaseEntity> entityList) {
		Object lockForWait = new Object();
		startAndWaitVerifyPictureCheck(object, masterResultFile, entityList, lockForWait);

	}

	public static synchronized void startAndWaitVerifyPictureCheck(final Object object,
			final MasterResultFile masterResultFile, final List<BaseEntity> entityList, Object callback) {

		if (LoggerUtils.isDebugMode()) {
			logger.debug(SysUtils.instance().logSystemStatistic());
		}		

		if (isVerifying) {
			return;
		}

		isVerifying = true;
		// Result entities of an earlier window would make its submit take a local result for a repository one.
		PictureCheckCache.getInstance().clearCache();

		// The wrapper clears the flag whatever the caller passed; forwarding happens only when the
		// caller's object implements VerifyPictureCheckCallback.
		final VerifyPictureCheckCallback serviceCallback = new VerifyPictureCheckCallback() {

			@Override
			public void call() {
				isVerifying = false;
				if (callback instanceof VerifyPictureCheckCallback) {
					((VerifyPictureCheckCallback) callback).call();
				}
			}

			@Override
			public void callAfterSubmitting(ModifiedResultInfo modifiedResultInfo) {
				if (callback instanceof VerifyPictureCheckCallback) {
					((VerifyPictureCheckCallback) callback).callAfterSubmitting(modifiedResultInfo);
                }
			}
		};

		// The panel appears disabled at once while loading; done enables it only when unverified
		// checks exist.
		final TACPCentralPanel panel = new TACPCentralPanel(serviceCallback);
		panel.setState(Frame.NORMAL);
		panel.setEnabled(false);
		panel.setVisible(true);

		SwingWorker<CPModel, Object> worker = new SwingWorker<CPModel, Object>() {
			@Override
			protected CPModel doInBackground() throws Exception {
				Thread.currentThread().setName("loadResultToCPModel");

				NotifyInfo notifyInfo = null;

				CPModel model = null;
				AbstractCPModelBuilder cpModelBuilder = CPModelFactory.getCpModelBuilder(object, entityList,
						masterResultFile);

				// Stop when the selected results contain duplicates
				if (cpModelBuilder instanceof RepoCPModelBuider) {
					// Duplicate checking applies only to the repository builder; on duplicates the
					// list is published and null returned before the try, so exactly one notice is
					// sent and done sees no model.
					List<BaseEntity> listDup = getListDuplication(entityList);
					if (!listDup.isEmpty()) {
						notifyInfo = new NotifyInfo(NotifyInfo.NotifyType.ERROR, listDup);
						publish(notifyInfo);
						return model;
					}

				}

				boolean isValidModel = false;
				// With no builder nothing is published and null is returned; done then calls
				// handleNoPictureChecks if the panel is still displayable.
				if (cpModelBuilder != null) {
					try {
						// Prepare data
						List<ResultInfo> resultInfors = cpModelBuilder.prepareData();

						// Orchestrate the list of resultInfo to the model
						model = cpModelBuilder.buildCPModel(object, entityList, resultInfors);

						// validate the model
						isValidModel = cpModelBuilder.validateCPModel(model);
						// process uses this notice to decide visibility; an invalid model is still
						// returned to done, just without loaded results.
						notifyInfo = new NotifyInfo(NotifyInfo.NotifyType.VALID, Boolean.valueOf(isValidModel));

						if (isValidModel) {
							// Load the list of new resultInfo to the model
							cpModelBuilder.loadResultToCPModel(model, resultInfors);
						}

					} catch (FileNotFoundException ex) {
						logger.error("The master result file doesn't exits", ex);
						notifyInfo = new NotifyInfo(NotifyInfo.NotifyType.ERROR, "The master result file doesn't exits");
						// This string is not the out-of-memory text, so process shows nothing for
						// it; the model returned may be null or already built.
						return model;
					} catch (OutOfMemoryError ex) {
						logger.error("Out of memory ", ex);
						notifyInfo = new NotifyInfo(NotifyInfo.NotifyType.ERROR,
								CPResource.getString("MSG_ERR_OUT_OF_MEMORY"));
						return model;
					} catch (Exception e) {
						// notifyInfo keeps whatever it held (null, or the VALID notice if the
						// failure came after validation), and that is what the finally publishes;
						// process skips a null chunk through its instanceof check.
						logger.error("loadResultToCPModel", e);
						return model;

					} finally {
						// Runs on every path through the try, including the returns above, so each
						// load publishes once.
						publish(notifyInfo);
					}
				}
				return model;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void process(List<Object> chunks) {
				// Only the first chunk is examined; each doInBackground path publishes at most
				// once.
				boolean isVisible = false;
				if (chunks != null && chunks.size() > 0) {
					Object returnObj = chunks.get(0);
					if (returnObj instanceof NotifyInfo) {
						NotifyInfo notifyInfo = (NotifyInfo) returnObj;
						if (NotifyInfo.NotifyType.VALID.equals(notifyInfo.getType())) {
							// A VALID notice of true shows the panel, still disabled; false leaves
							// it as it is.
							isVisible = ((Boolean) notifyInfo.getValue()).booleanValue();
						} else if (NotifyInfo.NotifyType.ERROR.equals(notifyInfo.getType())) {
							if (notifyInfo.getValue() instanceof String) {
								String valueStr = (String) notifyInfo.getValue();
								// Of string errors only the out-of-memory message is shown to the
								// user; others are only logged in doInBackground.
								if (CPResource.getString("MSG_ERR_OUT_OF_MEMORY").equals(valueStr)) {
									Diagnostics.informUser((String) notifyInfo.getValue());
								}
							} else if (notifyInfo.getValue() instanceof List) {
								// A List value is the duplicate list; each entry's run-tree path
								// becomes one detail line of the error dialog.
								panel.doneLoading();
								List<ResultEntity> listDup = (List<ResultEntity>) notifyInfo.getValue();
								List<String> details = new ArrayList<String>();
								for (ResultEntity dupResultEntity : listDup) {
									details.add(dupResultEntity.getPath(dupResultEntity.getTypes().tRunTree));

								}
								CPErrorDialog dialog = new CPErrorDialog();
								dialog.setSummary(CPResource.getString("MSG_DUP_RESULT_NAME"));
								dialog.setIconSummary(SwingUtils.getIcon(0));
								dialog.setDetails(details);
								dialog.setVisible(true);

								if (dialog.clickedButton.equals("ok") || dialog.clickedButton.equals("cancel")) {
									panel.dispose();
								}
							} else {
								// Any other ERROR value ends the session through
								// handleNoPictureChecks with the wrapper callback.
								CPHelper.handleNoPictureChecks(panel, serviceCallback);
							}
						}
					}
				}

				if (isVisible) {
					panel.setEnabled(false);
					panel.setVisible(isVisible);
				}
			}

			@Override
			protected void done() {
				CPModel model = null;
				try {
					// get() returns doInBackground's result; any exception it raises is logged by
					// the catch below.
					model = get();
					if (model != null) {
						// A LinkedHashMap keeps modules in the order initPictureCheckModels adds
						// them, and the same map becomes the controller's current mapping.
						Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping = new LinkedHashMap<>();
						CPStaticInfo staticInfo = CPController.getInstance().initPictureCheckModels(model,
								modelMapping);
						// The panel is enabled only when at least one check is unverified;
						// otherwise the session is ended through handleNoPictureChecks.
						if (staticInfo.getnNotVerified() > 0) {
							panel.setRootModel(model, staticInfo);

							CPController.getInstance().setCurrentModelMapping(modelMapping);
							panel.setEnabled(true);
							panel.setVisible(true);
							panel.toFront();
						} else {
							CPHelper.handleNoPictureChecks(panel, serviceCallback);
						}
					} else if (panel.isDisplayable()) {
						CPHelper.handleNoPictureChecks(panel, serviceCallback);
					}
					
					if(LoggerUtils.isDebugMode()){
						logger.debug("###### After loading model #######");
						logger.debug(SysUtils.instance().logSystemStatistic());
					}					

					// Runs on every path that doesn't throw, including after the duplicate branch
					// already called doneLoading.
					panel.doneLoading();

				} catch (Exception e) {
					logger.error("startVerifyPictureCheck - done", e);
				}
			}
		};

		worker.execute();
		try {
			// Waiting on the EDT would freeze Swing, so EDT callers return at once. Other threads
			// block until call() has cleared isVerifying (the panel may close before this point).
			if (!SwingUtilities.isEventDispatchThread()) {
				synchronized (serviceCallback) {
					// The loop re-checks the flag so a wakeup while the session is still open goes
					// back to waiting.
					while (isVerifying) {
						serviceCallback.wait();
					}
				}
			}
		} catch (InterruptedException e) {
			logger.error("<startAndWaitVerifyPictureCheck> while waiting", e);
		}
	}

	/**
	 * Collects the selection plus each selected result's chain of ResultEntity ancestors, skipping
	 * ones already present by equals, then compares every ordered pair. A later entry is reported
	 * when it has the same name as an earlier one and both share a non-null run ID. Example: three
	 * selected results all named T with run ID 7 give the second, then the third, then the third
	 * again (pair two-three), so entries can repeat. Empty or null input yields an empty list.
	 */
	private static List<BaseEntity> getListDuplication(List<BaseEntity> entityList) {
		if (CollectionUtils.isEmpty(entityList)) {
			return new ArrayList<BaseEntity>();
		}
		List<BaseEntity> listAllResultEntity = new ArrayList<BaseEntity>();
		listAllResultEntity.addAll(entityList);
		
		for (BaseEntity en : entityList) {
			if (en instanceof ResultEntity) {
				ResultEntity rsE = (ResultEntity) en;
				for (Entity parentE = rsE.getParent(); parentE != null && parentE instanceof ResultEntity; parentE = parentE
						.getParent()) {
					if (!listAllResultEntity.contains(parentE)) {
						listAllResultEntity.add((ResultEntity) parentE);
					}
				}
			}
		}
		List<BaseEntity> listDup = new ArrayList<BaseEntity>();
		// Checks duplication
		for (int i = 0; i < listAllResultEntity.size() - 1; i++) {
			// A null name skips the entry as the earlier side; as the later side it simply fails
			// equals.
			if (listAllResultEntity.get(i).getName() != null) {
				for (int j = i + 1; j < listAllResultEntity.size(); j++) {
					ResultEntity resultX = (ResultEntity) listAllResultEntity.get(i);
					ResultEntity resultY = (ResultEntity) listAllResultEntity.get(j);

					String runIdX = resultX.getSetting(resultX.getTypes().sRunID);
					String runIdY = resultY.getSetting(resultY.getTypes().sRunID);
					// duplicate test case
					if (resultX.getName().equals(resultY.getName())) {
						// duplicate RunID
						if (runIdX != null && runIdX.equals(runIdY)) {
							listDup.add(listAllResultEntity.get(j));
						}
					}
				}
			}
		}

		return listDup;
	}

	/**
	 * call ends the session after the wrapper clears isVerifying; callAfterSubmitting passes the
	 * modified result info on unchanged.
	 */
	public interface VerifyPictureCheckCallback {
		void call();

		void callAfterSubmitting(final ModifiedResultInfo modifiedResultInfo);
	}

}
