// Stand-in for the Cheetah Mobile game SDK (cmgame; not served by any registry): a game host is
// not rebuilt. The SDK's file helpers (obfuscated names): make a folder, delete a file or folder
// with all it holds, list a folder.
package com.cmcm.cmgame.utils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class else_ {
    public static boolean if__3(String dir) {
        File folder = new File(dir);
        return folder.isDirectory() || folder.mkdirs();
    }

    public static void int__3(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                int__3(child);
            }
        }
        file.delete();
    }

    /** The entries of the folder; null when there is no such folder. */
    public static List<File> int__4(String dir) {
        File[] entries = new File(dir).listFiles();
        return entries == null ? null : Arrays.asList(entries);
    }
}
