package com.fenvemex.infoflow.utils.common;

import com.fenvemex.infoflow.Engine;

import java.io.File;

/**
 * The folder where the news list keeps copies of pictures while they are shared.
 */
public class BitmapUtils {

    public static File getCachePath() {
        return new File(Engine.application.getCacheDir(), "share");
    }

    public static String getCacheAdFilename(String name) {
        return new File(getCachePath(), name).getAbsolutePath();
    }
}
