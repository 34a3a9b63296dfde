package com.melnera.browser.constants;

/** Request codes of the activities that the browser starts for a result. */
public class RequestCodes {
    private static final int FILE_CHOOSER = 0x4001;

    public static int getFileChooserRequestCode() {
        return FILE_CHOOSER;
    }
}
