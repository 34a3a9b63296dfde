/*
 * Supplies shared fragment behaviour for the HSViewer calls: short toasts, a single loading dialog
 * that each new request replaces, empty stubs for the other HSViewer calls, and sizing of a
 * status-bar placeholder view. Subclasses such as HSLazyFragment set the public view field, and
 * imitateStatusBar depends on it.
 */
package com.fenvemex.hsbb.common.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;

/**
 * Fragment的基类 <br/>
 */
public class HSBaseFragment extends Fragment implements HSViewer {
    public View view;
    /**
     * Holds the most recent dialog from showLoading; cancelLoading dismisses it but keeps the
     * reference, so a later showLoading dismisses it again before replacing it.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Dismisses any loading dialog before the fragment is destroyed, so the dialog does not
        // outlive its host.
        cancelLoading();
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        try {
            // The try/catch means a failure here, for example a null context after detaching, is
            // only printed and the toast is skipped.
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载dialog
     */
    @Override
    public void showLoading(String msg) {
        try {
            // Each call dismisses any dialog still showing, then builds a new dialog and replaces
            // the reference.
            cancelLoading();
            loadingDialog = new LoadingDialog(getActivity(), R.style.loadding_style);
            loadingDialog.creatSimpleDialog(msg);
            // creatSimpleDialog sets the dialog not cancelable, so this later call is what lets
            // the back key close the loading dialog.
            loadingDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelLoading() {
        // A null check covers the case where showLoading was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void onSelect() {
    }

    @Override
    public void cancelDialog() {

    }


    @Override
    public void showDialog() {

    }

    @Override
    public void showDialog(String... strings) {

    }

    @Override
    public void updateDownloadUI(String url, long appId, int status, String text, float progress, int downloadType) {

    }

    public void autoRefresh() {

    }

    /**
     * 配合沉浸式状态栏，添加一个具有状态栏高度的view
     */
    public void imitateStatusBar() {
        // Does nothing until view is set, or when the layout has no layout_top_view. It only
        // resizes the view when its parent is a RelativeLayout or LinearLayout, giving it full
        // width and the status bar height; views under any other parent keep their size.
        try {
            if (view != null) {
                View statusBarView = view.findViewById(R.id.layout_top_view);
                if (statusBarView != null) {
                    if (statusBarView.getParent() instanceof RelativeLayout) {
                        RelativeLayout.LayoutParams statusBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                StatusBarUtil.getStatusBarHeight(ContextManager.getAppContext()));
                        statusBarView.setLayoutParams(statusBarParams);
                    } else if (statusBarView.getParent() instanceof LinearLayout) {
                        LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                StatusBarUtil.getStatusBarHeight(ContextManager.getAppContext()));
                        statusBarView.setLayoutParams(statusBarParams);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
