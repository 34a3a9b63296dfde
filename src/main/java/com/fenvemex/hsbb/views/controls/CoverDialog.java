/*
 * Shows an ad in a dialog, either as an image or GIF in a Fresco drawee view or as a page in a
 * Browser view, chosen by the ad model's type. preLoad can start loading content before
 * showCoverDialog displays it. showCoverDialog toggles which view is visible, applies the window
 * animation and shows the dialog. Clicks, image-load results, browser events and the timed dismiss
 * go to helper classes that each hold this dialog. cancel also notifies the onDialogCannel
 * callback registered by showCoverDialog.
 */
package com.fenvemex.hsbb.views.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenvemex.hsbb.R;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.utils.common.FrescoUtil;
import com.fenvemex.nfygframework.httpapi.legacy.advertise.models.SelfAdModel;
import com.fenvemex.nfygframework.utils.WifiUtils;
import com.melnera.activity.ContentActivity;
import com.melnera.browser.Browser;

public class CoverDialog extends Dialog {

    private Context mContext;
    private SimpleDraweeView draweeView;
    private Browser webview;
    /**
     * Checked by showCoverDialog; while it is true, the image is not requested again.
     */
    private boolean isImgloaded=false;
    private boolean isHtmlLoaded=false;
    private ImageView cancel;

    private Handler autoFinishHandler = new Handler();
    /**
     * The single instance posted by both startAutoFinishMode overloads, so onStop can remove every
     * pending post at once.
     */
    private Runnable autoFinishRunnable = new CoverDialogAutoFinishRunnable(this);

    private static final int AUTO_FINISH_INTERVAL = 3000;

    public CoverDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initialView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        autoFinishHandler.removeCallbacks(autoFinishRunnable);
    }

    /**
     * Starts as an empty model, so it is non-null before preLoad or showCoverDialog assign a real
     * one.
     */
    private SelfAdModel<String> currAdmodel =new SelfAdModel<String>() ;

    private void initialView() {
        this.setContentView(R.layout.dialog_cover);
        draweeView=findViewById(R.id.insert_ad_view);
        webview=findViewById(R.id.insert_ad_browser);
        cancel=findViewById(R.id.cancel_iv);
        cancel.setOnClickListener(new CoverDialogCancelClickListener(this));
        draweeView.setOnClickListener(new CoverDialogAdClickListener(this));
        // The constructing context must be an Activity, otherwise this cast throws
        // ClassCastException.
        webview.attachActivity((Activity) mContext);


    }

    public void startAutoFinishMode() {
        autoFinishHandler.postDelayed(autoFinishRunnable, AUTO_FINISH_INTERVAL);
    }

    public void startAutoFinishMode(int delay) {
        autoFinishHandler.postDelayed(autoFinishRunnable, delay);
    }



    public void showCoverDialog(SelfAdModel<String> adModel,onDialogCannel cannel){
        this.onDialogCannel=cannel;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Types 0 and 1 use the image view and type 4 uses the browser. Any other type leaves both
        // views as they are, but the dialog is still shown.
        switch (adModel.getType()){
            case 0:
            case 1:

                if(isImgloaded){

                }else{
                    FrescoUtil.handleGifWithProgress(adModel.getAd(),draweeView);
                    currAdmodel=adModel;
                }

                ((View)draweeView.getParent()).setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                break;
            case 4:

                ((View)draweeView.getParent()).setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                webview.loadUrl(adModel.getAd());
                break;

        }
        // Set before show so the animation applies when the window first appears.
        getWindow().setWindowAnimations(R.style.CoverDialogStyle);
        show();
    }

    public interface onDialogCannel{
        void onCannel();
    }

    private onDialogCannel onDialogCannel;

    /**
     * Ignores null. Types 0 and 1 load the image with a CoverDialogLoadListener. Type 4 starts
     * loading the page and attaches the browser listener afterwards.
     */
    public void preLoad(SelfAdModel<String> selfAdModel){
        if(selfAdModel!=null){
            this.currAdmodel=selfAdModel;

            switch (currAdmodel.getType()){
                case 0:
                case 1:
                    FrescoUtil.handleGif(currAdmodel.getAd(),draweeView,new CoverDialogLoadListener(this));
                    break;
                case 4:

                    webview.loadUrl(currAdmodel.getAd());
                    webview.setListener(new CoverDialogBrowserListener(this));

                    break;

            }
        }
    }

    /**
     * Back presses and outside touches also go through cancel, so the callback fires for those as
     * well. A plain dismiss does not trigger it.
     */
    public void cancel() {
        super.cancel();

        if(onDialogCannel!=null){
            onDialogCannel.onCannel();
        }
    }

    /**
     * Builds a click-tracking path from the ad id and the device MAC from WifiUtils. A non-empty
     * url is appended unencoded after the mac parameter. The result is opened as the "url" extra
     * of ContentActivity, started from the application context.
     */
    private void sendAdclickRequst(int adid,String url){
        Intent clickTracker=new Intent(Engine.application,ContentActivity.class);
        String path="http://ads.example/ad/click/?id="+adid+"&mac="+WifiUtils.getMac(getContext());
        //有点击地址时追加到请求地址之后
        if(url!=null&&url.length()>0){
            path+=url;
        }
        clickTracker.putExtra("url",path);
        Engine.application.startActivity(clickTracker);

    }
}
