package com.fenvemex.hsbb.common.widget.tagview;

import java.util.List;

/**
 * Told which tags are selected (their positions) after each tap.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
