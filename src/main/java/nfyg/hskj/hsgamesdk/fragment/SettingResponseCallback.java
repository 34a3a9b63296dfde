/*
 * xUtils callback for the settings post: onSuccess or onError picks the message shown, then xUtils
 * calls onFinished, which closes the loading dialog that SettingHandler opened.
 */
package nfyg.hskj.hsgamesdk.fragment;

import android.app.Activity;

import org.xutils.common.Callback;

import nfyg.hskj.hsgamesdk.R;
import nfyg.hskj.hsgamesdk.util.LogUtil2;

/** The server's answer to the settings sent to apNode: the page tells whether they were saved. */
class SettingResponseCallback implements Callback.CommonCallback<String> {
    private final SettingListFragment.SettingDetailFragment fragment;
    private final String apNode;
    private final Activity activity;

    SettingResponseCallback(SettingListFragment.SettingDetailFragment fragment, String apNode, Activity activity) {
        this.fragment = fragment;
        this.apNode = apNode;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The node and raw answer are only logged; the result is not parsed, so any body counts as
        // saved.
        LogUtil2.debug("SettingResponseCallback", apNode + " " + result);
        fragment.notifyMessage(activity.getString(R.string.hsgame_setting_saved));
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        fragment.notifyMessage(activity.getString(R.string.hsgame_setting_failed));
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
        fragment.dismissLoadingDialog();
    }
}
