package com.fenvemex.hsbb.common.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import com.fenvemex.hsbb.common.binding.command.BindingCommand;

/**
 * Binding adapters for any view: a click or a long click runs the bound command.
 */
public class ViewAdapter {
    /**
     * Clicks closer together than this are dropped when the binding asks for throttling.
     */
    public static final int CLICK_INTERVAL = 1000;

    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                if (isThrottleFirst && lastClick != 0 && now - lastClick < CLICK_INTERVAL) {
                    return;
                }
                lastClick = now;
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }

    public static void onLongClickCommand(View view, final BindingCommand clickCommand) {
        view.setOnLongClickListener(v -> {
            if (clickCommand != null) {
                clickCommand.execute();
            }
            return clickCommand != null;
        });
    }
}
