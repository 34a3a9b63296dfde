package nfyg.hskj.hsgamesdk.fragment;

import android.view.View;

import nfyg.hskj.hsgamesdk.R;
import nfyg.hskj.hsgamesdk.SdkContext;

/** Signs the user out of the game SDK: the stored user id goes and the button is disabled. */
class LogoutClickListener implements View.OnClickListener {
    private final SettingListFragment.SettingDetailFragment fragment;

    LogoutClickListener(SettingListFragment.SettingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SdkContext.getPreferences().edit().remove("key_wifi_uuid").apply();
        v.setEnabled(false);
        fragment.notifyMessage(v.getContext().getString(R.string.hsgame_logged_out));
    }
}
