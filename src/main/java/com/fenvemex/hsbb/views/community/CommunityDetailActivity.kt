package com.fenvemex.hsbb.views.community

fun Int.formatCounts(): String {
    // Zero gives an empty string. Above 9999 the value is shown in units of 10000, e.g. 12345
    // gives "1.2w+".
    return if (this == 0) {
        ""
    } else if (this > 9999) {
        "${String.format("%.1fw+", this / 10000f)}"
    } else {
        this.toString()
    }
}
