package com.fenvemex.hsbb.movie.bean;

/**
 * One still picture of a film.
 */
public class Trailer {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
