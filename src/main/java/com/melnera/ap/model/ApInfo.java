package com.melnera.ap.model;

/** A promoted site's ad: the site key it belongs to, its ad id and the click's extra parameters. */
public class ApInfo {
    private final String key;
    private final int id;
    private final String ext;

    public ApInfo(String key, int id, String ext) {
        this.key = key;
        this.id = id;
        this.ext = ext;
    }

    public String getKey() {
        return key;
    }

    public int getId() {
        return id;
    }

    public String getExt() {
        return ext;
    }
}
