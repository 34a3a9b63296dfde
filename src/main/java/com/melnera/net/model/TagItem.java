package com.melnera.net.model;

/** A hot search word of the search screen's tag cloud. */
public class TagItem {
    private final String name;

    public TagItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
