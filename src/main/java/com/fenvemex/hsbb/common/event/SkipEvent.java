/*
 * Pairs a tab index, kept as a string, with a SkipEventParameter. Both are public fields, and
 * toString embeds the parameter's own toString.
 */
package com.fenvemex.hsbb.common.event;

public class SkipEvent {
    public String tabIndex;

    public SkipEventParameter parameter;

    public SkipEvent(String tabIndex, SkipEventParameter parameter) {
        this.tabIndex = tabIndex;
        this.parameter = parameter;
    }

    @Override
    public String toString() {
        return "SkipEvent{" +
                "tabIndex=" + tabIndex +
                ", parameter=" + parameter +
                '}';
    }
}
