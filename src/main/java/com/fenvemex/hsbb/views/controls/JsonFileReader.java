/*
 * Reads a file from the app's assets in full and returns it as a string.
 */
package com.fenvemex.hsbb.views.controls;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonFileReader {

    /**
     * Copies the asset in 1024-byte chunks until read returns -1. If an IOException occurs, such
     * as a missing asset, the stack trace is printed and the bytes read so far are returned, so a
     * missing file gives an empty string. Bytes are decoded with the platform default charset.
     */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            int length = 0;
            byte[] buff = new byte[1024];
            BufferedInputStream bis = new BufferedInputStream(is);
            while ((length = bis.read(buff)) != -1) {
                baos.write(buff, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // is is null if open failed, so this check skips the close in that case.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return baos.toString();
    }
}
