/*
 * Declares no methods, so any class can implement it without adding code.
 */
package com.fenvemex.hsbb.data;

public interface HttpDataSource {
}
