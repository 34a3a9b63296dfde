package com.syvovan.commonmodel.network.bean;

/**
 * The page a list screen asks for next; pages start at 1.
 */
public class MovieBaseListPage {
    public int page = 1;
}
