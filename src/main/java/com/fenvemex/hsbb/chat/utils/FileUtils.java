package com.fenvemex.hsbb.chat.utils;

import android.content.Context;

import com.fenvemex.hsbb.common.utils.ContextManager;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the chat: its folders, temporary camera pictures and checksums.
 */
public class FileUtils {

    /** A folder of the app's files named name, made when missing. */
    public static String getFolderPath(String name) {
        Context context = ContextManager.getAppContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir.getPath();
    }

    /** A new empty picture file for the camera to write into. */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return File.createTempFile(name, ".jpg", dir);
    }

    /** The MD5 of the bytes as lower-case hex. */
    public static String getMD5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes == null ? new byte[0] : bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
