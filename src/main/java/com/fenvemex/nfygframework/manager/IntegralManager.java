/*
 * A lazily made singleton that sends one AddIntegralRequest per addIntegral call and passes each
 * successful AddIntegralModel to the listener set last. The user id is read from MetroSdkManager
 * at call time, not at construction.
 */
package com.fenvemex.nfygframework.manager;

import android.content.Context;

import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.AddIntegralModel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request.AddIntegralRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.garlera.sdk.metro.manager.MetroSdkManager;

/** Adds the user's points for an action (the old API's /addujifen) and tells the listener the result. */
public class IntegralManager {
    private static IntegralManager instance;
    private final Context context;
    /**
     * A single slot: a new listener replaces the old one and null turns results off; it is read
     * when the answer arrives, so a listener set after the request still gets it.
     */
    private OnAddIntegralResultListener listener;

    public interface OnAddIntegralResultListener {
        void onAddIntegralResult(AddIntegralModel addIntegralModel);
    }

    private IntegralManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IntegralManager getInstance(Context context) {
        if (instance == null) {
            instance = new IntegralManager(context);
        }
        return instance;
    }

    public void setOnAddIntegralResultListener(OnAddIntegralResultListener listener) {
        this.listener = listener;
    }

    /** jtype: the kind of action (1: an ad's click); relid: the id of what was acted on. */
    public void addIntegral(int jtype, long relid) {
        // relid is cast to int, so an id above Integer.MAX_VALUE wraps, e.g. 2147483648 is sent as
        // -2147483648.
        new AddIntegralRequest(context).request(new OnResponseListener3<AddIntegralModel>() {
            @Override
            public void onResponse(AddIntegralModel model) {
                if (listener != null) {
                    listener.onAddIntegralResult(model);
                }
            }

            // Failures are dropped, so the listener hears only successes.
            @Override
            public void onError(String error) {
            }
        }, MetroSdkManager.getInstance().getUserId(), jtype, (int) relid);
    }
}
