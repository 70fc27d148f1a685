/*
 * Tree node for a baseline model; it supplies no type icon, so getNodeIcon yields null unless the
 * model carries an error.
 */
package com.dralevel.ta.checkpicture.ui.components.tree;

import com.dralevel.ta.model.checkpicture.CPModel;

import javax.swing.Icon;

public class TACPBaselineNode extends TACPTreeNode {
    private static final long serialVersionUID = -399216696680429516L;

    public TACPBaselineNode(CPModel pModel) {
        super(pModel);
    }

    @Override
    public Icon getIcon() {

        return null;
    }
}
