/*
 * Declares a Reference-based service for shared result folders: save and load write and read lists
 * of SharedResultFolderInfo through a given file, loadTree builds BaseEntity nodes for a folder
 * using local results and a project, and isChanged with updateLastModifyTime track modification.
 */
package com.dralevel.ta.result.shared.service;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.core.service.Reference;
import com.dralevel.ta.model.BaseEntity;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.result.shared.model.SharedResultFolderInfo;

import java.io.File;
import java.util.List;

public interface ISharedFolderService extends Reference {

	boolean isChanged();

	void updateLastModifyTime();

	void init(File path);


	void save(List<SharedResultFolderInfo> infos, File sharedResultFolderJson) throws Exception;

	List<SharedResultFolderInfo> load(File sharedResultFolderJson) throws Exception;

	List<BaseEntity> loadTree(File sharedFolder, LocalResults results, Project project) throws Exception;
}
