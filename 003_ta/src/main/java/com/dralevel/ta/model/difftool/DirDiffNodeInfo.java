/*
 * One node in a tree that pairs an item from the left side with its counterpart on the right;
 * either side may be null when the item exists on only one side. Each node carries a diff state,
 * the first non-UNKNOWN diff state it was given, and a merge state. Setting either state to a
 * non-default value notifies observers, passing the new state as the argument. The merge state
 * decides which side getSourceEntity and getTargetEntity return, and MergeAction reads the merge
 * state and the original state to choose an action.
 */
package com.dralevel.ta.model.difftool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.UUID;
import java.util.stream.Stream;

public class DirDiffNodeInfo extends Observable implements Serializable {
	private static final long serialVersionUID = 1L;
	private IDiffEntity left = null;

	private IDiffEntity right = null;

	// Support for diff tool
	private DiffState originalState = null;
	/**
	 * Stays null until the first non-UNKNOWN diff state is set, and is never changed after that.
	 */
	private DiffState diffState = DiffState.UNKNOWN;
	private MergeState mergeState = MergeState.ORIGIN;

	/**
	 * Diff node parent
	 */
	private DirDiffNodeInfo parent;
	
	private String id;
	
	/**
	 * Transient, so a deserialized node has no children list until setChildren supplies one.
	 */
	private transient List<DirDiffNodeInfo> children = new ArrayList<>();
	private transient boolean isExpand;

	/**
	 * Leaves both sides null; every constructor assigns a fresh random UUID as id.
	 */
	public DirDiffNodeInfo() {
		id = UUID.randomUUID().toString();
	}

	/**
	 * Sets the merge state without notifying observers, unlike setMergeState.
	 */
	public void setMergeStateForDelete(MergeState mergeState) {
		this.mergeState = mergeState;
	}

	public DirDiffNodeInfo(IDiffEntity left, IDiffEntity right) {
		this.left = left;
		this.right = right;
		id = UUID.randomUUID().toString();
	}

	/**
	 * Add a new child to this item
	 * 
	 * @param child
	 */
	public void addChild(DirDiffNodeInfo child) {
		children.add(child);
	}

	public IDiffEntity getLeft() {
		return left;
	}

	public void setLeft(IDiffEntity left) {
		this.left = left;
	}

	public IDiffEntity getRight() {
		return right;
	}

	public void setRight(IDiffEntity right) {
		this.right = right;
	}

	public DiffState getDiffState() {
		return diffState;
	}

	public void setDiffState(DiffState diffState) {
		// The original state is captured only once; for example, DIFFERENT followed by
		// IDENTICAL_AFTER_MERGED keeps DIFFERENT, so MergeAction still chooses Overwrite.
		if (originalState == null && diffState != DiffState.UNKNOWN) {
			this.originalState = diffState;
		}
		this.diffState = diffState;
		// UNKNOWN is stored silently, without notifying observers.
		if (!diffState.equals(DiffState.UNKNOWN)) {
			setChanged();
			notifyObservers(diffState);
		}
	}

	public MergeState getMergeState() {
		return mergeState;
	}

	public void setMergeState(MergeState mergeState) {
		this.mergeState = mergeState;
		// Going back to ORIGIN is stored silently, without notifying observers.
		if (!mergeState.equals(MergeState.ORIGIN)) {
			setChanged();
			notifyObservers(mergeState);
		}
	}

	@Override
	public String toString() {
		String str = "";
		String leftName = "";
		if (left != null) {
			leftName = left.getName();
		}
		String rightName = "";
		if (right != null) {
			rightName = right.getName();
		}
		str += leftName + " - " + rightName;
		return str;
	}

	public String getValue() {
		if (left == null && right == null) {
			return "";
		}
		if (left == null) {
			return right.getName();
		}
		if (right == null) {
			return left.getName();
		}
		// Returns the shared name only when the names match ignoring case; for example, Login
		// against login gives login, while A against B gives an empty string.
		if (left.getName().equalsIgnoreCase(right.getName())) {
			return right.getName();
		}
		return "";
	}

