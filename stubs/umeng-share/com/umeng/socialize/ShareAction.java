/*
 * Stand-in for the Umeng Share SDK's ShareAction (com.umeng.socialize), which no registry serves:
 * hands the share to the platform's app (or the system chooser for MORE) as a plain text share;
 * without that app installed the listener gets onError, as the SDK reports it.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private BaseMediaObject mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
        }
        if (mPlatform != SHARE_MEDIA.MORE && !UMShareAPI.get(mActivity).isInstall(mActivity, mPlatform)) {
            if (mListener != null) {
                mListener.onError(mPlatform, new Throwable("2008 " + mPlatform + " is not installed"));
            }
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, mMedia == null ? "" : mMedia.toShareText());
        try {
            if (mPlatform == SHARE_MEDIA.MORE) {
                mActivity.startActivity(Intent.createChooser(send, null));
            } else {
                mActivity.startActivity(send.setPackage(mPlatform.getAppPackage()));
            }
            if (mListener != null) {
                mListener.onResult(mPlatform);
            }
        } catch (ActivityNotFoundException e) {
            if (mListener != null) {
                mListener.onError(mPlatform, e);
            }
        }
    }
}
