/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: the clock that a
 * danmaku's time is read against.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
