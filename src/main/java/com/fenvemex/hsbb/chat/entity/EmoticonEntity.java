package com.fenvemex.hsbb.chat.entity;

/**
 * One emoticon of the panel: the picture (file path or key) and the text it sends.
 */
public class EmoticonEntity {
    private String iconUri;
    private String content;

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}
