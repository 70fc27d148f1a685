/*
 * Keeps an entity's rename history as newline-separated lines in its sRenameHistory setting.
 * getRenameModels parses that setting. addRenameHistory appends stamped models to it, while
 * updateRenameHistory replaces it outright. Both writers save the entity, return true on an "ok"
 * reply, and log any other reply before returning false.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.rename.RenameModel;

import java.util.ArrayList;
import java.util.List;

public class RenameHistoryService {
  private static Logger logger = LoggerUtils.getLogger("RenameHistoryService");

  public static List<RenameModel> getRenameModels(Entity entity) {
    String renameSetting = entity.getSetting(entity.getTypes().sRenameHistory);
    // A blank setting yields an empty list without any parsing.
    if (StringUtils.isBlank(renameSetting)) {
      return new ArrayList<RenameModel>();
    }
    return RenameModel.fromStringWithoutRemovedItem(renameSetting);
  }

  public static boolean addRenameHistory(Entity entity, List<RenameModel> renameModels,
      long lastedRevision) {
    // An empty or null list counts as success, and the entity is neither changed nor saved.
    if (renameModels == null || renameModels.isEmpty()) {
      return true;
    }
    String renameHistory = entity.getSetting(entity.getTypes().sRenameHistory);
    StringBuilder sb = new StringBuilder(renameHistory);
    for (RenameModel renameModel : renameModels) {
      // Each appended model gets a fresh unique id, NEW status and the given revision as its time,
      // overwriting whatever the caller set.
      renameModel.setID(CoreUtils.uniqueid());
      renameModel.setStatus(RenameModel.RenameModelEnum.NEW);
      renameModel.setTime(lastedRevision);

      sb.append("\n" + renameModel.toLine());
    }
    // trim drops the leading newline left over when the existing history was empty.
    entity.assignSetting(entity.getTypes().sRenameHistory, sb.toString().trim(), true);
    String result = entity.saveToDB();
    if ("ok".equals(result)) {
      return true;
    } else {
      logger.error(result);
      return false;
    }
  }

  public static boolean updateRenameHistory(Entity entity, List<RenameModel> renameModels) {
    if (renameModels == null || renameModels.isEmpty()) {
      return true;
    }
    StringBuilder sb = new StringBuilder();
    // The entity is refreshed first. The setting is then rebuilt only from the given models, so a
    // line not in the list is gone after the save.
    entity.getEs().refresh(entity.getId());
    for (RenameModel renameModel : renameModels) {
      sb.append("\n" + renameModel.toLine());
    }
    entity.assignSetting(entity.getTypes().sRenameHistory, sb.toString().trim(), true);
    String result = entity.saveToDB();
    if ("ok".equals(result)) {
      return true;
    } else {
      logger.error(result);
      return false;
    }
  }
}
