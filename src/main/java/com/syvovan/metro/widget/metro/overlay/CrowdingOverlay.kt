/*
 * Declares an overlay type that implements MetroOverlay and has no members.
 */
package com.syvovan.metro.widget.metro.overlay

class CrowdingOverlay : MetroOverlay {

}
