/*
 * Holds two process-wide static flags: whether the app is running after a restart (starts true
 * until set false) and whether that restart has been handled (starts false).
 * HSBaseActivity.onCreate reads both and only logs.
 */
package com.fenvemex.hsbb.common.base;

/**
 * App 状态
 */

public class AppStateManager {
    /**
     * 系统是否被重启
     */
    private static boolean isSystemRestarted = true;
    /**
     * 重启后是否已处理
     */
    private static boolean isDealed;

    public static boolean isSystemRestarted() {
        return isSystemRestarted;
    }

    public static void setSystemRestarted(boolean systemRestarted) {
        isSystemRestarted = systemRestarted;
    }

    public static boolean isDealed() {
        return isDealed;
    }

    public static void setDealed(boolean dealed) {
        isDealed = dealed;
    }
}
