/*
 * Takes the text after the last dot, lower-cases it and checks it against a fixed set. "clip.MP4"
 * gives "mp4" and true, while a null path or a name with no dot gives false.
 */
package com.fenvemex.hsbb.common.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells video files by their extension.
 */
public class MediaFile {
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "webm", "mkv", "avi", "wmv", "asf", "flv", "mov", "ts"));

    public static boolean isVideoFileType(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        return dot >= 0 && VIDEO_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
