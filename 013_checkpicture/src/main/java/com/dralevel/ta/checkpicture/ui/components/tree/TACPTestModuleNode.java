/*
 * Tree node for a test module model, drawn with the fixed test module icon unless getNodeIcon
 * substitutes the error icon for a model error.
 */
package com.dralevel.ta.checkpicture.ui.components.tree;

import com.dralevel.ta.checkpicture.ui.resources.Icons;
import com.dralevel.ta.model.checkpicture.CPModel;

import javax.swing.Icon;

public class TACPTestModuleNode extends TACPTreeNode {
    private static final long serialVersionUID = -6728491159833932630L;

    public TACPTestModuleNode(CPModel pModel) {
        super(pModel);
    }

    @Override
    public Icon getIcon() {
        return Icons.getInstance().getNODE_TEST_MODULE();
    }

}
