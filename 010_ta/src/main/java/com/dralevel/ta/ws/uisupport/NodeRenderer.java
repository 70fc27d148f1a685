/*
 * Renders JTree cells for entities, local and shared result folders, results, pictures and the
 * root node, picking an icon, tooltip, text colour and width for each node type.
 * getTreeCellRendererComponent lets the default renderer set text and colours first, then stores
 * the chosen icon in a field. The overridden getIcon and setIcon read that field, so the field is
 * what the label reports, not the default leaf or folder icons. One renderer instance is reused
 * for every row, so the field holds the icon from the most recent call.
 */
package com.dralevel.ta.ws.uisupport;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.client.resources.icons.Icons;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.LocalPictures;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.result.shared.model.ISharedResultFolder;
import com.dralevel.ta.workstation.uisupport.renderer.TAIconManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;

public class NodeRenderer extends DefaultTreeCellRenderer
{
    private static final long serialVersionUID = 1L;
    /**
     * Icon chosen by the most recent render call; null until an Entity, folder, result, picture or
     * root node has been rendered.
     */
    private Icon icon = null;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
                                                  int row, boolean hasFocus) {
        // Runs first so the default text, selection colours and focus state are in place before
        // the node-specific values below overwrite them.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof Entity) {
            Entity entity = (Entity) value;
            icon = TAIconManager.getInstance().getIcon(entity);
            String toolTip = entity.getFullName();
            // For server, run-tree and built-in-tree entities, the type name's length is cut from
            // the start of the full name and the rest goes into a localized template; with a
            // six-letter type name, for example, the first six characters are dropped.
            if (entity.getTypeName().equalsIgnoreCase(entity.getTypes().tServer.getName())) {
                toolTip = String.format(WorkstationResource.getInstance().getString("TOOLTIP_REPOSITORY_ON_TREE"),
                        toolTip.substring(entity.getTypes().tServer.getName().length()));
            } else if (entity.getTypeName().equalsIgnoreCase(entity.getTypes().tRunTree.getName())) {
                toolTip = String.format(WorkstationResource.getInstance().getString("TOOLTIP_RESULT_ON_TREE"),
                        toolTip.substring(entity.getTypes().tRunTree.getName().length()));
            } else if (entity.getTypeName().equalsIgnoreCase(entity.getTypes().tBuiltinTree.getName())) {
                toolTip = String
                        .format(WorkstationResource.getInstance().getString("TOOLTIP_BUILT_IN_ACTION_TREE_ON_TREE"),
                                toolTip.substring(entity.getTypes().tBuiltinTree.getName().length()));
            }
            setToolTipText(StringUtils.toSentenceCase(toolTip));

            // A cut entity stays gray even while selected; otherwise selected rows use white text
            // and unselected rows black.
            if (entity.isCut()) {
                setForeground(Color.gray);
            } else if (sel) {
                setForeground(Color.white);
            } else {
                setForeground(Color.black);
            }
        } else if (value instanceof LocalResults) {
            LocalResults localResult = (LocalResults) value;
            icon = TAIconManager.getInstance().getImageIcon(localResult);
            setToolTipText(WorkstationResource.getInstance().getString("TOOLTIP_LOCAL_RESULTS_ON_TREE"));
        } else if (value instanceof ISharedResultFolder) {
            ISharedResultFolder sharedResultFolder = (ISharedResultFolder) value;
            // An invalid folder gets the invalid icon whatever its delete permission; a valid
            // folder's icon shows whether it can be deleted.
            if (!sharedResultFolder.isValidFolder()) {
                icon = Icons.ICON_INVALID_FOLDER.getIcon();
            } else {
                if (sharedResultFolder.canDelete()) {
                    icon = Icons.ICON_LOCAL_FOLDER.getIcon();
                } else {
                    icon = Icons.ICON_UNABLE_DELETE_FOLDER.getIcon();
                }
            }
            setToolTipText(sharedResultFolder.getLocation());
            setText(sharedResultFolder.getName());
        } else if (value instanceof Result) {
            Result result = (Result) value;
            icon = TAIconManager.getInstance().getImageIcon(result);
            setToolTipText(result.getName());
            setText(result.getName());
        } else if (value instanceof LocalPictures) {
            icon = Icons.PICTURE_CHECK_TREE.getIcon();
        }
        else if (value instanceof TreeNode) {
            TreeNode node = (TreeNode) value;
            if (node.getParent() == null) { // the Welcome node
                icon = Icons.ROOT.getIcon();
                setToolTipText(
                        WorkstationResource.getInstance().getString("TOOLTIP_WELCOME_TO_VELRAVEX_ON_TREE"));
            }
        }
        int width = getFontMetrics(getFont()).stringWidth(getText());
        // Clearing the preferred size first makes getPreferredSize compute the natural height
        // again instead of returning the size set on the previous call.
        setPreferredSize(null);
        // Width is the text width plus 50 pixels, and then both width and height are scaled; text
        // 100 pixels wide gives 150, which becomes 225 at a 1.5 scale factor.
        setPreferredSize(UIScale.scale(new Dimension(width + 50, getPreferredSize().height)));
        return this;
    }

    @Override
    public Icon getClosedIcon() {
        return super.getClosedIcon();
    }

    @Override
    public Icon getDefaultClosedIcon() {
        return super.getDefaultClosedIcon();
    }

    @Override
    public Icon getDefaultLeafIcon() {
        return super.getDefaultLeafIcon();
    }

    @Override
    public Icon getDefaultOpenIcon() {
        return super.getDefaultOpenIcon();
    }

    @Override
    public Icon getLeafIcon() {
        return super.getLeafIcon();
    }

    @Override
    public Icon getOpenIcon() {
        return super.getOpenIcon();
    }

    /**
     * Applies the stored field instead of the passed image, so icons set by the default renderer
     * are replaced by the one chosen for the node.
     */
    @Override
    public void setIcon(Icon image) {
        super.setIcon(icon);
    }

    @Override
    public Icon getIcon() {
        return icon;
    }

    /**
     * Scales the look-and-feel gap so it grows with the UI scale factor, as the preferred width
     * does.
     */
    @Override
    public int getIconTextGap() {
        return Math.round(UIScale.scale(super.getIconTextGap()));
    }

}
