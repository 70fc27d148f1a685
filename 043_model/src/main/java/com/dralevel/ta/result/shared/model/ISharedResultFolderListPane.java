/*
 * Lets a pane say whether it holds a folder and give its local result folder.
 */
package com.dralevel.ta.result.shared.model;

public interface ISharedResultFolderListPane {
	boolean containSharedResultFolder(ISharedResultFolder aSharedResultFolder);

	ISharedResultFolder getLocalResultFolder();
}
