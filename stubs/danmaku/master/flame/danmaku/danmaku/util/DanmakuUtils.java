/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: puts a text into a
 * danmaku.
 */
package master.flame.danmaku.danmaku.util;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuUtils {

    public static void fillText(BaseDanmaku danmaku, CharSequence text) {
        danmaku.text = text;
    }
}
