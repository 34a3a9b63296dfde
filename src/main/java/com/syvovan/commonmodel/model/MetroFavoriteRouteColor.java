package com.syvovan.commonmodel.model;


/**
 * A line of a favourite route: its name and colour, kept as JSON in MetroFavorite.translines.
 */
public class MetroFavoriteRouteColor {
    private String name;
    private String color;

    public MetroFavoriteRouteColor() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public MetroFavoriteRouteColor(String name, String color) {
        this.name = name;
        this.color = color;
    }

}
