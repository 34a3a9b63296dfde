/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a parser's inputs
 * that its subclasses read (the data source, the timer, the display density, the context) and its
 * parse step.
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {
    protected IDataSource<?> mDataSource;
    protected DanmakuTimer mTimer;
    protected float mDispDensity = 1f;
    protected DanmakuContext mContext;

    protected abstract Danmakus parse();
}
