package com.syvovan.metro.service.metro.response;


/**
 * A row of a station's facilities list: its icon, name and the places.
 */
public class MetroEquinfoBeanItem {
    private int icon;
    private String name;
    private String content;

    public MetroEquinfoBeanItem() {
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
