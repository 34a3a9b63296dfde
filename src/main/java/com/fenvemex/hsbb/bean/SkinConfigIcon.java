package com.fenvemex.hsbb.bean;

public class SkinConfigIcon {
}
