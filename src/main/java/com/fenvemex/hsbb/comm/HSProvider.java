/*
 * Subclasses FileProvider without changes, so it serves files exactly as FileProvider does.
 */
package com.fenvemex.hsbb.comm;

import androidx.core.content.FileProvider;

public class HSProvider extends FileProvider {
}
