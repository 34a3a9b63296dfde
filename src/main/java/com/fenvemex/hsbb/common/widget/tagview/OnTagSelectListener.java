package com.fenvemex.hsbb.common.widget.tagview;

public interface OnTagSelectListener {
}
