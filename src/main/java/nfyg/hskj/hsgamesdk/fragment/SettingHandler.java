package nfyg.hskj.hsgamesdk.fragment;

import android.os.Handler;
import android.os.Message;

import nfyg.hskj.hsgamesdk.SdkContext;
import nfyg.hskj.hsgamesdk.adapter.SettingAdapter;
import nfyg.hskj.hsgamesdk.model.SettingParams;
import nfyg.hskj.hsgamesdk.ui.LoadingDialog;
import nfyg.hskj.hsgamesdk.ui.widget.TipDialog;

/**
 * The settings page's messages: a changed setting sends all settings to the game server (with the
 * loading dialog up); a message (1204) shows in the tip dialog.
 */
class SettingHandler extends Handler {
    /** Where the game server takes the SDK's settings. */
    static final String SETTING_URL = "http://game.service.example/Setting.ashx";
    private final SettingListFragment.SettingDetailFragment fragment;

    SettingHandler(SettingListFragment.SettingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (msg.what == SettingAdapter.MSG_SETTING_CHANGED) {
            fragment.loadingDialog = new LoadingDialog(fragment.getActivity());
            fragment.loadingDialog.show();
            fragment.sendSettingRequest(SETTING_URL, new SettingParams(SdkContext.getPreferences().getAll()));
        } else if (msg.what == 1204) {
            fragment.tipDialog = new TipDialog(fragment.getActivity(), msg.getData().getString("msg"));
            fragment.tipDialog.show();
        }
    }
}
