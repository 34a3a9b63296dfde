/*
 * A fragment presenter for a news list view built on NewsListVu and NewsListAdapter. Its
 * lifecycle, refresh, URL checks and click handling are all native methods, so the Java side shows
 * only its state and signatures. The static block binds those methods and then sets SATUS_HEGHIT
 * to 50 through initStaticFields. The fields hold an account manager, an ad service, the news
 * entities, saved history, a connection-change listener and an OnEventListener with callbacks for
 * two credit dialogs.
 */
package com.fenvemex.hsbb.views.activities;

import a.does.not.Exists2;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ali.fixHelper;
import android.app.Application;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.services.AdService;
import com.fenvemex.infoflow.model.NetInfoEvent;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;
import com.fenvemex.infoflow.services.ConnectionStatusReceiver;
import com.fenvemex.infoflow.views.Vu;
import com.fenvemex.infoflow.views.adapter.NewsListAdapter;
import com.fenvemex.infoflow.views.fragment.BasePresenterFragment;
import com.fenvemex.infoflow.views.subView.NewsListVu;

import java.util.List;

public class MainFragment extends BasePresenterFragment implements View.OnClickListener, NewsListVu.OnEvListener {
    private static final String TAG = "MainFragment";
    private boolean isOpenUrl;
    private boolean isTrackingTraffic;
    private static int SATUS_HEGHIT;

    private AccountManager accountManager;

    private long savedHistory;

    private Application mApplication;

    private AdService adService;

    private List<HSCommonEntity> newsEntities;

    // Binds the native implementations of the methods below
    static {
        fixHelper.fixfunc(new int[]{775, 776, 777, 778, 779, 780, 781, 782, 783, 784, 785, 786, 787, 788, 789, 790, 791,
                792, 793});
        // Runs inside the class initializer, so SATUS_HEGHIT already holds 50 before any instance
        // is created.
        initStaticFields();
        // Never true; only references the class
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    static void initStaticFields() {
        SATUS_HEGHIT = 50;
    }

    /**
     * Returns a new fragment with no arguments bundle set, exactly as the public no-arg
     * constructor would.
     */
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }
    private OnEventListener mListener;

    public NewsListAdapter adapter;

    private ConnectionStatusReceiver.OnCennectChangeListener onCennectChangeListener;

    @Override
    protected native Vu getVuInstance();

    protected native NewsListVu getNewsListVuInstance();

    @Override
    protected native Class<NewsListVu> getVuClass();

    @Override
    protected native void onBindVu();

    @Override
    public native void onAttach(Activity activity);

    @Override
    public native void onClick(View v);

    /**
     * Callbacks for showing the register-credit and daily-credit dialogs; the fragment keeps one
     * in mListener.
     */
    public interface OnEventListener {
        void showRegisterCreditDialogInMain();
        void showDailyCreditDialogInMain();
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment when the hosting
     * activity is restored.
     */
    public MainFragment() {
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDetach();

    @Override
    public native void onStart();

    @Override
    public native boolean canOpenWeb();

    private native boolean canOpenUrl();

    @Override
    protected native void afterResume();

    @Override
    public native void onStop();

    @Override
    public native void onDestroy();

    @Override
    public native void onSaveInstanceState(Bundle outState);

    public native void autoRefresh();

    public native void onRefresh(NetInfoEvent event);

    public native void refreshChannel();
}
