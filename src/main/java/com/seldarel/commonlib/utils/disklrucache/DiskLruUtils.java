package com.seldarel.commonlib.utils.disklrucache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A text cache on disk, one file per key in the given folder.
 */
public class DiskLruUtils {
    private final File dir;

    private DiskLruUtils(File dir) {
        this.dir = dir;
    }

    public static DiskLruUtils newInstance(String dir, Context context) {
        File folder = new File(dir);
        folder.mkdirs();
        return new DiskLruUtils(folder);
    }

    /** The text kept under key, or "" when none is. */
    public String getCache(String key) {
        File file = new File(dir, key);
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }

    public void saveCache(String key, String value) {
        try {
            Files.write(new File(dir, key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
