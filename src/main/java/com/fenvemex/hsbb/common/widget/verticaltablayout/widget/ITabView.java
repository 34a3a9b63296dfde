/*
 * Defines the title contract for tabs and the immutable TabTitle value that carries a tab's text,
 * its two colours and its size in sp. A TabTitle is made only through its Builder, whose fields
 * start at defaults and are copied into the title by build.
 */
package com.fenvemex.hsbb.common.widget.verticaltablayout.widget;

import android.graphics.Color;

/**
 * A tab of a VerticalTabLayout and the title it shows.
 */
public interface ITabView {

    ITabView setTitle(TabTitle title);

    TabTitle getTitle();

    /**
     * The tab's text, its colour when selected and when not, and its size in sp.
     */
    class TabTitle {
        private final String content;
        private final int colorSelected;
        private final int colorNormal;
        private final int textSize;

        /**
         * Copies the builder's values, so later builder calls do not change a title already built,
         * and one builder can make several titles.
         */
        private TabTitle(Builder builder) {
            content = builder.content;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
            textSize = builder.textSize;
        }

        public String getContent() {
            return content;
        }

        public int getColorSelected() {
            return colorSelected;
        }

        public int getColorNormal() {
            return colorNormal;
        }

        public int getTextSize() {
            return textSize;
        }

        public static class Builder {
            /**
             * Defaults used when a setter is not called: empty text, an opaque ARGB colour when
             * selected, dark grey otherwise, and 16 sp.
             */
            private String content = "";
            private int colorSelected = 0xFFE53935;
            private int colorNormal = Color.DKGRAY;
            private int textSize = 16;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            /**
             * Both colours are set together and are ARGB colour ints, not resource ids, since
             * QTabView passes them straight to setTextColor.
             */
            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public Builder setTextSize(int sizeSp) {
                this.textSize = sizeSp;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