	/**
	 * In a copy, the target is the side being written; for a delete, it is the side being removed.
	 * DELETE_BOTH and ORIGIN fall through to left.
	 */
	public IDiffEntity getTargetEntity(MergeState state) {
		switch (state) {
			case LEFT_TO_RIGHT:
			case DELETE_RIGHT:
				return right;
			case RIGHT_TO_LEFT:
			case DELETE_LEFT:
			default:
				return left;
		}
	}

	/**
	 * @return the target entity for the current merge state (left by default)
	 */
	public IDiffEntity getCurrentTargetEntity() {
		return getTargetEntity(mergeState);
	}

	/**
	 * In a copy, the source is the opposite side from the target, but for DELETE_LEFT and
	 * DELETE_RIGHT both methods return the same side. For ORIGIN and DELETE_BOTH, the source is
	 * right and the target is left.
	 */
	public IDiffEntity getSourceEntity(MergeState state) {
		switch (state) {
			case LEFT_TO_RIGHT:
			case DELETE_LEFT:
				return left;
			case RIGHT_TO_LEFT:
			case DELETE_RIGHT:
			default:
				return right;
		}
	}

	/**
	 * @return the source entity for the current merge state (right by default)
	 */
	public IDiffEntity getCurrentSourceEntity() {
		return getSourceEntity(mergeState);
	}

	/**
	 * 
	 * @param state
	 * @return true if this node can be merged to the given state otherwise return
	 *         false
	 */
	public boolean canMerge(MergeState state) {
		// Any merge state other than ORIGIN blocks further merges, and only the two copy
		// directions can return true, provided their source side exists.
		if (isMerged()) {
			return false;
		}
		switch (state) {
			case LEFT_TO_RIGHT:
				return left != null;
			case RIGHT_TO_LEFT:
				return right != null;
			case DELETE_LEFT:
			case DELETE_RIGHT:
			case DELETE_BOTH:
			case ORIGIN:
			default:
				return false;
		}
	}

	/**
	 * 
	 * @return true if this node already merged otherwise return false
	 */
	public boolean isMerged() {
		switch (mergeState) {
			case ORIGIN:
				return false;
			default:
				return true;
		}
	}

	public boolean isDeletedState() {
		// A null merge state counts as not deleted; this is the same rule as
		// MergeState.isDeleteState.
		if (mergeState == null) {
			return false;
		}
		switch (mergeState) {
			case DELETE_RIGHT:
			case DELETE_LEFT:
			case DELETE_BOTH:
				return true;
			default:
				return false;
		}
	}

	/**
	 * 
	 * @return true if left or right is folder
	 */
	public boolean isFolder() {
		if (left != null && left.isFolder()) {
			return true;
		}

		if (right != null && right.isFolder()) {
			return true;
		}
		return false;
	}

	/**
	 * Prefers left; when left is null, this relies on right being non-null.
	 */
	public DiffType getType() {
		if (left != null) {
			return left.getType();
		} else {

			return right.getType();
		}
	}

	public DirDiffNodeInfo getParent() {
		return parent;
	}

	/**
	 * Does not add this node to the parent's children, and addChild does not set the parent, so
	 * callers must keep both links in step.
	 */
	public void setParent(DirDiffNodeInfo parent) {
		this.parent = parent;
	}

	public List<DirDiffNodeInfo> getChildren() {
		return children;
	}

	public void setChildren(List<DirDiffNodeInfo> children) {
		this.children = children;
	}

	/**
	 * Returns a stream of this node and its children
	 */
	public Stream<DirDiffNodeInfo> flattened() {
		// Yields the nodes depth first, parent before children; for example, root with children A
		// (which has child B) and C yields root, A, B, C.
		return Stream.concat(Stream.of(this), this.children.stream().flatMap(DirDiffNodeInfo::flattened));
	}

	/**
	 * Returns true if this node is a leaf (has no children)
	 */
	public boolean isLeaf() {
		return children.isEmpty();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public DiffState getOriginalState() {
		return originalState;
	}

	/**
	 * True only when the item exists on both sides.
	 */
	public boolean isBalanceNode() {
		return left != null && right != null;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}
}
