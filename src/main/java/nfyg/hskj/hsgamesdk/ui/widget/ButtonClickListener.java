package nfyg.hskj.hsgamesdk.ui.widget;

import android.view.View;

/** A click on a download button: its controller does what the button offers. */
class ButtonClickListener implements View.OnClickListener {
    private final BtnDownloadUpdate button;

    ButtonClickListener(BtnDownloadUpdate button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.downloadController.onClick();
    }
}
