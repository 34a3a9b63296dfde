/*
 * Holds four permission name strings under the app's package. Three use the plain package prefix,
 * and MESSAGE sits under the push sub-package.
 */
package com.fenvemex.hsbb;

public final class Manifest {
    
    public final static class permission {
        public static final String C2D_MESSAGE = "com.fenvemex.hsbb.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.fenvemex.hsbb.permission.MIPUSH_RECEIVE";
        public static final String JPUSH_MESSAGE = "com.fenvemex.hsbb.permission.JPUSH_MESSAGE";
        public static final String MESSAGE = "com.fenvemex.hsbb.push.permission.MESSAGE";
    }
}
