/*
 * Response that receives string data, stores it after uncompress, and parses the outcome into a
 * list of ChapterContent.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.ChapterContent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.List;

/**
 * 章节内容
 */
public class HSCMSChapterContentResult extends HSCMSBase {

    private List <ChapterContent> chapterContent;
    public String data;
    
    public List<ChapterContent> getChapterContent() {
        return chapterContent;
    }

    public void setChapterContent(List <ChapterContent> chapterContent) {
        this.chapterContent = chapterContent;
    }

    public String getData() {
        return data;
    }

    /**
     * chapterContent is rebuilt from the processed text on each call; setChapterContent replaces
     * the list without changing data, and writing the public data field skips the parse.
     */
    public void setData(String data) {
        this.data = uncompress(data);
        chapterContent = JsonBuilder.getObjectLstFromJsonString(this.data, ChapterContent.class);
    }
}
