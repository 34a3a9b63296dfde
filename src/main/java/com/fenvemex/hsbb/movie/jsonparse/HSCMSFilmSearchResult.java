/*
 * Response model for a film search; the raw data string is turned into a FilmSearchResult as soon
 * as it is set. Keeping two fields means callers can read either the processed string or the
 * parsed bean.
 */
package com.fenvemex.hsbb.movie.jsonparse;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.bean.FilmSearchResult;

/**
 * The type Hscms film search result.
 */
public class HSCMSFilmSearchResult extends HSCMSBase {
    private String data;
    private FilmSearchResult dataBean;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        // Stores the string returned by HSCMSBase.uncompress rather than the argument itself, and
        // then parses that stored string into dataBean, so the two fields always change together
        // here; calling setDataBean alone leaves data unchanged.
        this.data =  HSCMSBase.uncompress(data);
        this.dataBean = JsonBuilder.getObjectFromJsonString(this.data, FilmSearchResult.class);
    }

    public FilmSearchResult getDataBean() {
        return dataBean;
    }

    public void setDataBean(FilmSearchResult dataBean) {
        this.dataBean = dataBean;
    }
}
