package com.melnera.app;

import android.app.Application;

/** The Application base of the older screens. */
public class User2 extends Application {
}
