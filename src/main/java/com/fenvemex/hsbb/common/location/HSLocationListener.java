/*
 * Callback that receives each HSLocation result, including error results.
 */
package com.fenvemex.hsbb.common.location;

public interface HSLocationListener {

    void onLocationChanged(HSLocation hsLocation);

}
