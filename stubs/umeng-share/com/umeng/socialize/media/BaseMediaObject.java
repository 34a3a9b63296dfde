/*
 * Stand-in for the Umeng Share SDK's media base (com.umeng.socialize.media), which no registry
 * serves: what a share carries (a link, title, description and a thumbnail).
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected String mText;
    protected String mTitle;
    protected String mDescription;
    protected UMImage mThumb;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    /**
     * The text handed to the receiving app: title, description and link, those that are set.
     */
    public String toShareText() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{mTitle, mDescription, mText}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        return text.toString();
    }
}
