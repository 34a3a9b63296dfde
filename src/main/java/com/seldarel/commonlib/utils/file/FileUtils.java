package com.seldarel.commonlib.utils.file;

import java.io.File;

/**
 * File helpers of the metro module.
 */
public class FileUtils {
    /** Makes the folder at path, with its parents; true when it exists afterwards. */
    public static boolean createFile(String path) {
        File file = new File(path);
        return file.exists() || file.mkdirs();
    }
}
