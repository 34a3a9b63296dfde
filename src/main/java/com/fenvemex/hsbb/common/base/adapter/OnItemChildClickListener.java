package com.fenvemex.hsbb.common.base.adapter;

public interface OnItemChildClickListener {
}
