/*
 * Delivers a Bundle to registered listeners on the main thread. addListener keeps each listener
 * and its id in two lists at the same index, and msg.what carries that id back. disptach copies
 * both lists under the lock and posts one Runnable, so listeners added or a dispose made after the
 * call do not change that delivery.
 */
package com.fenvemex.infoflow.biz.signals;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 引擎内的消息通道：disptach 把 Bundle 在主线程交给每个已注册的监听者
 */
public class Signal {
    private final List<SignalListener> listeners = new ArrayList<SignalListener>();
    private final List<Integer> ids = new ArrayList<Integer>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public synchronized void addListener(SignalListener listener, int id) {
        listeners.add(listener);
        ids.add(id);
    }

    public void disptach(final Bundle data) {
        final List<SignalListener> targets;
        final List<Integer> targetIds;
        synchronized (this) {
            targets = new ArrayList<SignalListener>(listeners);
            targetIds = new ArrayList<Integer>(ids);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < targets.size(); i++) {
                    Message msg = Message.obtain();
                    msg.what = targetIds.get(i);
                    // A null Bundle becomes a fresh empty one per listener; otherwise all
                    // listeners share the sender's Bundle.
                    msg.setData(data == null ? new Bundle() : data);
                    targets.get(i).execute(Signal.this, msg);
                }
            }
        });
    }

    public synchronized void dispose() {
        listeners.clear();
        ids.clear();
    }
}
