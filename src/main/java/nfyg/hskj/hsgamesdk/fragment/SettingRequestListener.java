package nfyg.hskj.hsgamesdk.fragment;

import nfyg.hskj.hsgamesdk.net.request.RequestListener;

/** The end of a settings request: the loading dialog goes, the server's message shows. */
class SettingRequestListener implements RequestListener {
    private final SettingListFragment.SettingDetailFragment fragment;

    SettingRequestListener(SettingListFragment.SettingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(int errorCode, String msg) {
        fragment.dismissLoadingDialog();
        fragment.notifyMessage(msg);
    }
}
