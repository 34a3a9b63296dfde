/*
 * Stand-in for com.ali.fixHelper, the packer's run-time helper (no registry serves it).
 * The packer bound the bodies of packed (native) methods through these calls. This stand-in
 * binds and restores nothing: a packed method stays unrunnable here (calling it throws
 * UnsatisfiedLinkError), so a job that reaches one stops there.
 */
package com.ali;

import android.content.Context;

public class fixHelper {

    /** Would bind the packed methods with these indexes; binds nothing here. */
    public static void fixfunc(int[] indexes) {
    }

    /** Would prepare the packer before the application starts; nothing to prepare here. */
    public static void prepareForWalkaroundPreVerify(Context context) {
    }
}
