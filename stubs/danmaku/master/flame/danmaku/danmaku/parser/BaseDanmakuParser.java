/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a parser's inputs under
 * the obfuscated names its subclasses read (a: the data source, b: the timer, e: the display
 * density, h: the context) and its parse step.
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {
    protected IDataSource<?> a;
    protected DanmakuTimer b;
    protected float e = 1f;
    protected DanmakuContext h;

    protected abstract Danmakus parse();
}
