/*
 * A contract for a statistics back end. Overloads of send take a context plus page, event and
 * extra strings or a map, and getName returns the module's identifier.
 */
package com.fenvemex.hsbb.statistics;

import android.content.Context;

import java.util.Map;

/**
 * @Package: com.fenvemex.hsbb.statistics
 * @ClassName: IStatModule
 */
public interface IStatModule {
    void send(Context context, String pageName, Map<String, String> val);

    void send(Context context, String value);

    void send(Context context, String mn, String ext);

    void send(Context context, String mn, String ext, String page);

    void send(Context context, String pageName, String mn, Map<String, String> val);

    String getName();
}
