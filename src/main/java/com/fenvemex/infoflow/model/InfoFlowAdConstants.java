/*
 * Both fields are compile-time constants, so Java inlines their values into every class that reads
 * them.
 */
package com.fenvemex.infoflow.model;

/**
 * 信息流插屏广告的位置与广告位 id
 */
public class InfoFlowAdConstants {
    public static final int MVAD_POSTION = 3;
    public static final String Mv_adSpaceid = "mv_infoflow";
}
