package com.melnera.manager;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvemex.hsbb.common.share.ShareManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

/**
 * The page screens' share: the content of the page in front, shared through the app's share panel.
 */
public class PageShareManager {
    private static final PageShareManager instance = new PageShareManager();

    private Activity activity;
    private String title;
    private String text;
    private UMImage image;
    private String url;
    private final Map<Integer, UMShareListener> shareListeners = new HashMap<>();

    /** Told how a share ended. */
    public interface ShareListener {
        void onShareComplete();

        void onShareCancel();
    }

    public static PageShareManager getInstance() {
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

    /** The listener of the shares to this platform that come without their own (codes as in share). */
    public void setShareListener(int platform, UMShareListener listener) {
        shareListeners.put(platform, listener);
    }

    /**
     * Shares the content straight to one platform: 111 WeChat, 112 WeChat moments, 113 Weibo,
     * 114 QQ, 115 QZone; picture is the path or url of the picture shown with it.
     */
    public void share(Activity activity, int platform, String picture, UMShareListener listener) {
        SHARE_MEDIA media = platform == 111 ? SHARE_MEDIA.WEIXIN : platform == 112 ? SHARE_MEDIA.WEIXIN_CIRCLE
                : platform == 113 ? SHARE_MEDIA.SINA : platform == 114 ? SHARE_MEDIA.QQ : SHARE_MEDIA.QZONE;
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(picture != null ? new UMImage(activity, picture) : image);
        new ShareAction(activity).setPlatform(media).withMedia(web)
                .setCallback(listener != null ? listener : shareListeners.get(platform)).share();
    }
}
