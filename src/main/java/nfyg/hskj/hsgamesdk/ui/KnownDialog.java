package nfyg.hskj.hsgamesdk.ui;

import android.content.Context;
import android.view.View;

import nfyg.hskj.hsgamesdk.R;

/** Tells that the network is not Wi-Fi before downloads use mobile data; "known" goes on. */
public class KnownDialog extends InfoDialog {

    public interface KnownClickListener {
        void onKnownClick(View view);
    }

    public KnownDialog(Context context, int theme) {
        super(context, theme, R.string.hsgame_known_mobile_tip, R.string.hsgame_known);
    }

    public void setClickListener(final KnownClickListener listener) {
        setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onKnownClick(v);
            }
        });
    }
}
