/*
 * Transferable that offers exactly one data flavor, built from WSTransferHandler.entityFlavor, and
 * returns the dragged node itself as the data.
 */
package com.dralevel.ta.execution.ui.transferable;

import com.dralevel.ta.toolkit.swing.checkbox.CheckVectorNode;
import com.dralevel.ta.workstation.dnd.WSTransferHandler;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Carries a node of the execute dialog's test tree while it is dragged, as the single-entity flavor.
 */
public class EntityTransferable implements Transferable {

	private final CheckVectorNode node;

	private final DataFlavor flavor;

	public EntityTransferable(CheckVectorNode node) {
		this.node = node;
		try {
			// The DataFlavor constructor loads the class named in the MIME type and throws
			// ClassNotFoundException if it is missing; that is rethrown unchecked, so construction
			// fails at once.
			flavor = new DataFlavor(WSTransferHandler.entityFlavor);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] {flavor};
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor dataFlavor) {
		return flavor.equals(dataFlavor);
	}

	@Override
	public Object getTransferData(DataFlavor dataFlavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(dataFlavor)) {
			throw new UnsupportedFlavorException(dataFlavor);
		}
		// The node is returned as is, not copied, so the drop side receives the same object the
		// tree holds.
		return node;
	}
}
