// Stand-in for the Cheetah Mobile game SDK (cmgame; not served by any registry): a game host is
// not rebuilt. The SDK's settings read (obfuscated name): this plain host keeps no settings, so
// each read gives the caller's default.
package com.cmcm.cmgame.utils;

public class long_ {
    public static Object do__8(String name, String key, Object defaultValue, Class<?> type) {
        return defaultValue;
    }
}
