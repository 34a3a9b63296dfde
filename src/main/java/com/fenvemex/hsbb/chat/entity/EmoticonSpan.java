package com.fenvemex.hsbb.chat.entity;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An emoticon picture put over its key in edited text.
 */
public class EmoticonSpan extends ImageSpan {
    public EmoticonSpan(Drawable drawable) {
        super(drawable);
    }
}
