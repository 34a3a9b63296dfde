/*
 * Stand-in for the Umeng Share SDK's UMMin (com.umeng.socialize.media), which no registry serves:
 * a WeChat mini program page (its fallback web page, id and path) to share.
 */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private String mPath;
    private String mUserName;

    public UMMin(String webpageUrl) {
        mText = webpageUrl;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    @Override
    public String toShareText() {
        return super.toShareText() + "\n" + mUserName + mPath;
    }
}
