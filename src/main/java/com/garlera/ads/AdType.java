package com.garlera.ads;

/**
 * Stand-in for the old ad SDK's ad type (not rebuilt: an ad service); the callers ask for NONE.
 */
public enum AdType {
    NONE
}
