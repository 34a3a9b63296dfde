/*
 * Reads the picker result extras and calls the callback once for each picked photo still on disk,
 * passing the same original-size flag to every call.
 */
package com.fenvemex.hsbb.chat.utils;

import android.content.Context;
import android.content.Intent;

import com.fenvemex.hsbb.chat.entity.PhotoInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Hands each picture picked for the chat ("photo_list", "is_original") to the sender.
 */
public class SendImageHelper {

    @SuppressWarnings("unchecked")
    public static void sendImageAfterSelfImagePicker(Context context, Intent data, Callback callback) {
        ArrayList<PhotoInfo> photos = (ArrayList<PhotoInfo>) data.getSerializableExtra("photo_list");
        boolean isOriginal = data.getBooleanExtra("is_original", false);
        // A missing photo_list extra means nothing was picked, and the method returns without
        // calling back.
        if (photos == null) {
            return;
        }
        for (PhotoInfo photo : photos) {
            File file = new File(photo.getAbsolutePath());
            // Files deleted since they were picked are skipped silently.
            if (file.exists()) {
                callback.sendImage(file, isOriginal);
            }
        }
    }

    public interface Callback {
        void sendImage(File imgFile, boolean isOriginal);
    }
}
