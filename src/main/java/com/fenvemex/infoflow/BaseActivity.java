package com.fenvemex.infoflow;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvemex.infoflow.views.Vu;

/**
 * The old app frame's screen: it shows the Vu of the class that getViewClass names and runs its
 * set-up steps in order (pre-init, views, data, post-init) once the screen is ready.
 */
public abstract class BaseActivity<V extends Vu> extends AppCompatActivity {
    /** The screen's view (the frame's screens read it by this name). */
    protected V ymView;

    protected abstract Class<V> getViewClass();

    protected boolean isReady() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isReady()) {
            finish();
            return;
        }
        onPreInit();
        onInitViews();
        onInitData();
        onPostInit();
    }

    protected void onPreInit() {
    }

    protected void onInitViews() {
        try {
            ymView = getViewClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + getViewClass(), e);
        }
        ymView.init(getLayoutInflater(), null);
        setContentView(ymView.getView());
        ymView.initListener();
    }

    protected void onInitData() {
    }

    protected void onPostInit() {
    }

    @Override
    protected void onDestroy() {
        if (ymView != null) ymView.onDestroyView();
        super.onDestroy();
    }
}
