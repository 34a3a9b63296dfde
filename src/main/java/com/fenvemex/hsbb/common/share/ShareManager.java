/*
 * Sends links, images and a mini program card to external platforms through the Umeng ShareAction
 * API or, for SHARE_MEDIA.MORE, into the app's own chat by routing to the conversation list with a
 * ShareInfoBean. openSharePanel and openShareImagePanel show ShareDialog and map the tapped label
 * to a platform before calling directShare or scriptShareImg; getSHARE_MEDIA does the same mapping
 * from a numeric index. The singleton keeps one OnShareListener, replaced by each link share or
 * panel call. The static mShareing flag stops a second link share from starting until a callback
 * of the first one clears it. Statistics events are sent for each platform choice.
 */
package com.fenvemex.hsbb.common.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.entity.ShareInfoBean;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 分享管理类
 */
public class ShareManager {
    /**
     * Result codes passed to OnShareListener.onShareResult; a cancelled share also reports
     * SHARE_FIAL.
     */
    public static final int SHARE_SUCCESS = 10000;
    public static final int SHARE_FIAL = 10001;
    /**
     * Set when a link share starts and cleared by its result, error or cancel callback; while it
     * is set, directShare refuses new link shares and getSHARE_MEDIA returns null.
     */
    public static boolean mShareing = false;

    private static ShareManager singleton;

    /**
     * Link share callbacks read this field when they fire, so they report to whichever listener
     * was set last, not necessarily the one passed with that share.
     */
    private OnShareListener shareListener;

    private ShareManager() {
    }

