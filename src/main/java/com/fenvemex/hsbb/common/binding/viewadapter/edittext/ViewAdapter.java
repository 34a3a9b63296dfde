package com.fenvemex.hsbb.common.binding.viewadapter.edittext;

public class ViewAdapter {
}
