/*
 * Deletes files and whole directory trees. deleteDir and clearDirectory call each other, so each
 * directory is emptied depth first before it is removed itself.
 */
package com.fenvemex.hsad.core.util;

import java.io.File;

public class FileUtils2 {
    /** Deletes what the directory holds and keeps the directory. */
    public static void clearDirectory(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDir(f.getAbsolutePath());
            }
        }
    }

    public static void deleteDir(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            // File.delete does not remove a directory that still has entries, so its contents are
            // deleted first.
            clearDirectory(path);
        }
        file.delete();
    }
}
