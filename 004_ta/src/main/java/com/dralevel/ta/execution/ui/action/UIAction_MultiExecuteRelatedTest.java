/*
 * Execute-related-test action for a multi-selection. It ignores the passed value and is applicable
 * only when the inherited entity list is non-empty and every entity passes the parent's
 * single-entity check. Running it hands off to the parent action.
 */
package com.dralevel.ta.execution.ui.action;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.model.BaseEntity;

import java.awt.event.ActionEvent;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class UIAction_MultiExecuteRelatedTest extends UIAction_ExecuteRelatedTest {

    private static final long serialVersionUID = 6403353028861495329L;
    
    /**
     * Instantiates a new multi execute-related-test action.
     */
    public UIAction_MultiExecuteRelatedTest(){
        super(UIResource.getString("CAPTION_EXECUTE_RELATED_TEST"));
    }
    
    @Override
    public boolean isApplicable(Object value, String menuCaption) {
        List<BaseEntity> entities = super.getEntities();
        // A null or empty entity list makes the action unavailable rather than vacuously
        // applicable.
        if (CollectionUtils.isEmpty(entities)) {
            return false;
        }
        for (BaseEntity entity : entities) {
            if (!super.isApplicable(entity, menuCaption)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The incoming event is replaced by null, so the parent's handling runs without event
        // details.
        super.actionPerformed(null);
    }
}
