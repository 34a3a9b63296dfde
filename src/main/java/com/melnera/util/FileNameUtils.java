/*
 * Turns a download's header or address into a file name; either helper gives null for a null or
 * empty input.
 */
package com.melnera.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A download's file name, from its Content-Disposition header or its address. */
public class FileNameUtils {
    /**
     * Takes the first filename= or filename*= value, skipping a UTF-8'' prefix and quotes:
     * attachment; filename="a%20b.pdf" captures a%20b.pdf, which the decode below turns into a
     * b.pdf.
     */
    private static final Pattern DISPOSITION_NAME = Pattern.compile("filename\\*?=\\s*(?:UTF-8'')?\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

    public static String parseContentDisposition(String contentDisposition) {
        if (TextUtils.isEmpty(contentDisposition)) {
            return null;
        }
        Matcher m = DISPOSITION_NAME.matcher(contentDisposition);
        return m.find() ? Uri.decode(m.group(1).trim()) : null;
    }

    public static String parseUrlFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getLastPathSegment();
    }
}
