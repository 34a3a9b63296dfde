package com.fenvemex.hsbb.chat.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the collected emoticons back from their folder.
 */
public class ParseDataUtils {

    /** The collected emoticon files, oldest first (their names are the time they were saved). */
    public static List<File> parseCollectDataFormFile() {
        List<File> files = new ArrayList<>();
        File[] listed = new File(SimpleCommonUtils.COLLECTT_EMOJI_FILEPATH).listFiles();
        if (listed != null) {
            Arrays.sort(listed);
            for (File f : listed) {
                if (f.isFile()) {
                    files.add(f);
                }
            }
        }
        return files;
    }
}
