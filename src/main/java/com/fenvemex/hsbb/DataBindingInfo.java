/*
 * Declares an empty public class with only a no-argument constructor.
 */
package com.fenvemex.hsbb;

public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
