package com.fenvemex.hsbb.common.widget.tagview;

public class FlowTagLayout {
}
