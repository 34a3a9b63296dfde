/*
 * The type is set at creation, but the field stays public, so receivers can change it.
 */
package com.fenvemex.infoflow.model;

/**
 * 网络类型变化事件，由 ConnectionStatusReceiver 发出
 */
public class NetInfoEvent {

    public enum NetType {
        Unknow, WiFi, Mobile
    }

    public NetType type;

    public NetInfoEvent(NetType type) {
        this.type = type;
    }
}
