/*
 * Coordinates manual verification of picture checks shown in a GUI, and keeps equivalent picture
 * checks in different test modules in step. initPictureCheckModels walks a model tree, counts
 * statuses and fills a map from each test module to its picture checks. The overloads without a
 * map parameter use the map stored by setCurrentModelMapping; the others take one explicitly.
 * Picture checks with status CLONE are copies: getRealPictureCheck and getRealBaseline resolve
 * them to the non-clone original, and edits made there are copied to each equivalent check, which
 * is then marked CLONE. submit hands the result to a service for persistence, and release empties
 * the map.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.checkpicture.model.ModifiedResultInfo;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.constant.TAConst;
import com.dralevel.ta.core.utils.naming.NamingUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.checkpicture.CPBaselineModel;
import com.dralevel.ta.model.checkpicture.CPDBStatus;
import com.dralevel.ta.model.checkpicture.CPDatabaseInfo;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPModelType;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStaticInfo;
import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.model.checkpicture.LoginCPInfo;
import com.dralevel.ta.model.checkpicture.PictureMetaData;
import com.dralevel.ta.model.error.CPProblem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;

public class CPController {
	
	
    private static final Logger logger = LoggerUtils.getLogger(CPController.class.getSimpleName());
	
	/**
	 * Holder idiom: the JVM creates the instance once, when getInstance first loads this nested
	 * class.
	 */
	private static class InstanceHolder {
		private static final CPController instance = new CPController();
	}

	public static CPController getInstance() {
		return InstanceHolder.instance;
	}
	
	/**
	 * Shared default map for the overloads without a map parameter. setCurrentModelMapping
	 * replaces the reference without copying, so release clears the caller's map too.
	 */
	Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping = new HashMap<>();
	
    public void setCurrentModelMapping(Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping) {
		this.modelMapping = modelMapping;
	}
    
    
    public String renameBaseline(CPModel baseline, String newName){
    	return renameBaseline(baseline, newName, modelMapping);
    }
    
    /**
     * Returns null when the model is not a baseline, the validation message when the name is
     * rejected, and "ok" after renaming. The rename is applied to the real (non-clone) baseline
     * and, matched by name, to the baseline in each other equivalent picture check, which is then
     * marked CLONE.
     */
    public String renameBaseline(CPModel baseline, String newName, Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping) {
        if (baseline != null && baseline.getType() == CPModelType.CP_BASELINE) {
        	CPBaselineModel realBL = getRealBaseline((CPBaselineModel) baseline, modelMapping);
            String result = validateName(realBL, newName);
            if (!result.equals("ok")) {
                return result;
            }
            // Matching uses the old name, so this loop must run before realBL.setName below
            // changes it.
            modelMapping.entrySet().forEach(entry -> {
            	for (CPPictureCheckModel  cp : entry.getValue()) {
            		if(cp != realBL.getParent() && cp.isTheSamePictureCheckWith((CPPictureCheckModel) realBL.getParent())) {
                		List<CPModel> children = cp.getChildren();
                		for (CPModel child : children) {
                			if(realBL.getName().equals(child.getName())){
                				child.setName(newName);
                				((CPBaselineModel)child).setDbStatus(CPDBStatus.CLONE);
                				break;
                			}
						}
                		
                		// An equivalent check whose database status is neither NONE nor CLONE is
                		// an unexpected second original; it is logged and its status is left
                		// unchanged.
                		if (cp.getDbStatus() == CPDBStatus.NONE) {
            				cp.setDbStatus(CPDBStatus.CLONE);							
						} else if (cp.getDbStatus() != CPDBStatus.CLONE) {
            				logger.error("<renameBaseline> Found duplicate PC '{}'", cp);
            			}
                	}	
				}
            });
            
			realBL.setName(newName);
			// A baseline never saved (blank id) or still NEW needs no RENAME, because it will be
			// inserted with the new name.
			if (StringUtils.isNotBlank(realBL.getId()) && realBL.getDbStatus() != CPDBStatus.NEW) {
				realBL.setDbStatus(CPDBStatus.RENAME);
			}

			return result;
		}

        return null;
    }

    
    /**
     * Returns the sentinel "ok" or a localized error. Length is measured on the trimmed name, so a
     * name padded with spaces passes if its trimmed text fits MAX_NAME_LENGTH. The duplicate check
     * also uses the trimmed name.
     */
    private String validateName(CPBaselineModel blModel, String newName) {    	
        String reply = "ok";
        if (newName.trim().length() > TAConst.MAX_NAME_LENGTH) {
        	logger.error(Resource.getString("MSG_INVALID_NAME_TOO_LONG"));
        	reply = Resource.getString("MSG_INVALID_NAME_TOO_LONG");
        } else {
        	reply = NamingUtils.isValidNameBaseline(newName);
        }
        
        if (reply.equals("ok")) {
        	newName = newName.trim();
            if (blModel != null && blModel.isDuplicateName(newName)) {
                reply = String.format(Resource.getString("MSG_ERROR_DUPLICATE_NAME"), newName);
            }
        }
        return reply;
    }
    
    public void submitOnGUI(CPBaselineModel baseline, CPStaticInfo staticInfo){
    	submitOnGUI(baseline, staticInfo, modelMapping);
    }    
    
    /**
     * Acts only on baselines whose status is PASSED_OVERRIDE_BASELINE. The parent's current
     * picture and metadata become the real baseline's, and any exception is logged and stops the
     * remaining steps.
     */
    public void submitOnGUI(CPBaselineModel baseline, CPStaticInfo staticInfo, Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping){
        if (baseline.getModifiedStatus() == CPStatus.PASSED_OVERRIDE_BASELINE) {
            try {
            	CPPictureCheckModel pictureCheck = (CPPictureCheckModel) baseline.getParent();
            	
            	CPBaselineModel realBL = getRealBaseline(baseline, modelMapping);
            	realBL.setPictureFile(pictureCheck.getPictureFile());
            	realBL.setMetaData(pictureCheck.getMetaData());
            	
            	
            	// Only when the parent reports that it accepted the status change are the database
            	// status, the propagation and the pass count touched.
            	if(pictureCheck.setModifiedStatus(CPStatus.PASSED_OVERRIDE_BASELINE)) {
            		if (StringUtils.isNotBlank(realBL.getId())) {
	    				realBL.setDbStatus(CPDBStatus.UPDATE);					
					}
					
					updateOtherBaseline(realBL, staticInfo, modelMapping);
					staticInfo.submitPass();
            	}    
            } catch (Exception e) {
				logger.error("<submitOnGUI>", e);
			}
        }
    }  
    
    
    /**
     * Returns the argument itself when it has no parent or when nothing matches. A child of the
     * real picture check matches when its id is non-blank and equals the argument's id, or when
     * the names are equal. CLONE children seen before the match are logged.
     */
    public CPBaselineModel getRealBaseline(CPBaselineModel baseline, Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping){
    	if (baseline == null || baseline.getParent() == null) {
			return baseline;
		}
    	
    	CPPictureCheckModel realPic = getRealPictureCheck((CPPictureCheckModel)baseline.getParent(), modelMapping);    	
    	for (CPModel child: realPic.getChildren()) {
    		CPBaselineModel bl = (CPBaselineModel)child;
    		if (StringUtils.isNotBlank(bl.getId()) && bl.getId().equals(baseline.getId()) || bl.getName().equals(baseline.getName())) {
				return bl;
			} else if (bl.getDbStatus() == CPDBStatus.CLONE) {
				logger.error("<getRealBaseline> found clone baseline '{}' inside realPC", bl);
			}
		}
    	
    	return baseline;
    }
    
    /**
     * For each equivalent picture check other than the real baseline's parent, copies metadata and
     * picture file onto the baseline matched by id or name and marks that baseline CLONE. If the
     * check allows modifying and its own metadata equals the baseline's, both are set to
     * PASSED_OVERRIDE_BASELINE and a pass is counted.
     */
    private void updateOtherBaseline(CPBaselineModel realBaseline, CPStaticInfo staticInfo, Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping){
    	if (realBaseline == null) {
    		return;
		}
    	
    	for (Map.Entry<CPTestModuleModel, List<CPPictureCheckModel>> entry: modelMapping.entrySet()) {
    		for (CPPictureCheckModel  cp : entry.getValue()) {
	    		if(cp != realBaseline.getParent() && cp.isTheSamePictureCheckWith((CPPictureCheckModel) realBaseline.getParent())) {
	        		List<CPModel> children = cp.getChildren();
	        		
	        		CPBaselineModel otherBL = null;
            		for (CPModel child : children) {
            			otherBL = (CPBaselineModel)child;
            			if((StringUtils.isNotBlank(realBaseline.getId()) && realBaseline.getId().equals(otherBL.getId()))|| realBaseline.getName().equals(otherBL.getName())){
            				try {
            					otherBL.setMetaData(realBaseline.getMetaData());
            					otherBL.setPictureFile(realBaseline.getPictureFile());
            					otherBL.setDbStatus(CPDBStatus.CLONE);
        					} catch (Exception e) {
        						// A failed copy leaves this baseline unmatched, and the search
        						// moves on to the next child.
        						otherBL = null;
        						logger.error("<updateOtherBaseline>", e);
        						continue;
        					}
            				
            				break;
            			}
					}
            		
            		try {
	            		if (otherBL != null && !cp.isNotAllowModifying() 
	            				&& cp.getMetaData().equals(realBaseline.getMetaData())) {
							cp.setModifiedStatus(CPStatus.PASSED_OVERRIDE_BASELINE);
							otherBL.setModifiedStatus(CPStatus.PASSED_OVERRIDE_BASELINE);
							staticInfo.submitPass();
						}
	            		
	            		// The check is marked CLONE even when its status was not changed, so
	            		// getRealPictureCheck later treats it as a copy.
	            		cp.setDbStatus(CPDBStatus.CLONE);
            		} catch (Exception e) {
            			logger.error("updateOtherBaseline", e);
            		}
	    		}	
			}
		}
    }

    public void submitOnGUI(CPPictureCheckModel pictureCheck, CPStaticInfo staticInfo){
    	submitOnGUI(pictureCheck, staticInfo, modelMapping);
    }
    
    /**
     * The cases fall through on purpose. PASSED marks the check NEW and then continues as
     * PASSED_NEW_BASELINE, which drops the old baselines. That in turn continues as
     * PASSED_ADD_VARIATION, which adds a temporary baseline copied to equivalent checks. All four
     * of these statuses count one pass, FAIL_CONFIRM counts one fail, and other statuses change
     * nothing.
     */
    public void submitOnGUI(CPPictureCheckModel verifiedPictureCheck, CPStaticInfo staticInfo, Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping) {
    	// Baselines are attached to the real picture check, so verifying a clone updates its
    	// original.
    	CPPictureCheckModel realPicCheck = getRealPictureCheck(verifiedPictureCheck, modelMapping);
    	
    	// submit on GUI
        switch (verifiedPictureCheck.getModifiedStatus()) {
	        case PASSED:
	        	verifiedPictureCheck.setDbStatus(CPDBStatus.NEW);
	            //No break here 
	        case PASSED_NEW_BASELINE:
	        	//delete previous baselines before adding the new one
	        	removeBaselines(realPicCheck);
	           //No break here
	        case PASSED_ADD_VARIATION:
	        	// The temporary baseline takes the verified check's picture and metadata, but its
	        	// name is suggested by the real check, whose children it joins.
	        	CPBaselineModel baseline = createNewTempBaseline(verifiedPictureCheck, realPicCheck.suggestNewBaselineName());        	
	        	realPicCheck.addChild(baseline);
                getInstance().updateOtherCPHavingSameName(verifiedPictureCheck.getModifiedStatus(), staticInfo, realPicCheck, baseline, modelMapping);
	        	//No break here
	        case PASSED_WITHOUT_BASELINE:
	        	staticInfo.submitPass();
	            break;
	        case FAIL_CONFIRM:            	
	            staticInfo.submitFail();
	            break;
	        default:
	            break;
        }        
    }
    
    /**
     * Saved baselines (neither NEW nor CLONE) are marked DELETE and kept as deleted children for
     * later persistence. Unsaved ones are simply dropped when all children are removed.
     */
    private void removeBaselines(CPPictureCheckModel pictureCheck) {
		for (CPModel model : pictureCheck.getChildren()) {
			if (model.getType() == CPModelType.CP_BASELINE) {
				CPBaselineModel bl = (CPBaselineModel)model;
				if (bl.getDbStatus() != CPDBStatus.NEW && bl.getDbStatus() != CPDBStatus.CLONE) {
					bl.setDbStatus(CPDBStatus.DELETE);
					pictureCheck.addDeletedChild(bl);
				}
			}
		}
		pictureCheck.removeAllChildren();

	}

    
    /**
     * Only a CLONE picture check is resolved. The first non-clone equivalent check found while
     * iterating the map is returned, or the argument itself if none exists; HashMap iteration
     * order decides which match comes first.
     */
    private CPPictureCheckModel getRealPictureCheck(CPPictureCheckModel clonePictureCheck, 
			Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping){
		
		if (clonePictureCheck.getDbStatus() == CPDBStatus.CLONE) {
			for (Map.Entry<CPTestModuleModel, List<CPPictureCheckModel>> entry: modelMapping.entrySet()) {
				Optional<CPPictureCheckModel> findFirst = entry.getValue().stream()
						.filter(p -> { return p.getDbStatus() != CPDBStatus.CLONE && clonePictureCheck.isTheSamePictureCheckWith(p);}).findFirst();
						
						if(findFirst.isPresent()){
							return findFirst.get();
						}
			
			}
		}
		
		return clonePictureCheck;
	}
    
    /**
     * Builds an unsaved (NEW) temporary baseline from the parent's current picture. A metadata
     * failure is logged and the baseline is still returned.
     */
    public static CPBaselineModel createNewTempBaseline(CPPictureCheckModel parent, String name){
    	CPBaselineModel baseline = new CPBaselineModel(parent);    	
    	baseline.setName(name);
    	baseline.setTempBaseline(true);
    	baseline.setPictureFile(parent.getPictureFile()); 
    	try {
    		baseline.setMetaData(parent.getMetaData());
        } catch (Exception e) {
        	logger.error("<createNewTempBaseline>", e);
        }
    	
    	baseline.setDbStatus(CPDBStatus.NEW);
    	
    	return baseline;    	
    }

    /**
     * Handles each equivalent picture check other than pc. For PASSED_NEW_BASELINE its baselines
     * are cleared first. If it is unmodified or auto-modified, allows modifying and has metadata,
     * it is auto-set to PASSED when its metadata equals the new baseline's, taking pc's comment
     * and counting a pass; otherwise it is set to FAILED. A clone of the baseline is then added
     * and the check marked CLONE.
     */
    public void updateOtherCPHavingSameName(CPStatus newStatus, CPStaticInfo staticInfo, CPPictureCheckModel pc, CPBaselineModel newBaseline, Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping) {
    	if (newBaseline == null) {
    		return;
		}
    	
    	for (Map.Entry<CPTestModuleModel, List<CPPictureCheckModel>> entry: modelMapping.entrySet()) {
    		List<CPPictureCheckModel> pictureCheckModels = entry.getValue();    		
        	for (CPPictureCheckModel  otherCP : pictureCheckModels) {    		
	            if(pc != otherCP && pc.isTheSamePictureCheckWith(otherCP)){	               
	               try {
		            	if (newStatus == CPStatus.PASSED_NEW_BASELINE) {
		            		otherCP.removeAllChildren();
						}
		            	
	            		if (((otherCP.isModified() && otherCP.isAutoModifiedStatus()) || !otherCP.isModified()) 
	            			&& !otherCP.isNotAllowModifying()) {
	            			PictureMetaData pictureChecksum = otherCP.getMetaData();
	            			if (pictureChecksum != null) {
	            				PictureMetaData baselineCheckSum = newBaseline.getMetaData();
	            				otherCP.setAutoModifiedStatus(true);
	                        if (baselineCheckSum != null && baselineCheckSum.equals(pictureChecksum)) {
	        				    otherCP.setModifiedStatus(CPStatus.PASSED);
        					    otherCP.setComment(pc.getComment());
				            	staticInfo.submitPass();							
        					} else {
        						otherCP.setAutoModifiedStatus(true);									
        						otherCP.setModifiedStatus(CPStatus.FAILED);
        					}		
		            }				
				}
	            
	            otherCP.addChild(newBaseline.cloneTempBaselineModel(otherCP));
	            otherCP.setDbStatus(CPDBStatus.CLONE);							
		} catch (Exception e) {
			logger.error("updateOtherCPHavingSameName", e);
		}
	        }
	    }			
		}
	    
    }
    
    public CPProblem submit(CPModel rootModel, ModifiedResultInfo modifiedResultInfo) {
    	return submit(rootModel, modelMapping, modifiedResultInfo);
     }    
    
    /**
     * The factory is given the map and returns the service that performs the whole submit and
     * reports problems as a CPProblem.
     */
    public CPProblem submit(CPModel rootModel, Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping, ModifiedResultInfo modifiedResultInfo) {
    	AbstractSubmitPictureService submitPicture = SubmitPictureServiceFactory.getSubmitPictureService(modelMapping);
        return submitPicture.submit(rootModel, modifiedResultInfo);
     }
    
    public void release() {
    	modelMapping.clear();
    }
    
    /**
     * Recursively finds all picture checks under root, adds them to modelMapping and collects their statistics.
     */
    public CPStaticInfo initPictureCheckModels(CPModel root, Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping) {
    	// A leaf yields empty statistics. Children that are not picture checks are recursed into
    	// and their counts added. Each picture check is counted by its native status and
    	// registered in the map, but its own children are not visited.
    	if (root.getChildCount() == 0) {
 		    return new CPStaticInfo();	
 		}
		
		CPStaticInfo staticInfo = new CPStaticInfo();	
		List<CPModel> children = root.getChildren();
		for (CPModel cpModel : children) {
			if (cpModel.getType() != CPModelType.CP_PICTURECHECK) {
				staticInfo.addStats(initPictureCheckModels(cpModel, modelMapping));
			}else {
				CPPictureCheckModel pictureCheckModel = (CPPictureCheckModel)cpModel;
				switch (pictureCheckModel.getNativeStatus()) {
					case FAIL_CONFIRM:
						staticInfo.increaseFail();
						break;
					case INITIAL:
						// An INITIAL check that already has baselines gets modified status FAILED;
						// either way it counts as not verified.
						if (pictureCheckModel.getChildCount() > 0) {
							pictureCheckModel.setModifiedStatus(CPStatus.FAILED);
						}
						
						staticInfo.increaseNotVerify();
						break;
					case FAILED:
						staticInfo.increaseNotVerify();
						break;
					// Any other native status, for example PASSED, counts as a pass.
					default:
						staticInfo.increasePass();
						break;
				}
				
				updateModel(pictureCheckModel, modelMapping);
			}
		
		}
		return staticInfo;
	}  
    
    /**
     * A picture check without a test module ancestor is not registered. The list is appended
     * without a duplicate check, so running initPictureCheckModels twice on the same map lists
     * each check twice.
     */
    private void updateModel(CPPictureCheckModel pictureCheckModel, Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping){
    	CPModel cpModel = pictureCheckModel.getNearestParentByType(CPModelType.CP_TESTMODULE);
    	if(cpModel == null){
    		return;
    	}
    	
    	CPTestModuleModel testModuleModelParent = (CPTestModuleModel) cpModel;
    	List<CPPictureCheckModel> pictureCheckModels = modelMapping.get(testModuleModelParent);
    	if (pictureCheckModels == null) {
 		   pictureCheckModels = new ArrayList<>();
 	     }

    	pictureCheckModels.add(pictureCheckModel);
 	  	modelMapping.put(testModuleModelParent,pictureCheckModels);
    }
    
    /**
     * Returns true at once when dbInfo equals the current database and has the same project id,
     * copying the current user id into dbInfo. Otherwise it tries to log in with the credentials
     * remembered for dbInfo in the current user's history, then with the current credentials. A
     * null dbInfo, or two failed logins, gives false.
     */
    public boolean autoLogin(CPDatabaseInfo dbInfo) {
        CPDatabaseInfo currentCPDatabase = CPLoginManager.getInstance().getCurrentCPDatabase();
		if (dbInfo != null && dbInfo.equals(currentCPDatabase)
                && dbInfo.getProjectId().equals(currentCPDatabase.getProjectId())) {
            dbInfo.setUserIdLogin(currentCPDatabase.getUserIdLogin());
            return true;
        }
		
        if (dbInfo != null) {
            StringBuilder errorMsg = new StringBuilder();
            LoginCPInfo loginCPInfo = null;
            loginCPInfo = CPLoginManager.getInstance().getLoginHistory().get(dbInfo);
            if (loginCPInfo != null && CPRSService.getInstance().login(dbInfo, loginCPInfo, errorMsg)) {
                return true;
            }

            loginCPInfo = CPLoginManager.getInstance().getCurrentCPLoginInfo();
            if (loginCPInfo != null && CPRSService.getInstance().login(dbInfo, loginCPInfo, errorMsg)) {
                return true;
            }
        }

        return false;
    }    	
}
