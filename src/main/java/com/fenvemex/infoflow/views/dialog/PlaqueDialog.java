/*
 * Hosts an ad view in a dialog. Every constructor hands its arguments to Dialog and then inflates
 * plaque_dialog_layout, so adLayout is set before addAdView can run.
 */
package com.fenvemex.infoflow.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.fenvemex.infoflow.R;
import com.garlera.ads.AdView;

public class PlaqueDialog extends Dialog {

    private RelativeLayout adLayout;

    public PlaqueDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public PlaqueDialog(Context context) {
        super(context);
        init();
    }

    protected PlaqueDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init(){
        setContentView(R.layout.plaque_dialog_layout);
        adLayout=findViewById(R.id.plaque_ad_layout);
    }

    /**
     * Each call adds another child to the plaque_ad_layout container; views added earlier are not
     * removed.
     */
    public void addAdView(AdView view){
        adLayout.addView(view);
    }
}
