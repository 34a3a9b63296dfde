/*
 * Menu entry holding an icon resource id, a name and a callback.
 */
package com.syvovan.metro.module.main

data class MainMenuBean(val icon: Int, val name: String, val deal: () -> Unit)
