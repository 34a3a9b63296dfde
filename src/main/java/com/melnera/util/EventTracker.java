package com.melnera.util;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

/** The browser's events, named by string resources, sent to TalkingData. */
public class EventTracker {
    public static void onEvent(Context context, int eventNameId) {
        TCAgent.onEvent(context, context.getString(eventNameId));
    }
}
