package nfyg.hskj.hsgamesdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import nfyg.hskj.hsgamesdk.R;

/**
 * The cover of a game screen's content: loading (a spinner and its tip), the error (a tap retries)
 * or gone once the content is there.
 */
public class CSLoadingView extends FrameLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    private final View loading;
    private final TextView loadingTip;
    private final TextView error;
    private OnRetryListener onRetryListener;

    public CSLoadingView(Context context) {
        this(context, null);
    }

    public CSLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.addView(new ProgressBar(context));
        loadingTip = new TextView(context);
        loadingTip.setText(R.string.hsgame_loading_tip);
        box.addView(loadingTip);
        loading = box;
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        error = new TextView(context);
        error.setText(R.string.hsgame_load_error_retry);
        error.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            }
        });
        addView(error, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showLoading();
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public void setLoadingTipText(String tip) {
        loadingTip.setText(tip);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        loading.setVisibility(VISIBLE);
        error.setVisibility(GONE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        error.setVisibility(VISIBLE);
    }

    public void showContent() {
        setVisibility(GONE);
    }
}
