/*
 * Holds one menu tool's label, icon resource and click action deal.
 */
package com.syvovan.metro.module.main.menu

class MainMenuTool(val text: String, val drawableRes: Int, val deal: () -> Unit)
