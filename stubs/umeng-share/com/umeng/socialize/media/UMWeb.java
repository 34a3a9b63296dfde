/*
 * Stand-in for the Umeng Share SDK's UMWeb (com.umeng.socialize.media), which no registry serves:
 * a web link to share.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        mText = url;
    }
}
