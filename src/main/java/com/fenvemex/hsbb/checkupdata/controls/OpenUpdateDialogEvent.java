/*
 * Empty event type with no fields; only its class identifies it.
 */
package com.fenvemex.hsbb.checkupdata.controls;

public class OpenUpdateDialogEvent {
    public OpenUpdateDialogEvent() {
    }
}
