/*
 * Keeps the check boxes of a controller and device tree consistent whenever a node's value
 * changes. When a Controller node changes, selecting it clears and locks every node up to three
 * levels below, and deselecting it unlocks them again. Any other node pushes its check state down
 * to all its descendants and then recomputes each ancestor's status up to the controller. The
 * adjusting flag guards the whole pass because the model calls made here fire fresh change events
 * back into this listener. Insert, remove and structure events are ignored.
 */
package com.dralevel.ta.controllersanddevices.ui.components;

import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.execution.model.controlleranddevice.Controller;
import com.dralevel.ta.execution.model.controlleranddevice.Device;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.HashMap;
import java.util.Map;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class CheckBoxStatusUpdateListener implements TreeModelListener {

	private static Logger logger = LoggerUtils.getLogger("com.dralevel.ta.execution.ui.CheckBoxNodeEditor");

	/**
	 * True while a pass is running, so the treeNodesChanged events fired by this listener's own
	 * nodeChanged calls return at once instead of starting a nested cascade.
	 */
	private boolean adjusting = false;

	@Override
	public void treeNodesChanged(TreeModelEvent e) {
		if (adjusting) {
			return;
		}

		adjusting = true;
		TreePath parent = e.getTreePath();
		Object[] children = e.getChildren();
		DefaultTreeModel model = (DefaultTreeModel) e.getSource();
		CheckBoxNode node;
		DefaultMutableTreeNode item;
		// A change to one node arrives with that node as the only child; any other event, such as
		// nodeChanged on the root, which carries no children, is handled as a change to the root
		// node itself.
		if (children != null && children.length == 1) {
			item = (DefaultMutableTreeNode) children[0];
			node = ((CheckBoxNode) item.getUserObject());
			// Walk up to the root and refresh it
			DefaultMutableTreeNode pnode = (DefaultMutableTreeNode) parent.getLastPathComponent();
			while (pnode != null) {
				if (pnode.getParent() == null)
					break;
				pnode = (DefaultMutableTreeNode) pnode.getParent();
			}
			// Repainting the root fires another change event, which the adjusting flag absorbs.
			model.nodeChanged(pnode);
		} else {
			item = (DefaultMutableTreeNode) model.getRoot();
			node = (CheckBoxNode) item.getUserObject();
		}
		model.nodeChanged(item);

		// Controller nodes never push their own status down to their children; they only lock or
		// unlock them.
		if (node.getData() instanceof Controller) {
			if (CheckBoxNodeStatus.SELECTED.equals(node.getStatus())) {
				for (int i = 0; i < item.getChildCount(); i++) {
					DefaultMutableTreeNode child = (DefaultMutableTreeNode) item.getChildAt(i);
					for (int j = 0; j < child.getChildCount(); j++) {
						DefaultMutableTreeNode grandChild = (DefaultMutableTreeNode) child.getChildAt(j);
						for (int k = 0; k < grandChild.getChildCount(); k++) {
							// Each node's status is cleared before the node is disabled, because
							// setStatus is ignored on a disabled node.
							DefaultMutableTreeNode greatGrandChild = (DefaultMutableTreeNode) grandChild.getChildAt(k);
							((CheckBoxNode) greatGrandChild.getUserObject()).setStatus(false);
							((CheckBoxNode) greatGrandChild.getUserObject()).setEnable(false);
						}
						((CheckBoxNode) grandChild.getUserObject()).setStatus(false);
						((CheckBoxNode) grandChild.getUserObject()).setEnable(false);
					}
					((CheckBoxNode) child.getUserObject()).setStatus(false);
					((CheckBoxNode) child.getUserObject()).setEnable(false);
				}

			} else if (CheckBoxNodeStatus.DESELECTED.equals(node.getStatus())) {
				// Statuses are left as they are; children and grandchildren are enabled, and
				// third-level nodes are enabled unless they hold a busy Device.
				for (int i = 0; i < item.getChildCount(); i++) {
					DefaultMutableTreeNode child = (DefaultMutableTreeNode) item.getChildAt(i);
					for (int j = 0; j < child.getChildCount(); j++) {
						DefaultMutableTreeNode grandChild = (DefaultMutableTreeNode) child.getChildAt(j);
						for (int k = 0; k < grandChild.getChildCount(); k++) {
							DefaultMutableTreeNode greatGrandChild = (DefaultMutableTreeNode) grandChild.getChildAt(k);
							CheckBoxNode nodeCheck = ((CheckBoxNode) greatGrandChild.getUserObject());
							boolean enable = true;
							if (nodeCheck.getData() instanceof Device) {
								if (((Device) nodeCheck.getData()).isBusy()) {
									enable = false;
								}
							}
							nodeCheck.setEnable(enable);
						}
						((CheckBoxNode) grandChild.getUserObject()).setEnable(true);
					}
					((CheckBoxNode) child.getUserObject()).setEnable(true);
				}
				// Subscribers are told only when a controller is deselected, not when one is
				// selected.
				triggerPublication();
			}

		} else {
			// Level-2 nodes skip the upward pass, and so does the root, which has no parent.
			setCheckSelectedNode(item, CheckBoxNodeStatus.SELECTED.equals(node.getStatus()));
			if (item.getLevel() != 2 && item.getParent() != null) {
				updateStatusForParent(item);
			}
		}

		adjusting = false;
	}

	/**
	 * Recomputes the parent's status from its children and repeats for each ancestor, stopping at
	 * the first one holding a Controller. For example, children SELECTED and DESELECTED make the
	 * parent INDETERMINATE; all children DESELECTED make it DESELECTED and publish an update. If
	 * the parent is disabled, its status is left unchanged.
	 */
	private void updateStatusForParent(DefaultMutableTreeNode node) {
		DefaultMutableTreeNode item = (DefaultMutableTreeNode) node.getParent();
		CheckBoxNode userObj = ((CheckBoxNode) item.getUserObject());
		if (!(userObj.getData() instanceof Controller)) {
			if (isNoChildSelected(item)) {
				userObj.setStatus(false);
				triggerPublication();
			} else {
				if (isAllChildrenSelected(item)) {
					userObj.setStatus(true);
				} else {
					userObj.setStatus(CheckBoxNodeStatus.INDETERMINATE);
				}
			}
			if (item.getParent() != null) {
				updateStatusForParent(item);
			}
		}
	}

	/**
	 * Publishes an empty payload on the checkbox status topic; any failure is logged and not
	 * passed on, so the tree update still finishes.
	 */
	private void triggerPublication() {
		try {
			String _topic = "com/dralevel/ta/execution/ui/update/checkbox_status";
			ServiceEvent _event = ServiceFactory.instance().get(ServiceEvent.class);
			Map<String, String> data = new HashMap<String, String>();
			_event.fireEvent(_topic, data);
		} catch (Exception exception) {
			logger.error("[CheckBoxStatusUpdateListener->triggerPublication]", exception);
		}
	}

	/**
	 * An INDETERMINATE child also counts as selected here; with no children the result is true.
	 */
	private boolean isNoChildSelected(DefaultMutableTreeNode item) {
		boolean result = true;
		for (int i = 0; i < item.getChildCount(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) item.getChildAt(i);
			CheckBoxNode childUserObj = ((CheckBoxNode) node.getUserObject());
			if (childUserObj.isSelected() || CheckBoxNodeStatus.INDETERMINATE.equals(childUserObj.getStatus())) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * An INDETERMINATE child counts as not selected; with no children the result is true.
	 */
	private boolean isAllChildrenSelected(DefaultMutableTreeNode item) {
		boolean result = true;
		for (int i = 0; i < item.getChildCount(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) item.getChildAt(i);
			CheckBoxNode childUserObj = ((CheckBoxNode) node.getUserObject());
			if (!childUserObj.isSelected()) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Enable state is set before status, so non-busy nodes take the new check state while busy
	 * devices, now disabled, keep their old status. Recurses through every descendant.
	 */
	private void setCheckSelectedNode(DefaultMutableTreeNode parrent, boolean bCheck) {
		for (int i = 0; i < parrent.getChildCount(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) parrent.getChildAt(i);
			CheckBoxNode userObj = (CheckBoxNode) node.getUserObject();
			if (userObj.getData() instanceof Device) {
				if (((Device) userObj.getData()).isBusy()) {
					userObj.setEnable(false);
				} else {
					userObj.setEnable(true);
				}
			} else {
				userObj.setEnable(true);
			}
			userObj.setStatus(bCheck);
			if (node.getChildCount() > 0) {
				setCheckSelectedNode(node, bCheck);
			}
		}
	}

	/**
	 * Only value changes trigger the cascade.
	 */
	@Override
	public void treeNodesInserted(TreeModelEvent e) {
	}

	@Override
	public void treeNodesRemoved(TreeModelEvent e) {
	}

	@Override
	public void treeStructureChanged(TreeModelEvent e) {
	}
	


}
