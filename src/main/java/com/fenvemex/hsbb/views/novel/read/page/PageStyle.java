package com.fenvemex.hsbb.views.novel.read.page;

import android.graphics.Color;

/**
 * The reader's colour schemes: text colour on a background colour. The order is the order of the
 * style list in the settings dialog.
 */
public enum PageStyle {
    BG_0(0xFF2C2C2C, 0xFFCEC29C),
    BG_1(0xFF2F332D, 0xFFCCEBCC),
    BG_2(0xFF92918C, 0xFFAAAAAA),
    BG_3(0xFF383429, 0xFFD1CEC5),
    BG_4(0xFF627176, 0xFF001C27),
    NIGHT(0xFF686868, Color.BLACK);

    private final int fontColor;
    private final int bgColor;

    PageStyle(int fontColor, int bgColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
