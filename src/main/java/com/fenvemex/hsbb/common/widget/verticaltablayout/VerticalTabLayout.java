package com.fenvemex.hsbb.common.widget.verticaltablayout;

public class VerticalTabLayout {
}
