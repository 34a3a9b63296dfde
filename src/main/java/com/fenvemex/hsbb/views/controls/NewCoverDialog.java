/*
 * Cover dialog that shows an ad image from a Creative's asset URL and reports cancellation to a
 * callback the caller supplies. It can close from a close icon, from back or an outside touch, or
 * after a timed delay. preLoad can start the image load into the same view before showCoverDialog
 * shows it. The timer runs on a Handler and is cleared in onStop, so a pending dismissal does not
 * outlive the dialog.
 */
package com.fenvemex.hsbb.views.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenvemex.hsbb.R;
import com.fenvemex.infoflow.utils.common.FrescoUtil;
import com.fenvemex.infoflow.views.widget.ImageLoadProgressBar;
import com.fenvemex.nfygframework.admodle.Creative;
import com.fenvemex.nfygframework.httpapi.legacy.advertise.models.SelfAdModel;
import com.melnera.browser.Browser;

/**
 *
 * 描述：新全面封面弹窗
 */
public class NewCoverDialog extends Dialog {

    private static final int AUTO_FINISH_INTERVAL = 3000;

    private Context mContext;
    private SimpleDraweeView draweeView;
    private Browser webview;
    private ImageView cancel;
    private onDialogCannel onDialogCannel;

    private boolean isImgloaded = false;
    private boolean isHtmlLoaded = false;

    private SelfAdModel<String> currAdmodel = new SelfAdModel<>();

    /**
     * Created on the constructing thread, so the auto-close runs on that thread's looper.
     */
    private Handler autoFinishHandler = new Handler();
    private Runnable autoFinishRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears every pending posting of this runnable, so repeated startAutoFinishMode calls
            // still end in a single dismissal.
            autoFinishHandler.removeCallbacks(this);
            dismiss();
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        autoFinishHandler.removeCallbacks(autoFinishRunnable);
    }

    public NewCoverDialog(Context context, int resource) {
        super(context, resource);
        mContext = context;
        initialView();
    }

    private void initialView() {
        setContentView(R.layout.dialog_cover);
        draweeView = findViewById(R.id.insert_ad_view);
        webview = findViewById(R.id.insert_ad_browser);
        cancel = findViewById(R.id.cancel_iv);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The context must be an Activity, otherwise this cast throws a ClassCastException while
        // the dialog is being built.
        webview.attachActivity((Activity) mContext);
    }

    public void setNewAdClickListener(View.OnClickListener onClickListener) {
        draweeView.setOnClickListener(onClickListener);
    }

    /**
     * 启动自动结束模式(默认3s)
     */
    public void startAutoFinishMode() {
        // Each call adds a posting instead of restarting the timer, so a second call 1000 ms after
        // the first still dismisses 3000 ms after the first.
        autoFinishHandler.postDelayed(autoFinishRunnable, AUTO_FINISH_INTERVAL);
    }

    /**
     * 启动自动结束模式(自定义时间，毫秒)
     *
     * @param interval 自动结束时间
     */
    public void startAutoFinishMode(int interval) {
        autoFinishHandler.postDelayed(autoFinishRunnable, interval);
    }

    public void showCoverDialog(Creative creative, onDialogCannel onDialogCannel) {
        this.onDialogCannel = onDialogCannel;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ((View) draweeView.getParent()).setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);
        draweeView.getHierarchy().setProgressBarImage(new ImageLoadProgressBar());
        getWindow().setWindowAnimations(R.style.CoverDialogStyle);
        FrescoUtil.handleGif(creative.getAsset_url(), draweeView, new FrescoUtil.loadListenter() {
            @Override
            public void loadSuccess() {
                isImgloaded = true;
            }

            @Override
            public void loadFailure() {
            }
        });
        // Shown at once without waiting for the image; the progress bar image set above is
        // displayed while it loads.
        show();
    }

    public void preLoad(Creative creative) {
        if (creative != null) {
            FrescoUtil.handleGif(creative.getAsset_url(), draweeView, new FrescoUtil.loadListenter() {
                @Override
                public void loadSuccess() {
                    isImgloaded = true;
                }

                @Override
                public void loadFailure() {
                }
            });
        }
    }

    public interface onDialogCannel {
        void onCannel();
    }

    /**
     * Back press and outside touch reach here. The close icon and the auto-close call dismiss()
     * directly, which does not pass through cancel(), so the callback fires only on cancellation.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (onDialogCannel != null) {
            onDialogCannel.onCannel();
        }
    }
}
