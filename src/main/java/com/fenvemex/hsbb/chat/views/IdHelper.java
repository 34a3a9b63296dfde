package com.fenvemex.hsbb.chat.views;

import android.content.Context;

/**
 * Looks resources of the chat up by name.
 */
public class IdHelper {

    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }
}
