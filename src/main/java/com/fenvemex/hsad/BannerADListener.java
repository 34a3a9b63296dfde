/*
 * A listener type for banner ads that adds nothing to ADListener's callbacks.
 */
package com.fenvemex.hsad;

public abstract class BannerADListener extends ADListener {
}
