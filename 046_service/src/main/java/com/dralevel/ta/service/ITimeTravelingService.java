/*
 * Declares revision-history access: listing revisions of all entities under a filter map,
 * assigning identifiers to a revision, reading a path's content at a revision as a String or a
 * File, and finding HistoryInfo by revision or by path and revision.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.model.difftool.HistoryInfo;
import com.dralevel.ta.model.timetraveling.FilterType;
import com.dralevel.ta.script.cache.IScriptCache;
import com.dralevel.ta.script.cache.ItemType;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ITimeTravelingService {
    List<HistoryInfo> getRevisionOfAllEntities(Map<FilterType, String> filtering) throws Exception;
    void assignToVersion(List<String> identifies, HistoryInfo histories) throws Exception;
    String getFileContentByRevision(String path, long revision) throws Exception;
    File getFileContentByRevision(String path, long revision, String repoLocation, ItemType itemType, IScriptCache cache) throws Exception;
    HistoryInfo findRevision(long revision) throws Exception;
    HistoryInfo getHistoryInfo(String path , long revision) throws Exception;

}
