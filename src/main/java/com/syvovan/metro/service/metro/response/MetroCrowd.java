/*
 * Holds three crowding levels as ints and maps each, through one shared clamp, to a label, a text
 * colour and a background colour from parallel four-entry tables. Out-of-range levels fall to the
 * nearest end of the scale instead of failing. As a Parcelable it can travel in Intents and
 * Bundles, and writing and reading keep the field order left, middle, right.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How crowded the carriages are at the front, middle and back of a train (levels 1 comfortable to
 * 4 crowded), with the words and colours that show each level.
 */
public class MetroCrowd implements Parcelable {
    private int left;
    private int middle;
    private int right;

    public MetroCrowd() {
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getMiddle() {
        return middle;
    }

    public void setMiddle(int middle) {
        this.middle = middle;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    /**
     * Parallel tables indexed by level minus one: entry 0 serves level 1, entry 3 serves level 4;
     * the colours are ARGB ints.
     */
    private static final String[] TEXTS = {"舒适", "较舒适", "较拥挤", "拥挤"};
    private static final int[] BG_COLORS = {0xffd9f5e3, 0xfffdf0ab, 0xffffd8b0, 0xffffc2c2};
    private static final int[] TEXT_COLORS = {0xff1b7f3e, 0xff8a6d00, 0xffa84e00, 0xffb3261e};

    /**
     * Clamps to 1..4, then shifts to a table index: 0 or any negative gives 0, 2 gives 1, 7 gives
     * 3, so no getter can go out of bounds.
     */
    private static int index(int level) {
        return Math.max(1, Math.min(4, level)) - 1;
    }

    public String getLeftText() {
        return TEXTS[index(left)];
    }

    public String getMiddleText() {
        return TEXTS[index(middle)];
    }

    public String getRightText() {
        return TEXTS[index(right)];
    }

    public int getLeftTextColor() {
        return TEXT_COLORS[index(left)];
    }

    /**
     * The Center getters read middle.
     */
    public int getCenterTextColor() {
        return TEXT_COLORS[index(middle)];
    }

    public int getRightTextColor() {
        return TEXT_COLORS[index(right)];
    }

    public int getLeftBgColor() {
        return BG_COLORS[index(left)];
    }

    public int getCenterBgColor() {
        return BG_COLORS[index(middle)];
    }

    public int getRightBgColor() {
        return BG_COLORS[index(right)];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly.
        dest.writeInt(left);
        dest.writeInt(middle);
        dest.writeInt(right);
    }

    protected MetroCrowd(Parcel in) {
        left = in.readInt();
        middle = in.readInt();
        right = in.readInt();
    }

    public static final Creator<MetroCrowd> CREATOR = new Creator<MetroCrowd>() {
        @Override
        public MetroCrowd createFromParcel(Parcel source) {
            return new MetroCrowd(source);
        }

        @Override
        public MetroCrowd[] newArray(int size) {
            return new MetroCrowd[size];
        }
    };
}