    /**
     * Lazily creates the one instance; the second null check inside the lock stops two threads
     * that both passed the first check from creating two.
     */
    public static ShareManager getInstance() {
        if (singleton == null) {
            synchronized (ShareManager.class) {
                if (singleton == null) {
                    singleton = new ShareManager();
                }
            }
        }
        return singleton;
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * @param title       分享标题
     * @param contextText 分享内容
     * @param iconUrl     分享链接
     * @param imgUrl      图片地址
     * @param linkUrl     站内分享链接
     */
    public void directShare(final Activity context,
                            final String title, final String contextText, final String iconUrl, final String imgUrl, String linkUrl, String tag,
                            final SHARE_MEDIA target, OnShareListener shareListener) {

        // Any exception thrown while building or starting the share is printed and swallowed.
        try {
            // MORE means sharing inside the app; linkUrl and tag are used only in this branch,
            // while the other branch uses iconUrl as the web link.
            if (target == SHARE_MEDIA.MORE) {
                if (AccountManager.getInstance().isLogin()) {
                    // Only users whose sex is 1 or 2 reach the conversation list, started for a
                    // result with request code 3; others are told to complete their profile and
                    // sent to the account page, and logged-out users get a ManualLoginEvent
                    // instead.
                    if (AccountManager.getInstance().getUserSex() == 2 || 1 == AccountManager.getInstance().getUserSex()) {
                        Bundle bundle = new Bundle();
                        ShareInfoBean shareInfoBean = new ShareInfoBean();
                        shareInfoBean.setTitle(title);
                        shareInfoBean.setDesc(contextText);
                        shareInfoBean.setImgUrl(imgUrl);
                        shareInfoBean.setLinkUrl(linkUrl);
                        shareInfoBean.setTag(tag);
                        bundle.putSerializable("share", shareInfoBean);
                        ARouter.getInstance().build("/chat/ConversationListActivity").with(bundle).navigation(context, 3);
                    } else {
                        Toast.makeText(context, "请先完善用户信息", Toast.LENGTH_SHORT).show();
                        ARouter.getInstance().build("/app/AccountActivity").navigation();
                    }

                } else {
                    EventBus.getDefault().post(new ManualLoginEvent(context, ManualLoginEvent.login_metro));
                }
                // This statistics event is sent for that tag whatever the login outcome above.
                if ("花生话题".equals(tag)) {
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_61);
                }
            } else {
                this.shareListener = shareListener;
                // A second link share while one is pending only shows the sharing toast; the
                // listener has already been replaced just above.
                if (mShareing) {
                    Toast.makeText(context, context.getString(R.string.toast_sharing), Toast.LENGTH_SHORT).show();
                    return;
                }
                mShareing = true;
                StatisticsManager.infoLog(ShareManager.class.getSimpleName() + "-openSharePanel", "title=" + title + "   contextText=" + contextText + "    url=" + iconUrl + "   thumbUrl=" + imgUrl);

                ShareAction shareAction = new ShareAction(context).setPlatform(target);
                // iconUrl is the page the shared web card opens; a null or empty value falls back
                // to the fixed home URL.
                String linkUrl1 = iconUrl;
                if (iconUrl == null || iconUrl.length() < 1) {
                    linkUrl1 = "http://www.company.example/";
                }
                UMWeb web = new UMWeb(linkUrl1);
                if (title != null && title.length() > 0)
                    web.setTitle(title);
                else
                    web.setTitle(context.getString(R.string.app_name));

                if (!TextUtils.isEmpty(contextText)) {
                    // Strips anything shaped like an HTML tag, removes ASCII spaces and keeps at
                    // most 120 characters; for example "<p>Hi there</p>" becomes "Hithere".
                    String shareDesc = contextText.replaceAll("<[^>]*>", "").replace(" ", "");
                    if (shareDesc.length() > 120)
                        shareDesc = shareDesc.substring(0, 120);
                    web.setDescription(shareDesc);
                } else {
                    web.setDescription(context.getString(R.string.description_using_hswifi));
                }


                // imgUrl only supplies the thumbnail, with the bundled default icon when it is
                // null or empty.
                if (imgUrl != null && imgUrl.length() > 0) {
                    web.setThumb(new UMImage(context, imgUrl));
                } else {
                    web.setThumb(new UMImage(context, R.drawable.ic_share_default));
                }
                shareAction.withMedia(web);
                shareAction.setCallback(new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        if (ShareManager.this.shareListener != null) {
                            ShareManager.this.shareListener.onShareStart(share_media);
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Each terminal callback clears mShareing so the next link share can
                        // start.
                        mShareing = false;
                        Toast.makeText(context, context.getString(R.string.toast_share_success), Toast.LENGTH_SHORT).show();
                        if (ShareManager.this.shareListener != null) {
                            ShareManager.this.shareListener.onShareResult(SHARE_SUCCESS, "");
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        mShareing = false;
                        String message = "";
                        // When the error message contains "2008", the not-installed text is
                        // appended to the failure toast; other errors show the failure text alone.
                        if (throwable != null) {
                            if (throwable.getMessage().contains("2008")) {
                                message = context.getString(R.string.toast_app_not_install);
                            }
                        }
                        Toast.makeText(context, context.getString(R.string.toast_share_fail) + message, Toast.LENGTH_SHORT).show();
                        if (ShareManager.this.shareListener != null) {
                            ShareManager.this.shareListener.onShareResult(SHARE_FIAL, "");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        mShareing = false;
                        if (ShareManager.this.shareListener != null) {
                            ShareManager.this.shareListener.onShareResult(SHARE_FIAL, "");
                        }
                    }
                });
                shareAction.share();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a WEIXIN mini program card that opens /pages/index/index with the given title; it
     * leaves mShareing and shareListener alone, and its callback only logs errors.
     */
    public void scriptShareMiniProgram(Activity context, String title) {
        ShareAction shareAction = new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN);
        UMMin umMin = new UMMin("http://www.company.example/");
        umMin.setPath("/pages/index/index");
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        umMin.setTitle(title);
        umMin.setThumb(new UMImage(context, R.drawable.icn_mini_program));
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Log.e("info", throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
        shareAction.withMedia(umMin);
        shareAction.share();
    }


    /**
     * Shares a bitmap directly; a null target or MORE does nothing here, and neither mShareing nor
     * shareListener is used.
     */
    public void scriptShareImg(Activity context, SHARE_MEDIA target, Bitmap bitmap, int type) {

        if (target == null) return;
        try {
            if (target != SHARE_MEDIA.MORE) {
                UMImage image;
                // For WEIXIN with type 0 the image goes as an emoji, with the same bitmap as its
                // thumbnail; every other target or type sends a plain image. openShareImagePanel
                // passes -1, so it always sends a plain image.
                if (target == SHARE_MEDIA.WEIXIN && type == 0) {
                    image = new UMEmoji(context, bitmap);
                    image.setThumb(new UMImage(context, bitmap));
                } else {
                    image = new UMImage(context, bitmap);
                }
                ShareAction shareAction = new ShareAction(context).setPlatform(target);
                shareAction.setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Errors surface only as a short toast of the throwable's message.
                        ToastUtils.showShort(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                });
                shareAction.withMedia(image).share();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like the bitmap overload but from an image URL, with the target taken from a panel
     * index through getSHARE_MEDIA, which also sends its statistics events.
     */
    public void scriptShareImg(Activity context, int index, String imgUrl, int type) {
        try {
            SHARE_MEDIA target = getSHARE_MEDIA(index);
            // getSHARE_MEDIA returns null while a link share is pending, so the tap is dropped.
            if (target == null) return;
            // For in-app sharing the image is first downloaded to a local file, because the chat
            // share carries a File; a failed download shows the failure toast.
            if (target == SHARE_MEDIA.MORE) {
                ImageLoader.download(context, imgUrl, new ImageLoader.fileLoadListener() {
                    @Override
                    public void onSuccess(String path) {
                        ShareInfoBean shareInfoBean = new ShareInfoBean();
                        shareInfoBean.setImageFile(new File(path));
                        goShardHs(context, shareInfoBean);
                    }

                    @Override
                    public void onFailed() {
                        Toast.makeText(context, context.getString(R.string.toast_share_fail), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                ShareAction shareAction;
                UMImage image;
                // Same emoji rule as the bitmap overload, applied to the URL.
                if (target == SHARE_MEDIA.WEIXIN && type == 0) {
                    image = new UMEmoji(context, imgUrl);
                    image.setThumb(new UMImage(context, imgUrl));
                } else {
                    image = new UMImage(context, imgUrl);
                }
                shareAction = new ShareAction(context).setPlatform(target);
                shareAction.setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                });
                shareAction.withMedia(image).share();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对外的接口
     * 默认微信分享模式是url link
     */
    public void openSharePanel(AppCompatActivity context, final String title, final String contextText, final String iconUrl, final String imgUrl, String linkUrl, String tag, OnShareListener shareListener) {
        StatisticsManager.infoLog(ShareManager.class.getSimpleName() + "-openSharePanel", "title=" + title + "   contextText=" + contextText + "    url=" + iconUrl + "   thumbUrl=" + imgUrl);
        this.shareListener = shareListener;
        // The dialog reports the tapped item's label, so each branch compares it with the same
        // string resources the dialog used; shareMedia is the statistics code (1 WEIXIN, 2 SINA, 3
        // WEIXIN_CIRCLE, 4 QQ, 5 QZONE), matching getSHARE_MEDIA.
        ShareDialog fragment = ShareDialog.newInstance(ShareDialog.LINK).setOnSelectListener(item -> {
            SHARE_MEDIA share_media = null;
            String shareMedia = "";
            if (item.equals(ContextManager.getString(R.string.share_platform_weixin_circle))) {
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_0202);
                shareMedia = "3";
            } else if (item.equals(ContextManager.getString(R.string.share_platform_weixin))) {
                share_media = SHARE_MEDIA.WEIXIN;
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_0201);
                shareMedia = "1";
            } else if (item.equals(ContextManager.getString(R.string.share_platform_qq))) {
                share_media = SHARE_MEDIA.QQ;
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_0204);
                shareMedia = "4";
            } else if (item.equals(ContextManager.getString(R.string.share_platform_qzone))) {
                share_media = SHARE_MEDIA.QZONE;
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_0205);
                shareMedia = "5";
            } else if (item.equals(ContextManager.getString(R.string.share_platform_sina))) {
                share_media = SHARE_MEDIA.SINA;
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_0203);
                shareMedia = "2";
            } else if (item.equals(ContextManager.getString(R.string.share_copy_link))) {
                // Copy link only writes the trimmed iconUrl to the clipboard and leaves
                // share_media null, so no share starts and no appdetail_02 event is sent.
                share_media = null;
                if (iconUrl != null && iconUrl.length() > 0) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(iconUrl.trim());
                    Toast.makeText(context, context.getString(R.string.toast_url_succ), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.toast_url_null), Toast.LENGTH_SHORT).show();
                }
            } else if (item.equals(ContextManager.getString(R.string.share_platform_hs))) {
                share_media = SHARE_MEDIA.MORE;

            }
            // A platform choice starts the link share with the listener stored above, then sends
            // the generic event tagged with the platform code.
            if (share_media != null) {
                ShareManager.this.directShare(context, title, contextText, iconUrl, imgUrl, linkUrl, tag, share_media, ShareManager.this.shareListener);
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_02, StatisticsManager.addExtParameter("shareMedia", shareMedia));
            }
        });
        fragment.show(context.getSupportFragmentManager(), context.getClass().getSimpleName());
    }

    public void openShareImagePanel(AppCompatActivity context, Bitmap bitmap, OnShareListener shareListener) {
        this.shareListener = shareListener;
        // Shows the IMAGE panel, which has no copy-link item; platform taps go to scriptShareImg
        // with type -1, and the in-app label goes to goShardHs with the bitmap.
        ShareDialog fragment = ShareDialog.newInstance(ShareDialog.IMAGE).setOnSelectListener(item -> {
            SHARE_MEDIA share_media = null;
            if (item.equals(ContextManager.getString(R.string.share_platform_weixin_circle))) {
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (item.equals(ContextManager.getString(R.string.share_platform_weixin))) {
                share_media = SHARE_MEDIA.WEIXIN;
            } else if (item.equals(ContextManager.getString(R.string.share_platform_qq))) {
                share_media = SHARE_MEDIA.QQ;
            } else if (item.equals(ContextManager.getString(R.string.share_platform_qzone))) {
                share_media = SHARE_MEDIA.QZONE;
            } else if (item.equals(ContextManager.getString(R.string.share_platform_sina))) {
                share_media = SHARE_MEDIA.SINA;
            } else if (item.equals(ContextManager.getString(R.string.share_platform_hs))) {
                goShardHs(context, bitmap);
            }
            if (share_media != null) {
                ShareManager.this.scriptShareImg(context, share_media, bitmap, -1);
            }
        });
        fragment.show(context.getSupportFragmentManager(), context.getClass().getSimpleName());
    }

    /*
   0： 微信朋友圈
   1： 微信好友
   2： qq
   3： qq空间
   4： 微博
   其他： 站内分享
   */
    public static SHARE_MEDIA getSHARE_MEDIA(int index) {
        // While a link share is pending, no platform is returned and no statistics are sent.
        if (mShareing) return null;
        SHARE_MEDIA umShareToPlaform;
        String click_id = "";
        String shareMedia = "";
        // Each index picks a platform, its click event and its statistics code; for example, index
        // 2 gives QQ, appdetail_0304 and "4".
        if (index == 0) {
            umShareToPlaform = SHARE_MEDIA.WEIXIN_CIRCLE;
            click_id = StatisticsEvenMgr.appdetail_0302;
            shareMedia = "3";
        } else if (index == 1) {
            umShareToPlaform = SHARE_MEDIA.WEIXIN;
            click_id = StatisticsEvenMgr.appdetail_0301;
            shareMedia = "1";
        } else if (index == 2) {
            umShareToPlaform = SHARE_MEDIA.QQ;
            click_id = StatisticsEvenMgr.appdetail_0304;
            shareMedia = "4";
        } else if (index == 3) {
            umShareToPlaform = SHARE_MEDIA.QZONE;
            click_id = StatisticsEvenMgr.appdetail_0305;
            shareMedia = "5";
        } else if (index == 4) {
            umShareToPlaform = SHARE_MEDIA.SINA;
            click_id = StatisticsEvenMgr.appdetail_0303;
            shareMedia = "2";
        } else {
            // Any index outside 0 to 4 gives MORE, and both events below are still sent with an
            // empty click id and an empty shareMedia.
            umShareToPlaform = SHARE_MEDIA.MORE;
        }
        if (umShareToPlaform != null) {
            StatisticsManager.Builder().send(ContextManager.getAppContext(), click_id);
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_03, StatisticsManager.addExtParameter("shareMedia", shareMedia));
        }

        return umShareToPlaform;
    }


    /**
     * Implemented by callers to follow a link share: onShareStart when the platform begins, then
     * onShareResult with SHARE_SUCCESS or SHARE_FIAL and an empty reason.
     */
    public interface OnShareListener {
        void onShareStart(SHARE_MEDIA share_media);

        void onShareResult(int resultCode, String reason);
    }


    /**
     * Saves the bitmap as a JPEG, named by the current time, under the share folder of the
     * external cache, because the in-app share takes a file; if saving fails, the failure toast is
     * shown and nothing is routed.
     */
    private void goShardHs(Activity context, Bitmap bitmap) {
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        File f = new File(ContextManager.getAppContext().getExternalCacheDir() + File.separator + "share" + File.separator + System.currentTimeMillis() + ".jpg");
        if (ImageUtils.save(bitmap, f, Bitmap.CompressFormat.JPEG)) {
            shareInfoBean.setImageFile(f);
            goShardHs(context, shareInfoBean);
        } else {
            Toast.makeText(context, ContextManager.getString(R.string.toast_share_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same login and sex gate as the MORE branch of directShare: a logged-in user with sex 1 or 2
     * goes to the conversation list for a result with request code 3, other users go to the
     * account page, and logged-out users trigger a ManualLoginEvent.
     */
    private void goShardHs(Activity context, ShareInfoBean shareInfoBean) {
        if (AccountManager.getInstance().isLogin()) {
            if (AccountManager.getInstance().getUserSex() == 2 || 1 == AccountManager.getInstance().getUserSex()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("share", shareInfoBean);
                ARouter.getInstance().build("/chat/ConversationListActivity").with(bundle).navigation(context, 3);
            } else {
                Toast.makeText(context, "请先完善用户信息", Toast.LENGTH_SHORT).show();
                ARouter.getInstance().build("/app/AccountActivity").navigation();
            }

        } else {
            EventBus.getDefault().post(new ManualLoginEvent(context, ManualLoginEvent.login_metro));
        }
    }
}
