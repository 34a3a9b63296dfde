/*
 * Holds the app's settings in immutable form, built through the nested Builder: appId and appKey
 * are required constructor arguments, channel is optional, and build copies all three into final
 * fields.
 */
package com.fenvemex.connectsdk.bean;

/**
 * What the app hands to ConnectSDK.onInitialSDK: its SDK id and key, and its channel.
 */
public class CommonParams {
    public final String appId;
    public final String appKey;
    public final String channel;

    private CommonParams(Builder builder) {
        appId = builder.appId;
        appKey = builder.appKey;
        channel = builder.channel;
    }

    public static class Builder {
        private final String appId;
        private final String appKey;
        /**
         * Stays empty unless channel is called, and a null passed there is kept as null.
         */
        private String channel = "";

        public Builder(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }

        /**
         * Returns the builder so calls chain, as in new Builder(id, key).channel(c).build().
         */
        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public CommonParams build() {
            return new CommonParams(this);
        }
    }
}
