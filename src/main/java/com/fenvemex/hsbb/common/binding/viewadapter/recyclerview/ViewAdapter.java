package com.fenvemex.hsbb.common.binding.viewadapter.recyclerview;

public class ViewAdapter {
}
