/*
 * Declares the MetroOverlay interface, an empty common type that the overlay classes implement.
 */
package com.syvovan.metro.widget.metro.overlay

interface MetroOverlay {

}
