package com.fenvemex.hsbb.chat.entity;

import android.graphics.drawable.Drawable;

/**
 * The picture of an emoji key in edited text.
 */
public class EmojiSpan extends EmoticonSpan {
    public EmojiSpan(Drawable drawable) {
        super(drawable);
    }
}
