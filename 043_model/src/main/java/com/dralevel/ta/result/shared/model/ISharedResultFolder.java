package com.dralevel.ta.result.shared.model;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;

import java.nio.file.Path;
import java.util.List;

/**
 * A shared result location: either a physical folder or a virtual, non-physical folder inside one.
 */
public interface ISharedResultFolder {
	String getName();

	boolean canMap() throws Exception;

	boolean canDelete();

	/**
	 * The flags control which children get loaded, and whether loading recurses into subfolders.
	 */
	void loadChildren(boolean showOnlySuccessResults, boolean showVirtualFolder, boolean loadRecursively,
			boolean showResultsRecursively) throws Exception;

	/**
	 * @return currently sharedFolderLocation
	 */
	String getLocation();

	/**
	 * @return a list of all results that managed by this shared location.
	 */
	List<Result> getResultChildren(boolean showOnlySuccessResults, boolean showVirtualFolder) throws Exception;

	Project getProject();

	String getMetaDataLocation();

	/**
	 * This field is used to check if a shared folder is still accessible.
	 */
	boolean isValidFolder();

	void setIsValidFolder(boolean isValidFolder);

	List<ISharedResultFolder> getPhysicalSubFolders();

	/**
	 * This method return all of the virtual subfolder of this shared folder
	 */
	List<ISharedResultFolder> getNonePhysicalSubFolders();

	boolean isPhysicalFolder();

	boolean isMasterResultFolder();

	void reset();

	/**
	 * This method return all subfolder of current shared folder.
	 */
	List<ISharedResultFolder> getSharedResultFolderChildren();

	ISharedResultFolder getMasterSharedResultFolder();

	boolean isValidMasterResultFolder(ISharedResultFolder aLocalResultFolder);

	/**
	 * @return a list of all results inside this shared folder
	 */
	List<Result> getSharedResultChildren();

	Object getParent();

	boolean isParentOf(ISharedResultFolder aLocalResultFolder);

	boolean isShowResultsRecursively();

	boolean isShowVirtualFolder();

	void setReload(boolean reload);

	boolean isReload();

	Object getNonePhysicalContainer();

	ISharedResultFolder getNearestPhysicalFolder();

	/**
	 * Looks up a virtual folder by path. getSubNonPhysicalSharedFolder takes the path already
	 * split into name tokens instead.
	 */
	ISharedResultFolder getNonPhysicalSharedFolderByPath(Path path);

	/**
	 * This method return a shared folder inside current shared folder by path
	 */
	ISharedResultFolder getSubNonPhysicalSharedFolder(List<String> aTokens);
}
