/*
 * Serializable public-field holder for a channel site's settings and its icon list.
 */
package com.fenvemex.infoflow.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * This class is for channel site entity.
 */
public class ChannelSiteEntity implements Serializable {
    public boolean bin;
    public int modify_time;
    public String background;
    public List<ChannelIcons> icons;

    /**
     * Not static, so each icon keeps a hidden reference to its enclosing ChannelSiteEntity, which
     * is serialized along with it.
     */
    public class ChannelIcons implements Serializable {

        public String name;
        public String source;
        public String url;
        public int order;
        public int version_min;
    }
}
