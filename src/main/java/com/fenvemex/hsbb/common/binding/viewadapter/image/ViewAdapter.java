package com.fenvemex.hsbb.common.binding.viewadapter.image;

public class ViewAdapter {
}
