/*
 * Base tree node that wraps one CPModel and mirrors the model's hierarchy as Swing tree nodes.
 * intakeChildrenNodes rebuilds the subtree recursively, choosing a node subclass from each child's
 * model type. The tooltip, color and icon helpers give an error state, meaning a model whose
 * getError is non-null, precedence over the subclass's normal appearance.
 */
package com.dralevel.ta.checkpicture.ui.components.tree;

import com.dralevel.ta.checkpicture.business.CPErrorMessageCreator;
import com.dralevel.ta.checkpicture.ui.resources.Icons;
import com.dralevel.ta.model.checkpicture.CPModel;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class TACPTreeNode extends DefaultMutableTreeNode {
    private static final long serialVersionUID = -7739287180808509804L;
    /**
     * Read directly by subclasses. It may be null, in which case the node gets no children, an
     * empty name and no error state.
     */
    protected CPModel model = null;

    public TACPTreeNode(CPModel pModel) {
        model = pModel;
    }

    public void setModel(CPModel pModel) {
        model = pModel;
    }

    public CPModel getModel() {
        return model;
    }

    /**
     * Discards existing children first, so repeated calls replace the children rather than append
     * to them. Null child models are skipped. Each other child becomes a node matching its type
     * and is filled recursively before being added.
     */
    public void intakeChildrenNodes() {
        removeAllChildren();
        if (model != null) {
            for (int index = 0; index < model.getChildCount(); index++) {
                CPModel childModel = model.getChildByIndex(index);
                if (childModel != null) {
                    TACPTreeNode childNode = null;
                    switch (childModel.getType()) {
                    case CP_TESTMODULE:
                        childNode = new TACPTestModuleNode(childModel);
                        break;
                    case CP_TESTCASE:
                        childNode = new TACPTestCaseNode(childModel);
                        break;
                    case CP_PICTURECHECK:
                        childNode = new TACPPictureCheckNode(childModel);
                        break;
                    case CP_BASELINE:
                        childNode = new TACPBaselineNode(childModel);
                        break;
                    default:
                        break;
                    }
                    childNode.intakeChildrenNodes();
                    this.add(childNode);
                }
            }
        }
    }

    public String getName() {
        if (model != null) {
            return model.getName();
        }
        return "";
    }

    protected abstract Icon getIcon();

    /**
     * Builds the tooltip text from the model's error only when there is one; without an error it
     * returns null.
     */
    public String getTooltip() {
        return isError() ? new CPErrorMessageCreator().createErrorMessage(model.getError()) : null;
    }

    /**
     * An errored node is drawn red, or green while selected; otherwise null is returned and the
     * choice is left to the caller.
     */
    public Color getColor(final boolean isSel) {
        if (isError()) {
            return isSel ? Color.GREEN : Color.RED;
        }

        return null;
    }

    private boolean isError() {
        return model != null && model.getError() != null;
    }

    /**
     * The error icon overrides whatever icon the subclass supplies.
     */
    public Icon getNodeIcon() {
        if (isError()) {
            return Icons.getInstance().getNODE_ERROR();
        }
        return getIcon();
    }

}
