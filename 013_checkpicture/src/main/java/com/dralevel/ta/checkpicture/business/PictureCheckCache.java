/*
 * Keeps process-wide lookups of result entities, mapping run id to entity and entity to its
 * checksum setting, plus a project reference held for callers. putResultEntity refreshes the
 * entity from its store before reading both settings, so the cached values come from the refreshed
 * entity.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.ResultEntity;

import java.util.HashMap;
import java.util.Map;

public class PictureCheckCache {


    /**
     * Plain HashMaps; getCpBuilderCache hands out this live map, so changes a caller makes alter
     * the cache itself.
     */
    private Map<String, ResultEntity> mapCPBuildeds = new HashMap<>();
    private Map<ResultEntity, String> mapCheckSums = new HashMap<>();
    private Project project;


    private PictureCheckCache() {
    }

    private static class CPBuilderCacheInner {
        private static final PictureCheckCache INSTANCE = new PictureCheckCache();
    }

    public static PictureCheckCache getInstance() {
        return CPBuilderCacheInner.INSTANCE;
    }


    public Map<String, ResultEntity> getCpBuilderCache() {
        return mapCPBuildeds;
    }

    /**
     * A second entity with the same run id replaces the first under that key, while both keep
     * their checksum entries until clearCache.
     */
    public void putResultEntity(ResultEntity resultEntity) {
        this.refreshEntity(resultEntity);
        String runId = resultEntity.getSetting(resultEntity.getTypes().sRunID);
        String checkSum = resultEntity.getSetting(resultEntity.getTypes().sChecksumFile);
        this.putValue(runId, resultEntity);
        this.putCheckSum(checkSum, resultEntity);
    }

    private void putValue(String idRunId, ResultEntity resultEntity) {
        this.mapCPBuildeds.put(idRunId, resultEntity);
    }

    public ResultEntity getValue(String idRunId) {
        return this.mapCPBuildeds.get(idRunId);
    }

    public String getValue(ResultEntity resultEntity) {
        return this.mapCheckSums.get(resultEntity);
    }

    private void putCheckSum(String checkSum, ResultEntity resultEntity) {
        this.mapCheckSums.put(resultEntity, checkSum);
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public Project getProject() {
        return this.project;
    }

    public void clearCache() {
        this.mapCPBuildeds.clear();
        this.mapCheckSums.clear();
    }

    private void refreshEntity(ResultEntity resultEntity) {
        resultEntity.getEs().refresh((resultEntity.getId()));
    }

}
