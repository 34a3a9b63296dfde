/*
 * Callback LocationClient calls for each fix and for the missing-permission error.
 */
package com.syvovan.metro.location;

public interface LocationListener {
    void onLocationChanged(ALocation aLocation);
}
