/*
 * Holds one home-page card: a fixed id, title and type, and a status and sort order that may
 * change. toJson writes all five fields as a JSON object, with the type by its enum name.
 */
package com.melnera.card;

import org.json.JSONObject;

/** A card of the browser's home page: its title, kind, whether it is shown ("1") and its place. */
public class CardItem {
    public enum CardType {
        Web
    }

    private final String id;
    private final String title;
    private final CardType type;
    /**
     * Set as a string; the value "1" marks a shown card.
     */
    private String status;
    /**
     * Kept as a string, but CardManager.saveCardOrder compares cards by Integer.parseInt of it, so
     * it must hold an integer.
     */
    private String sortOrder;

    public CardItem(String id, String title, CardType type, String status, String sortOrder) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.status = status;
        this.sortOrder = sortOrder;
    }

    JSONObject toJson() throws org.json.JSONException {
        // type.name() is called directly, so the type must not be null; the title and other
        // strings go in as given.
        return new JSONObject().put("id", id).put("title", title).put("type", type.name()).put("status", status).put("sortOrder", sortOrder);
    }

    public String getTitle() {
        return title;
    }

    public CardType getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
