/*
 * Event carrying one notification type, set through a setter that accepts any int; an unset type
 * stays 0, which equals TYPE_FOUND_WIFI.
 */
package com.fenvemex.hsbb.models.events;

public class OpenAppEvent {
    public static final int TYPE_FOUND_WIFI = 0;
    public static final int TYPE_ONGOING = 1;
    public static final int TYPE_QUEUE_OPEN_NET = 2;

    private int notificationType;

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }
}
