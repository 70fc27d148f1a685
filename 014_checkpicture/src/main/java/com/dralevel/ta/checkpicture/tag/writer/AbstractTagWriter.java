/*
 * Base for the tag writers. Each writer holds the tag's collected information, the result info and
 * the EXI stream state (reader, writer and tag stack) that its write method uses to emit output.
 */
package com.dralevel.ta.checkpicture.tag.writer;

import com.dralevel.ta.checkpicture.model.ExiStreamInfo;
import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;

public abstract class AbstractTagWriter {
    protected ExiStreamInfo exiStreamInfo;
    protected TagInfo tagInfo;
    protected ResultInfo resultInfo;

    public AbstractTagWriter(TagInfo tagInfo, ResultInfo resultInfo, ExiStreamInfo streamInfo) {
        this.tagInfo = tagInfo;
        this.exiStreamInfo = streamInfo;
        this.resultInfo = resultInfo;
    }

    public abstract void write() throws Throwable;

}
