package com.fenvemex.hsbb.common.widget.pagerAdapter;

public class ReadFragmentPagerAdapter {
}
