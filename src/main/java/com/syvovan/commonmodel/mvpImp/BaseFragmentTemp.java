/*
 * Base fragment that ties a presenter of type P to the fragment lifecycle and runs one fixed setup
 * sequence once the view exists. onCreate creates the presenter through getPresenter, and
 * onCreateView inflates the layout with a one-shot layout listener that marks layout as finished
 * and flushes queued OnLayoutFinishListener callbacks. onViewCreated runs init at once, or in lazy
 * mode defers it until setUserVisibleHint(true); init calls presenter.onCreate, the toolbar setup,
 * findViews, setupViews and setListeners, in that order. The start, resume, pause, stop, destroy
 * and activity-result callbacks are forwarded to the presenter when it is non-null, and the
 * ViewTemplate methods wrap the arguments, the host activity and a shared loading dialog.
 */
package com.syvovan.commonmodel.mvpImp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import com.seldarel.commonlib.base.viewModel.BaseFragment;
import com.seldarel.commonlib.dialog.loading.LoadingDialogManager;
import com.seldarel.commonlib.mvp.ViewTemplate;
import com.seldarel.commonlib.mvp.loadingView.LoadingView;
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate;
import com.seldarel.commonlib.widget.toolbar.ToolbarHelper;
import com.seldarel.commonlib.widget.toolbar.ToolbarViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类。子类可根据实际需求重载相应方法
 */
public abstract class BaseFragmentTemp<P extends PresenterTemplate> extends BaseFragment implements ViewTemplate {

    /**
     * Host activity cached in onAttach and refilled by getCurrentActivity; the cast means a host
     * that is not an AppCompatActivity throws ClassCastException.
     */
    private AppCompatActivity activity;

    /**
     * Root view set by inflateView; init hands it to setToolBar, and setUserVisibleHint treats
     * non-null as proof that the view exists.
     */
    protected View view;

    protected abstract int getLayoutResId();

    /**
     * Runs before super.onCreate, so subclasses can act before the base class's own creation work.
     */
    protected void onCreatePrepare(Bundle savedInstanceState) {
    }

    protected abstract void findViews();

    protected abstract void setupViews();

    protected abstract void setListeners();

    /**
     * Reached only through getPresenter, which calls it at most once per instance unless it
     * returns null; a null presenter makes every forwarding step a no-op.
     */
    protected abstract P createPresenter();

    private volatile P presenter;

    protected ToolbarHelper mToolbarHelper;

    private LoadingView mLoadingView;

    /**
     * Only has effect if set through setIsLazyLoad before onViewCreated runs.
     */
    private volatile boolean isLazyLoad;

    /**
     * Whether init has run for the current view in lazy mode; onViewCreated resets it, so a
     * recreated view is initialised again.
     */
    private volatile boolean isLoaded;

    /**
     * Set to true by the first global layout and never reset, so listeners added after that run
     * immediately.
     */
    private boolean isLayoutFinish = false;

    public boolean isLayoutFinish() {
        return isLayoutFinish;
    }

    /**
     * Lock that getPresenter holds while creating the presenter.
     */
    private final Object synObj = new Object();

    //需要进行等待加载焦点相关UI操作，可以在layout完成后，进行操作
    private List<OnLayoutFinishListener> mOnLayoutFinishListenerList = new ArrayList<>();

