package com.dralevel.ta.checkpicture.service;

import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;

/**
 * The main service for CheckPicture module. Contains 2 main methods: Analyze and Write Result.
 */
public interface CheckPictureService {

    /**
     * Analyze EXI result file.
     *
     * @param resultInfo result information
     * @return {@link TagCache}
     * @throws Throwable throw a {@code Throwable}
     */
    TagCache analyse(ResultInfo resultInfo) throws Throwable;

    /**
     * Write the analyzed data to the EXI result file.
     *
     * @param resultInfo result information
     * @param tagCache modified tags
     * @throws Throwable throw a {@code Throwable}
     */
    void write(ResultInfo resultInfo, TagCache tagCache) throws Throwable;

}
