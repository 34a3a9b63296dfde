package com.melnera.util;

import android.content.Context;
import android.webkit.MimeTypeMap;

/** The MIME type of a file, guessed from its extension; any type when unknown. */
public class MimeTypeHelper {
    private static MimeTypeHelper instance;

    public static synchronized MimeTypeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MimeTypeHelper();
        }
        return instance;
    }

    public String getMimeType(String filePath) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(filePath).toLowerCase());
        return type != null ? type : "*/*";
    }
}
