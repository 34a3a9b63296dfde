package com.fenvemex.hsbb.chat.entity;

/**
 * The matching page's slogan when nobody is matched (getChatSlogan): its text and, when it has
 * one, the link that a tap on it opens.
 */
public class ChatNoMatchTip {
    private String content;
    private String linkUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
