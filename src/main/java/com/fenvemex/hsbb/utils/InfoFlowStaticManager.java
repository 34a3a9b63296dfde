package com.fenvemex.hsbb.utils;

public class InfoFlowStaticManager {
}
