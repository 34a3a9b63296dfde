package com.fenvemex.hsbb.common.widget.verticaltablayout.widget;

public interface ITabView {
}
