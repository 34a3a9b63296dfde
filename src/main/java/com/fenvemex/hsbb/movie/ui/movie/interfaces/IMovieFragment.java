/*
 * Declares an empty interface with no members.
 */
package com.fenvemex.hsbb.movie.ui.movie.interfaces;

public interface IMovieFragment {
}
