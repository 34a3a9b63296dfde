package com.melnera.manager;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvemex.hsbb.common.share.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * The page screens' share: the content of the page in front, shared through the app's share panel.
 */
public class ContextManager {
    private static final ContextManager instance = new ContextManager();

    private Activity activity;
    private String title;
    private String text;
    private UMImage image;
    private String url;

    /** Told how a share ended. */
    public interface ShareListener {
        void onShareComplete();

        void onShareCancel();
    }

    public static ContextManager getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    /** The page screen in front, which shares next. */
    public void register(Activity activity) {
        this.activity = activity;
    }

    public void setShareContent(String title, String text, UMImage image, String url) {
        this.title = title;
        this.text = text;
        this.image = image;
        this.url = url;
    }

    public void share(Activity activity, final ShareListener listener) {
        Activity from = activity != null ? activity : this.activity;
        if (!(from instanceof AppCompatActivity)) {
            listener.onShareCancel();
            return;
        }
        ShareManager.getInstance().openSharePanel((AppCompatActivity) from, title, text, url, null, url, "", new ShareManager.OnShareListener() {
            @Override
            public void onShareStart(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onShareResult(int resultCode, String reason) {
                if (resultCode == ShareManager.SHARE_SUCCESS) {
                    listener.onShareComplete();
                } else {
                    listener.onShareCancel();
                }
            }
        });
    }
}
