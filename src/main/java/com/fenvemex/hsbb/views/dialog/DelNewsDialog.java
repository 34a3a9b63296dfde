/*
 * Shows a dialog of four fixed reason tags in a FlowTagLayout and closes itself shortly after the
 * user picks one. Both constructors call initView, which sets the layout, wires a TagAdapter into
 * the tag layout and then feeds it the reason strings. The selection listener sets the
 * isUserSelect flag before dismissing, so code that checks the dialog once it closes can read the
 * flag through isUserSelect(). setUserSelect lets it reset the flag before the dialog is reused.
 */
package com.fenvemex.hsbb.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.widget.tagview.FlowTagLayout;
import com.fenvemex.hsbb.common.widget.tagview.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除新闻原因选择弹窗
 */
public class DelNewsDialog extends Dialog{

    /**
     * Starts false, and only the tag selection listener turns it true; apart from that, only
     * setUserSelect changes it.
     */
    private boolean isUserSelect = false;

    public DelNewsDialog(Context context) {
        super(context);
        initView();
    }

    public DelNewsDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_del_news);

        FlowTagLayout tagFlowLayout = findViewById(R.id.tag_layout);
        TagAdapter adapter = new TagAdapter(getContext());
        List<String> data = new ArrayList<>();
        data.add("不感兴趣");
        data.add("内容质量差");
        data.add("标题党");
        data.add("举报");
        tagFlowLayout.setTagCheckedMode(1);
        tagFlowLayout.setAdapter(adapter);
        tagFlowLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // A null or empty selection is ignored, so deselecting a tag neither sets the flag
                // nor closes the dialog.
                if(selectedList != null && selectedList.size() > 0){
                    //隐藏ｄｉａｌｏｇ
                    isUserSelect = true;
                    // Dismissal runs on a new thread that sleeps 300 ms first, so the chosen tag
                    // stays visible briefly. An interrupt cuts the wait short but still dismisses.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //让用户知道点击了
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            dismiss();
                        }
                    }).start();
                }
            }
        });
        // Data is added after setAdapter; addData calls notifyDataSetChanged, which makes the tag
        // layout pick up the four items.
        adapter.addData(data);
    }

    public class TagAdapter extends BaseAdapter{

        private final Context mContext;
        private final List<String> mDataList;

        public TagAdapter(Context mContext) {
            this.mContext = mContext;
            this.mDataList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // With attachToRoot true, inflate returns the new LinearLayout wrapping the item
            // rather than the item itself. convertView is never reused, so every call builds a
            // fresh view.
            View view = inflater.inflate(R.layout.dialog_del_news_item_tag, new LinearLayout(mContext), true);
            TextView tv = view.findViewById(R.id.tv_tag);
            tv.setText(mDataList.get(position));
            return view;
        }

        void addData(List<String> list) {
            mDataList.addAll(list);
            this.notifyDataSetChanged();
        }

        /**
         * Clears before appending, so the list ends up holding only the new items.
         */
        public void clearAndAddAll(List<String> list){
            mDataList.clear();
            addData(list);
        }
    }

    public boolean isUserSelect() {
        return isUserSelect;
    }

    public void setUserSelect(boolean userSelect) {
        isUserSelect = userSelect;
    }
}
