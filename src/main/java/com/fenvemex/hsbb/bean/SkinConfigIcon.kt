package com.fenvemex.hsbb.bean

/**
 * An entry of the Wi-Fi page's top menu: its icon (an address, or a drawable id for the default
 * entries), its text and the link it opens.
 */
class SkinConfigIcon(var iconUrl: Any? = null, var text: String = "", var linkUrl: String = "")
