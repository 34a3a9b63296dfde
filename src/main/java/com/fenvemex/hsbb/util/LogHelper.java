package com.fenvemex.hsbb.util;

public class LogHelper {
}
