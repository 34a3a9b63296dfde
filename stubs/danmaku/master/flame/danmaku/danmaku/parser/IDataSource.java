/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: where a parser reads
 * its danmakus from.
 */
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();
}
