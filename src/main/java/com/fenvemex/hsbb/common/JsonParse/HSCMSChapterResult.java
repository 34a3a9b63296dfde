/*
 * Response whose string data goes through uncompress and is then parsed into a ChapterResult, read
 * back via getChpater.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.ChapterResult;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

public class HSCMSChapterResult extends HSCMSBase {

	private ChapterResult chapterResult;
    private String data;

    public ChapterResult getChpater() {
        return chapterResult;
    }

    public void setChapter(ChapterResult data) {
        chapterResult = data;
    }

    public String getData() {
        return data;
    }

    /**
     * Exceptions are printed and swallowed: if uncompress throws, both fields keep their prior
     * values; if parsing throws, data is already updated but the chapter is not.
     */
    public void setData(String data) {
        try {
            this.data = HSCMSBase.uncompress(data);

            setChapter((ChapterResult) JsonBuilder.getObjectFromJsonString(this.data, ChapterResult.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
