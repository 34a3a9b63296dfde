/*
 * Maps each of the 19 chat emoticon keys, hs_emoji_1 to hs_emoji_19, to a GIF file name of the
 * same stem. HsEmojiFilter resolves each regex match through this map and passes the file name to
 * its drawable loading.
 */
package com.fenvemex.hsbb.chat.filter;

import java.util.HashMap;

/**
 * 聊天表情key和路径的对应类
 */
public class DefXhsEmoticons {

    /**
     * Filled once in the static initializer. A key that matches the filter's pattern but is not
     * present, such as hs_emoji_20, yields null, and the filter then skips it or hands null to a
     * listener.
     */
    public static final HashMap<String, String> hsEmoticonHashMap;
    static{
        hsEmoticonHashMap = new HashMap<String, String>();
        hsEmoticonHashMap.put("hs_emoji_1", "hs_emoji_1.gif");
        hsEmoticonHashMap.put("hs_emoji_2", "hs_emoji_2.gif");
        hsEmoticonHashMap.put("hs_emoji_3", "hs_emoji_3.gif");
        hsEmoticonHashMap.put("hs_emoji_4", "hs_emoji_4.gif");
        hsEmoticonHashMap.put("hs_emoji_5", "hs_emoji_5.gif");
        hsEmoticonHashMap.put("hs_emoji_6", "hs_emoji_6.gif");
        hsEmoticonHashMap.put("hs_emoji_7", "hs_emoji_7.gif");
        hsEmoticonHashMap.put("hs_emoji_8", "hs_emoji_8.gif");
        hsEmoticonHashMap.put("hs_emoji_9", "hs_emoji_9.gif");
        hsEmoticonHashMap.put("hs_emoji_10", "hs_emoji_10.gif");
        hsEmoticonHashMap.put("hs_emoji_11", "hs_emoji_11.gif");
        hsEmoticonHashMap.put("hs_emoji_12", "hs_emoji_12.gif");
        hsEmoticonHashMap.put("hs_emoji_13", "hs_emoji_13.gif");
        hsEmoticonHashMap.put("hs_emoji_14", "hs_emoji_14.gif");
        hsEmoticonHashMap.put("hs_emoji_15", "hs_emoji_15.gif");
        hsEmoticonHashMap.put("hs_emoji_16", "hs_emoji_16.gif");
        hsEmoticonHashMap.put("hs_emoji_17", "hs_emoji_17.gif");
        hsEmoticonHashMap.put("hs_emoji_18", "hs_emoji_18.gif");
        hsEmoticonHashMap.put("hs_emoji_19", "hs_emoji_19.gif");
    }

}
