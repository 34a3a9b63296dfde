package com.fenvemex.hsbb.comm;

/**
 * 1.自动刷新
 * 2.进入app默认的刷新
 * 3.点击频道跳到非顶部并刷新
 * 4.刷新到历史记录表示最后一次
 */
public enum RefreshStatus {
    /**
     * Declaration order follows the numbered list above.
     */
    auto,def,clickTo, lastRead
}
