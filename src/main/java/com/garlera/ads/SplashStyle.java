package com.garlera.ads;

/** How a splash ad ends: a countdown that the user may skip. */
public enum SplashStyle {
    COUNTDOWN_WITH_SKIP
}
