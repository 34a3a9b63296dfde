/*
 * Stand-in for Matisse's (com.zhihu.matisse, 0.5.x) CaptureStrategy, which no registry serves:
 * where a photo taken from the picker would be stored (the stand-in offers no camera).
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
