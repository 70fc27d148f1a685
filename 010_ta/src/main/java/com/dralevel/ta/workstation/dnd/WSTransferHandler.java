/*
 * Holds the two MIME type strings that data flavors for dragging entities within one JVM are built
 * from. The handler overrides nothing itself, so it behaves as a plain TransferHandler.
 */
package com.dralevel.ta.workstation.dnd;

import java.awt.datatransfer.DataFlavor;

import javax.swing.TransferHandler;

/**
 * Drag and drop of entities inside the workstation. The MIME types are in the form
 * DataFlavor.getMimeType() gives, so they compare as strings: one entity (or a tree node standing
 * for it) and a list of entities, both passed by reference within this JVM.
 */
public class WSTransferHandler extends TransferHandler {

	private static final long serialVersionUID = 1L;

	/**
	 * The class parameter is Object, so any single object fits this flavor.
	 */
	public static final String entityFlavor = DataFlavor.javaJVMLocalObjectMimeType + "; class=java.lang.Object";

	public static final String entitiesFlavor = DataFlavor.javaJVMLocalObjectMimeType + "; class=java.util.List";
}
