/*
 * Callback contract for receiving ALocation updates or errors, permission denial, and the host
 * Activity.
 */
package com.syvovan.metro.util

import android.app.Activity

import com.syvovan.metro.location.ALocation

interface OnLocationListener {

    fun onLocationChanged(locationInfo: ALocation)

    fun onLocationError(locationInfo: ALocation)

    fun onPermissionDeny()

    fun getActivity(): Activity?
}
