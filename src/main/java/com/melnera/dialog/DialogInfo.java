package com.melnera.dialog;

/** A dialog that a page asks for (alert, confirm): its title and message. */
public class DialogInfo {
    public String title;
    public String message;
}
