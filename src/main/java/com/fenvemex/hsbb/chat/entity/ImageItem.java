package com.fenvemex.hsbb.chat.entity;

import java.io.Serializable;

/**
 * A picture chosen to send in the chat.
 */
public class ImageItem implements Serializable {
    public String path;
}