    public interface OnLayoutFinishListener {
        void onViewLayoutFinish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        onCreatePrepare(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Creates the presenter before any lifecycle callback forwards to it.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutResId(), container, false);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                isLayoutFinish = true;
                // Removing the listener inside its own callback makes the flush run once, even
                // though layout passes repeat.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                for (OnLayoutFinishListener onLayoutFinishListener : mOnLayoutFinishListenerList) {
                    onLayoutFinishListener.onViewLayoutFinish();
                }
                // Queued listeners are dropped after firing; later ones go straight through
                // addOnHelperListener's immediate branch.
                mOnLayoutFinishListenerList.clear();
            }
        });
        return view;
    }

    /**
     * When lazy loading is on, init runs here only if the fragment is already visible, otherwise
     * later from setUserVisibleHint. It is final so subclasses cannot skip this check.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isLazyLoad) {
            isLoaded = false;
            // In lazy mode, a fragment that is already visible here is initialised now with the
            // real saved state; otherwise init waits for setUserVisibleHint.
            if (getUserVisibleHint()) {
                init(savedInstanceState);
                isLoaded = true;
            }
            return;
        }
        init(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops callbacks still waiting on a layout that will no longer happen.
        mOnLayoutFinishListenerList.clear();
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private void initPresenter() {
        presenter = getPresenter();
    }

    public P getPresenter() {
        // Double-checked locking: the unlocked read skips the lock once the presenter exists, and
        // the second check stops two threads from both calling createPresenter.
        if (presenter == null) {
            synchronized (synObj) {//确保只被初始化一次
                if (presenter == null) {
                    presenter = createPresenter();
                }
            }
        }
        return presenter;
    }

    protected final void init(Bundle savedInstanceState) {
        // presenter.onCreate runs before the views are found and set up, so the presenter is ready
        // before any view callback reaches it.
        if (presenter != null) {
            presenter.onCreate(savedInstanceState);
        }
        setToolBar(view);
        findViews();
        setupViews();
        setListeners();
    }

    /**
     * Lazy path: init runs only once per view, and only when the fragment becomes visible after its
     * view exists. It gets a null Bundle here, not the saved state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        // If the fragment becomes visible before its view exists, nothing happens here, and
        // onViewCreated then sees getUserVisibleHint true and runs init itself.
        if (isLazyLoad && view != null) {
            // Guards against a second init when the fragment goes visible, hidden and visible
            // again on the same view.
            if (!isLoaded) {
                init(null);
                isLoaded = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setIsLazyLoad(boolean isLazyLoad) {
        this.isLazyLoad = isLazyLoad;
    }

    @Override
    public Bundle getBundle() {
        return getArguments();
    }

    @Override
    public void finish() {
        // Closes the host activity through the cached reference rather than calling getActivity
        // directly.
        getCurrentActivity().finish();
    }

    @Override
    public LoadingView getLoadingView() {
        return mLoadingView;
    }

    @Override
    public void setLoadingView(LoadingView view) {
        mLoadingView = view;
    }


    public void addOnHelperListener(OnLayoutFinishListener mOnHelperListener) {
        if (mOnHelperListener == null) {
            return;
        }
        // Runs the listener synchronously if layout is already done; otherwise it is queued until
        // the first global layout.
        if (isLayoutFinish()) {
            mOnHelperListener.onViewLayoutFinish();
        } else {
            mOnLayoutFinishListenerList.add(mOnHelperListener);
        }
    }

    @Override
    public void hideLoadingDialog() {
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void showLoadingDialog(String message, boolean canceledOnTouchOutside) {
        // Dismisses any dialog already shown by the shared manager, so only one is shown at a
        // time.
        hideLoadingDialog();
        LoadingDialogManager.getInstance().createAndShow(getActivity(), canceledOnTouchOutside, message);
    }

    protected boolean isNeedSetToolBar() {
        // Default is false, so setToolBar does nothing unless a subclass overrides this.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        // Refills the cache when onAttach has not run or stored null.
        if (activity == null) {
            activity = (AppCompatActivity) getActivity();
        }
        return activity;
    }

    protected final void setToolBar(View view) {
        if (!isNeedSetToolBar()) {
            return;
        }
        ToolbarViewHolder mToolbarViewHolder = new ToolbarViewHolder(view);
        // A layout without a toolbar skips the click wiring, but the helper is still built from
        // the holder below.
        if (mToolbarViewHolder.toolbar != null) {
            // 右侧导航默认隐藏，但仍占位
            mToolbarViewHolder.tvNavRight.setVisibility(View.INVISIBLE);
            mToolbarViewHolder.tvNavLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavLeftClick(v);
                }
            });
            mToolbarViewHolder.tvNavRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavRightClick(v);
                }
            });
        }
        mToolbarHelper = new ToolbarHelper(mToolbarViewHolder);
    }

    protected void onNavLeftClick(View view) {
        // By default the left button closes the host activity, but only while the button is
        // VISIBLE.
        if (view.getVisibility() == View.VISIBLE) {
            getActivity().finish();
        }
    }

    /**
     * Empty by default; subclasses override it to give the right button an action.
     */
    protected void onNavRightClick(View view) {

    }

}
