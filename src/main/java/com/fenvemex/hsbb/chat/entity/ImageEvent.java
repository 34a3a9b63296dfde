package com.fenvemex.hsbb.chat.entity;

/**
 * Posted by the chat's function panel: the flag names the picked function (1 album, 2 camera,
 * 3 location, 6 voice, 8 an emoji whose picture is drawableId).
 */
public class ImageEvent {
    private final int flag;
    private String drawableId;

    public ImageEvent(int flag) {
        this.flag = flag;
    }

    public ImageEvent(int flag, String drawableId) {
        this.flag = flag;
        this.drawableId = drawableId;
    }

    public int getFlag() {
        return flag;
    }

    public String getDrawableId() {
        return drawableId;
    }
}
