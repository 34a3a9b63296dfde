package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry): location content.
 * Keeps users, conversations and messages on this machine and carries a message from its sender
 * to its receiver (see JMessageClient).
 */
public class LocationContent extends MessageContent {
    private final double latitude;
    private final double longitude;
    private final int scale;
    private final String address;

    public LocationContent(double latitude, double longitude, int scale, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.scale = scale;
        this.address = address;
    }

    public Number getLatitude() {
        return latitude;
    }

    public Number getLongitude() {
        return longitude;
    }

    public Number getScale() {
        return scale;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.location;
    }
}
