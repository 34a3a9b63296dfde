/*
 * Optional route planning shown or dismissed callbacks; both default to no-ops.
 */
package com.syvovan.metro.module.sdk

abstract class OnMetroOperationListener {
    open fun onDismissRoutePlanning() {

    }

    open fun onShowRoutePlanning() {

    }
}
