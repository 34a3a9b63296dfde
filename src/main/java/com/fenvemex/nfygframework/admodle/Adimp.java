package com.fenvemex.nfygframework.admodle;

/**
 * One ad spot of an ad request (BaseADRequest's "imp"): its id and tag, and the size of a banner
 * spot or the display type of an extended one.
 */
public class Adimp {
    private String id;
    private String tagid;
    public Banner banner;
    public Extension extension;

    public String getId() {
        return id;
    }

    public String getTagid() {
        return tagid;
    }

    public static class Banner {
        public int w;
        public int h;
    }

    public static class Extension {
        private int display_type;

        public int getDisplay_type() {
            return display_type;
        }
    }
}
