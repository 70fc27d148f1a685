/*
 * Resolves the test modules related to a selected result, result entity or list of them and runs
 * them through UIAction_Execute. isApplicable decides whether the action is offered.
 * actionPerformed fills entity or entityList from the current selection and then runs either one
 * module or a list of modules. When a related test is missing, warningMessage asks whether to go
 * on, and it can set isIgnoreMissingTests so that later misses in the same run skip the prompt.
 */
package com.dralevel.ta.execution.ui.action;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.model.BaseEntity;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.core.component.AbstractMainForm;
import com.dralevel.ta.workstation.core.dialogs.TAMessageBox;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.commons.collections.CollectionUtils;

public class UIAction_ExecuteRelatedTest extends UIAction {

	private static final long serialVersionUID = 5015270029251587776L;
	/**
	 * Set by warningMessage when the user confirms with the remember option ticked. It lives only
	 * for one actionPerformed call, because the finally block clears it.
	 */
	private boolean isIgnoreMissingTests = false;
	
  public UIAction_ExecuteRelatedTest() {
    super(UIResource.getString("CAPTION_EXECUTE_RELATED_TEST"));
  }

  public UIAction_ExecuteRelatedTest(String caption) {
    super(caption);
  }

  @Override
  public boolean isApplicable(Object value, String menuCaption) {
    // A Result always qualifies. Any other Entity needs type id "44", and a non-admin user must
    // also be assigned to its project.
    if (value instanceof Result)
      return true;
    if (!(value instanceof Entity))
      return false;
    Entity entity = ((Entity) value);
    if (!"44".equals(entity.getType().getId()))
        return false;
    return !isAdminGroup(entity.getServer().getUser()) ?  isAssignedToProject(entity) : true;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      // A lone ResultEntity is replaced by its test module so that the TestModule branch below
      // runs it. If the module is missing and the user cancels, nothing runs.
      if (this.entity instanceof ResultEntity && CollectionUtils.isEmpty(this.entityList)) {
    	Entity entityRelatedTest = ((ResultEntity) this.entity).getTestModule();
        if (entityRelatedTest != null) {
        	this.entity = entityRelatedTest;
        } else if (!warningMessage(this.entity.getName())) {
          return;
        }
      } else if (this.object instanceof Result && (this.entityList == null || this.entityList.size() == 0)) {
        Result result = (Result) object;       
        // Cleared first so that a blank module id or a failed lookup both leave entity null and
        // lead to the warning.
        this.entity = null;
        if (StringUtils.isNotBlank(result.getTestModuleId())) {
        	this.entity = result.getProject().getEs().getEntity(result.getTestModuleId());
        } 
        if (this.entity == null && !warningMessage(((Result)this.object).getName())) {
        	 return;
        }
      } else if (this.object instanceof List) {
    	@SuppressWarnings("unchecked")
		List<BaseEntity> results = (List<BaseEntity>)this.object;
        this.entityList = new ArrayList<>();
        for (BaseEntity baseEntity : results) {
          if (baseEntity == null) {
            continue;
          }
          if (baseEntity instanceof Result) {
            Result result = (Result) baseEntity;
            if (result.getTestModuleId() == null) {
              if (!isIgnoreMissingTests && !warningMessage(result.getName())) {
                return;
              }
            } else {
            	Entity tm = result.getProject().getEs().getEntity(result.getTestModuleId());
	            if (tm != null) {
	              this.entityList.add(tm);
	            } else if (!isIgnoreMissingTests && !warningMessage(result.getName())) {
	              return;
	            }
            }
          } else if (baseEntity instanceof ResultEntity) {
            this.entityList.add(baseEntity);
          }
        }
      }
      // A single test module takes precedence over any list; it is selected in the explorer before
      // it is executed alone.
      if (this.entity instanceof TestModule ) {
    	AppContext.getContext().getUIController().getExplorer().setSelectionEntity(this.entity);
    	UIAction_Execute executeAct = new UIAction_Execute();
        executeAct.setEntity(this.entity);
        executeAct.actionPerformed(null);
        return;               
      } 
      if (CollectionUtils.isNotEmpty(this.entityList)) {
        List<BaseEntity> listEntity = new ArrayList<>();
        // Second pass: each ResultEntity is turned into its test module and TestModule items are
        // kept, so only test modules reach UIAction_Execute.
        for (BaseEntity entityRelatedTest : this.entityList) {
        	if (entityRelatedTest instanceof ResultEntity) {
        		TestModule tm = ((ResultEntity)entityRelatedTest).getTestModule();
	            if (tm == null) {
	              if (!isIgnoreMissingTests && !warningMessage(((ResultEntity)entityRelatedTest).getName())) {
	                return;
	              }
	            } else {
	            	((List) listEntity).add(tm);
	            }
        	}
          if (entityRelatedTest instanceof TestModule) {
            listEntity.add(entityRelatedTest);
          }
        }
        this.entityList = listEntity;
        // The focus entity is cleared while the batch runs and restored afterwards. The inner
        // catch only logs, so the restore still happens when execution throws.
        Entity focusEntity = AppContext.getContext().getFocusEntity();
        AppContext.getContext().setFocusEntity(null);
        try{
        	UIAction_Execute executeAct = new UIAction_Execute();
            executeAct.setEntities(this.entityList);
            executeAct.actionPerformed(null);
		} catch (Exception ex) {
			logger.error("Call UIAction_Execute.actionPerformed(null)", ex);
		}
        AppContext.getContext().setFocusEntity(focusEntity);
      }
    } catch(Exception ex) {
    	logger.error("", ex);
    }finally {
    	// Clears the flag so a remembered choice never carries into the next invocation.
    	isIgnoreMissingTests = false;
    }
  }

  /**
   * Shows an OK/Cancel warning with a remember checkbox and returns true when the caller should
   * continue. Plain OK clears isIgnoreMissingTests, and OK with the box checked sets it.
   */
  private boolean warningMessage(String name) {
    String confirmMsg = String.format(Resource.getString("MSG_WS_RELATED_TEST_OF_RESULT_NOT_EXIST"), name);
    String confirmApply = Resource.getString("MSG_WS_IGNORE_ALL_OTHER_MISSING_RELATED_TESTS");
    AbstractMainForm mainForm = AppContext.getContext().getUIController().getMainForm();
    int result = TAMessageBox.showRememberMessageBox(mainForm, "TestArchitect\u2122", confirmMsg, confirmApply,
            TAMessageBox.OK_CANCEL_TYPE, JOptionPane.WARNING_MESSAGE, true);
    if (result != TAMessageBox.CANCEL_OPTION && result != TAMessageBox.CANCEL_OPTION) {
      isIgnoreMissingTests = false;
      if (TAMessageBox.OK_WITH_CHECK_OPTION == result) {
        isIgnoreMissingTests = true;
      }
      return true;
    }
    return false;
  }
}
