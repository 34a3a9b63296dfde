/*
 * Holds a picture URI string; it is set only in the constructor.
 */
package com.fenvemex.hsbb.common.event;

public class ShowPicEven {

    String uri;

    public ShowPicEven(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
