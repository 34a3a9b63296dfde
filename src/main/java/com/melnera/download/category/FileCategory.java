/*
 * Maps a downloaded file's MIME type, or the type looked up from its extension when that is
 * missing or generic, to one of six categories, and each category to its title string and icon.
 */
package com.melnera.download.category;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.melnera.browser.R;

/** The kinds of downloaded files that the downloads list groups: by MIME type, else by extension. */
public enum FileCategory {
    APK, VIDEO, MUSIC, IMG, DOC, OTHER;

    /** extension with its dot (".mp3") or null; mimeType may be null or empty. */
    public static FileCategory fromFile(Context context, String extension, String mimeType) {
        String type = mimeType;
        // application/octet-stream says nothing about the content, so it counts as missing.
        // substring(1) drops the dot and the name is lowercased for MimeTypeMap, e.g. .MP3 gives
        // mp3, then audio/mpeg and MUSIC.
        if ((type == null || type.isEmpty() || type.equals("application/octet-stream")) && extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1).toLowerCase());
        }
        // An unknown extension, or none, leaves the type null.
        if (type == null) {
            return OTHER;
        }
        if (type.equals("application/vnd.android.package-archive")) {
            return APK;
        }
        if (type.startsWith("video/")) {
            return VIDEO;
        }
        if (type.startsWith("audio/")) {
            return MUSIC;
        }
        if (type.startsWith("image/")) {
            return IMG;
        }
        // The contains checks catch office types whose name holds document, such as the Office
        // Open XML word type, and msword.
        if (type.startsWith("text/") || type.equals("application/pdf") || type.contains("document") || type.contains("msword")) {
            return DOC;
        }
        return OTHER;
    }

    /**
     * OTHER falls to the default string, as it does for icons below.
     */
    public static int getTitleRes(FileCategory category) {
        switch (category) {
            case APK: return R.string.file_category_apk;
            case VIDEO: return R.string.file_category_video;
            case MUSIC: return R.string.file_category_music;
            case IMG: return R.string.file_category_image;
            case DOC: return R.string.file_category_doc;
            default: return R.string.file_category_other;
        }
    }

    public static int getIconResource(FileCategory category) {
        switch (category) {
            case APK: return R.drawable.file_icon_apk;
            case VIDEO: return R.drawable.file_icon_video;
            case MUSIC: return R.drawable.file_icon_music;
            case IMG: return R.drawable.file_icon_image;
            case DOC: return R.drawable.file_icon_doc;
            default: return R.drawable.file_icon_other;
        }
    }
}
