/*
 * A listener type for splash ads that adds nothing to ADListener's callbacks.
 */
package com.fenvemex.hsad;

public abstract class SplashADListener extends ADListener {
}
