package com.fenvemex.hsbb.common.base;

public class HSFragment {
}
