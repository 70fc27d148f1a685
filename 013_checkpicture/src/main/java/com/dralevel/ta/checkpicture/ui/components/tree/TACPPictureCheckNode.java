/*
 * Tree node for a single picture check that picks its icon from the check's status and is labelled
 * with the model's full path name.
 */
package com.dralevel.ta.checkpicture.ui.components.tree;

import com.dralevel.ta.checkpicture.ui.resources.Icons;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStatus;

import javax.swing.Icon;

public class TACPPictureCheckNode extends TACPTreeNode {
    private static final long serialVersionUID = -399216696680429516L;

    public TACPPictureCheckNode(CPModel pModel) {
        super(pModel);
    }

    @Override
    public Icon getIcon() {
        // Assumes the model is a picture check. The modified status overrides the native one
        // unless it is UNKNOWN. For example, native FAILED with modified PASSED_NEW_BASELINE shows
        // the passed icon, while native FAILED with modified UNKNOWN shows the failed icon.
        // Statuses not listed, such as UNKNOWN itself, fall through to the warning icon.
        CPPictureCheckModel picCheck = (CPPictureCheckModel) model;
        Icon icon = null;
        CPStatus status = picCheck.getNativeStatus();
        if (picCheck.getModifiedStatus() != CPStatus.UNKNOWN) {
            status = picCheck.getModifiedStatus();
        }

        switch (status) {
        case INITIAL:
            icon = Icons.getInstance().getNODE_INITIAL();
            break;
        case PASSED:
        case PASSED_ADD_VARIATION:
        case PASSED_NEW_BASELINE:
        case PASSED_WITHOUT_BASELINE:
        case PASSED_OVERRIDE_BASELINE:
            icon = Icons.getInstance().getNODE_PASSED();
            break;
        case FAILED:
        case FAIL_CONFIRM:
            icon = Icons.getInstance().getNODE_FAILED();
            break;
        default:
            icon = Icons.getInstance().getNODE_WARNING();
            break;
        }

        return icon;
    }

    @Override
    public String getName() {
        // Picture-check models are named by full path, any other model falls back to its plain
        // name, and a null model gives an empty string.
        if (model != null) {
            if (model instanceof CPPictureCheckModel) {
                return ((CPPictureCheckModel) model).getFullPathName();
            }
            return model.getName();
        }
        return "";
    }

}
