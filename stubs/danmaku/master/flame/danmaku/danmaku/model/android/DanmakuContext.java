/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: the settings a parser
 * works with; here the factory of its danmakus.
 */
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
}
