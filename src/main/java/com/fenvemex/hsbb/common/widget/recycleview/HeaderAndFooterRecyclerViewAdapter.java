package com.fenvemex.hsbb.common.widget.recycleview;

public class HeaderAndFooterRecyclerViewAdapter {
}
