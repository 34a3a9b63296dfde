/*
 * Stand-in for Matisse's (com.zhihu.matisse, the app's fork of 0.5.x) SelectionSpec, which no
 * registry serves: the picker's settings in use; here the image engine that
 * SelectionCreator.imageEngine sets.
 */
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.engine.ImageEngine;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public ImageEngine imageEngine;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }
}
