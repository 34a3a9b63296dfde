package com.fenvemex.infoflow.model;

/**
 * 频道变化事件：pos 为要切到的频道页，-1 表示频道集合变了需要重载
 */
public class AutoRefreshChannelEvent {
    public int pos;
}
