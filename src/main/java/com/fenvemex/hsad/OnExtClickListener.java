/*
 * Argument-less callback handed to HSDataAD.onExtClick.
 */
package com.fenvemex.hsad;

public interface OnExtClickListener {
    void onClick();
}
