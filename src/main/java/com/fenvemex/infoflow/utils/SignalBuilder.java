/*
 * Creates a Signal that already has the given listener registered under the given id.
 */
package com.fenvemex.infoflow.utils;

import com.fenvemex.infoflow.biz.signals.Signal;
import com.fenvemex.infoflow.biz.signals.SignalListener;

public class SignalBuilder {

    public static Signal build(SignalListener listener, int id) {
        Signal signal = new Signal();
        signal.addListener(listener, id);
        return signal;
    }

}
