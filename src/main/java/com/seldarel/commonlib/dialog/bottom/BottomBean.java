package com.seldarel.commonlib.dialog.bottom;

/**
 * A row of the bottom dialog: its type (0 title, 1 content, 2 cancel), its text, its own text
 * colour (0: the type's colour) and its left picture (-1: none).
 */
public class BottomBean {
    private final int type;
    private String text;
    private int textColor;
    private int drawableResLeft = -1;

    public BottomBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getDrawableResLeft() {
        return drawableResLeft;
    }
}
