package com.garlera.ads;

/**
 * Stand-in for the old ad SDK's close style of an ad view (not rebuilt: an ad service).
 */
public enum CloseStyle {
    NONE, CLOSE_BUTTON
}
