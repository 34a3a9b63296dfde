/*
 * Holds the parsed comment list in one field. getData and getFilmCommentList return the same list
 * that setData stored.
 */
package com.fenvemex.hsbb.movie.jsonparse;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import java.util.List;
import com.fenvemex.hsbb.movie.bean.FilmComment;

/**
 * Reply to the film comments request.
 */
public class HSCMSFilmCommentResult extends HSCMSBase {
    private List<FilmComment> data;

    public List<FilmComment> getData() {
        return data;
    }

    public void setData(List<FilmComment> data) {
        this.data = data;
    }

    public List<FilmComment> getFilmCommentList() {
        return data;
    }
}
