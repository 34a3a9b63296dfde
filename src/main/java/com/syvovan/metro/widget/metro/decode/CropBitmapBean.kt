/*
 * Holds the path and pixel size of the image file to be region-decoded.
 */
package com.syvovan.metro.widget.metro.decode

class CropBitmapBean(
    val filePath: String,
    val originBitmapWidth: Int,
    val originBitmapHeight: Int
)
