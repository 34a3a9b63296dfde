/*
 * Shows a list of rows in a dialog pinned to the bottom of the screen, assembled by Builder: an
 * optional title row of type 0, the caller's rows, and a cancel row of type 2 that is always
 * appended. Builder.create shows the dialog first, which runs onCreate and builds the adapter, and
 * only then passes the rows, so that order matters. A tap dismisses the dialog and reports either
 * the content index or a cancel to OnBottomDialogListener.
 */
package com.seldarel.commonlib.dialog.bottom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvovan.metro.R;
import com.seldarel.commonlib.widget.recyclerview.IvyRecyclerView;
import com.seldarel.commonlib.widget.recyclerview.divide.LineDivide;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出框
 */
public class BottomDialog extends Dialog {

    private BottomDialogAdapter mAdapter;
    private IvyRecyclerView mRecyclerView;
    private OnBottomDialogListener mOnBottomDialogListener;

    public BottomDialog(Context context) {
        this(context , R.style.dialog_dim);
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metro_dialog_bottom);

        // The window spans the full width, wraps its content in height and sits at the bottom with
        // the AnimBottom transition.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setAttributes(attributes);

        mRecyclerView = findViewById(R.id.rv);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BottomDialogAdapter(getContext());
        // Rows are separated by a line of thickness 1 drawn in the color_e6e6e6 resource.
        mRecyclerView.addItemDecoration(new LineDivide(1, ContextCompat.getColor(getContext() , R.color.color_e6e6e6)));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog closes on every tap, including a tap on the title row, before the
                // listener is called.
                BottomDialog.this.dismiss();
                if (mOnBottomDialogListener != null) {
                    int type = mAdapter.getData().get(position).getType();
                    switch (type) {
                        // title
                        case 0:
                            break;
                        // content item: index among content items, titles excluded
                        case 1:
                            List<BottomBean> data = mAdapter.getData();
                            // Titles anywhere in the list are counted, which fits the layout
                            // Builder produces with the title first: with a title at 0 and content
                            // at 1 to 3, tapping position 2 reports index 1.
                            int titleCount = 0;
                            for (BottomBean bean : data) {
                                if (bean.getType() == 0) {
                                    titleCount++;
                                }
                            }
                            mOnBottomDialogListener.onClick(position - titleCount);
                            break;
                        // cancel
                        case 2:
                            mOnBottomDialogListener.onClickCancel();
                            break;
                    }
                }
            }
        });
    }

    public void setOnBottomDialogListener(OnBottomDialogListener mOnBottomDialogListener) {
        this.mOnBottomDialogListener = mOnBottomDialogListener;
    }

    /**
     * mAdapter exists only after onCreate has run, so this must follow show; Builder.create keeps
     * that order.
     */
    private void setData(List<BottomBean> data) {
        mAdapter.resetData(data);
    }

    public interface OnBottomDialogListener {
        void onClick(int index);

        void onClickCancel();
    }

    public static class Builder {
        public Context mContext;
        private BottomBean mTitleBean;
        private BottomBean mCancelBean;

        private List<BottomBean> data = new ArrayList<>();

        private OnBottomDialogListener mOnBottomDialogListener;

        public Builder(Context context) {
            this.mContext = context;
            // The cancel row is created up front with a default label, so every built dialog ends
            // with one.
            getCancelBean().setText("取消");
        }

        public Builder setTitle(String title) {
            getTitleBean().setText(title);
            return this;
        }

        /**
         * The title row is made only when setTitle is called; without it no title row is added.
         */
        private BottomBean getTitleBean() {
            if (mTitleBean == null) {
                mTitleBean = new BottomBean(0);
            }
            return mTitleBean;
        }

        private BottomBean getCancelBean() {
            if (mCancelBean == null) {
                mCancelBean = new BottomBean(2);
            }
            return mCancelBean;
        }

        public Builder setData(List<BottomBean> data) {
            // Copies the given entries so later changes to the caller's list do not alter the
            // builder.
            this.data.clear();
            this.data.addAll(data);
            return this;
        }

        public Builder setOnBottomDialogListener(OnBottomDialogListener listener) {
            this.mOnBottomDialogListener = listener;
            return this;
        }

        public BottomDialog create() {
            // The dialog can always be cancelled by the back key or by touching outside it, and it
            // is shown immediately.
            BottomDialog dialog = new BottomDialog(mContext);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setOnBottomDialogListener(mOnBottomDialogListener);
            // These inserts go into a copy of the builder's list, so calling create again adds
            // the title and cancel rows only once.
            List<BottomBean> rows = new ArrayList<>(data);
            if (mTitleBean != null) {
                rows.add(0 , mTitleBean);
            }
            if (mCancelBean != null) {
                rows.add(mCancelBean);
            }
            dialog.setData(rows);
            return dialog;
        }
    }

}
