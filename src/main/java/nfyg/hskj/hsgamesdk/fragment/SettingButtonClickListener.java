package nfyg.hskj.hsgamesdk.fragment;

import android.view.View;

import nfyg.hskj.hsgamesdk.adapter.SettingAdapter;

/** The settings page's button: sends all settings to the server again. */
class SettingButtonClickListener implements View.OnClickListener {
    private final SettingListFragment.SettingDetailFragment fragment;

    SettingButtonClickListener(SettingListFragment.SettingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.handler.sendEmptyMessage(SettingAdapter.MSG_SETTING_CHANGED);
    }
}
