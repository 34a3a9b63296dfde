package com.fenvemex.hsad.core.storage;

public class StoragePaths {
    public static String rootPath;
    public static String downloadPath;
    public static String configPath;

    /** The trail (full-screen animated) ad forms fill the whole container. */
    public static boolean isFullScreen(String formCode) {
        return "166".equals(formCode) || "167".equals(formCode)
                || "169".equals(formCode) || "170".equals(formCode);
    }
}
