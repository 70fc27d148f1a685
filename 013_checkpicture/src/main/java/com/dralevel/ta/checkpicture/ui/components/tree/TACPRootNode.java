/*
 * Tree node for the root model, drawn with the fixed PC_ICON icon; only a model error makes
 * getNodeIcon replace it.
 */
package com.dralevel.ta.checkpicture.ui.components.tree;

import com.dralevel.ta.checkpicture.ui.resources.Icons;
import com.dralevel.ta.model.checkpicture.CPModel;

import javax.swing.Icon;

public class TACPRootNode extends TACPTreeNode {
    private static final long serialVersionUID = -3873577411273492025L;

    public TACPRootNode(CPModel pModel) {
        super(pModel);
    }

    @Override
    public Icon getIcon() {
        return Icons.getInstance().getPC_ICON();
    }
}
