/*
 * Formats play counts: 0 gives "", 12345 gives "1.2w+", and others stay plain digits.
 */
@file:JvmName("PodcastPlayerFragmentKt")

package com.fenvemex.hsbb.views.podcast

fun formatCounts(count: Int): String {
    return when {
        count == 0 -> ""
        count > 9999 -> String.format("%.1fw+", count / 10000.0f)
        else -> count.toString()
    }
}
