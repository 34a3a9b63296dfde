package com.fenvemex.infoflow;

/**
 * The old app frame's module that AppManager is started with (YmActivity); it carries nothing of its own.
 */
public class AppModule {
}
