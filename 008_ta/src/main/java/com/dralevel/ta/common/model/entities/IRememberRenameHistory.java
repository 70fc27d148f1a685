/*
 * Declares access to an entity's rename history as a list of rename models, and finding the name
 * at a revision.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.model.rename.RenameModel;

import java.util.List;

public interface IRememberRenameHistory {

  List<RenameModel> getRenameModels();

  boolean updateRenameHistory(List<RenameModel> renameModels);

  boolean addRenameHistory(List<RenameModel> renameModels);

  String getNameAtRevision(String currentName, long revision);
}
