/*
 * Declares no methods, so an implementing class has nothing to provide.
 */
package com.fenvemex.hsbb.movie.data;

public interface LocalDataSource {
}
