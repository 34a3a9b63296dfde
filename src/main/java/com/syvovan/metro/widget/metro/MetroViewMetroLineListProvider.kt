/*
 * Singleton function that creates a new empty mutable list of MetroLine each call.
 */
package com.syvovan.metro.widget.metro

private object MetroViewMetroLineListProvider : Function0<MutableList<MetroLine>> by ({
    mutableListOf()
})
