/*
 * Holds two process-wide flags in static fields, read and written through static accessors; the
 * restart flag starts true and the dealt flag starts false.
 */
package com.fenvemex.hsbb.views.controls;

public class AppStateManager {

	private static boolean isSystemRestarted = true;
	private static boolean isDealed = false;

	public static boolean isSystemRestarted() {
		return isSystemRestarted;
	}

	public static void setSystemRestarted(boolean isSystemRestarted) {
		AppStateManager.isSystemRestarted = isSystemRestarted;
	}

	public static boolean isDealed() {
		return isDealed;
	}

	public static void setDealed(boolean isDealed) {
		AppStateManager.isDealed = isDealed;
	}
}
