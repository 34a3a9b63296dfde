/*
 * Holds the film and cinema result lists side by side; they are independent, and each stays null
 * until its setter is called, so check both before reading.
 */
package com.fenvemex.hsbb.movie.bean;

/**
 * The films and cinemas that match a search.
 */
public class FilmSearchResult {
    private java.util.List<Film> filmList;
    private java.util.List<Cinema> cinemaList;

    public java.util.List<Film> getFilmList() {
        return filmList;
    }

    public void setFilmList(java.util.List<Film> filmList) {
        this.filmList = filmList;
    }

    public java.util.List<Cinema> getCinemaList() {
        return cinemaList;
    }

    public void setCinemaList(java.util.List<Cinema> cinemaList) {
        this.cinemaList = cinemaList;
    }
}
