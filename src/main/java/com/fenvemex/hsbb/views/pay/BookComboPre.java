/*
 * Drives a screen that lists purchasable combos, highlights one, counts down each combo's activity
 * and places orders. Request results go to the viewer through updateReadCombo and updateDuration,
 * while rows reach the inner adapter only through updateComboData. The presenter and adapter share
 * selectPosition: row taps write it and redraw the list, and getSelectCombo reads it back. A
 * one-thread scheduler is started when the adapter is built and stopped in onDestroy; it ticks
 * every activity's end time down and redraws the list on the UI thread.
 */
package com.fenvemex.hsbb.views.pay;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookCombo;
import com.fenvemex.hsbb.common.JsonParse.HSCMSOrder;
import com.fenvemex.hsbb.common.JsonParse.HSCMSReadDuration;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.BookActivityBean;
import com.fenvemex.hsbb.common.entity.BookComboBean;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.interfaces.view.novel.IBookComboActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.web.request.novel.ReadComboRequest;
import com.fenvemex.hsbb.web.request.novel.ReadDurationRequest;
import com.fenvemex.hsbb.web.request.pay.SubmitOrderRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BookComboPre extends HSPresenter<IBookComboActivity> {

    /**
     * Highlighted row index, shared by getSelectCombo, every bind and row taps.
     */
    private int selectPosition = 0;
    /**
     * Built with the presenter, so the countdown starts at once; until data arrives, each tick
     * walks an empty list.
     */
    BookComboAdapter adapter = new BookComboAdapter();

    public BookComboPre(IBookComboActivity viewer) {
        super(viewer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The combo list and the reader's remaining time are refetched every time the screen resumes.
        getCombo();
        getReadDuration();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adapter != null) {
                // shutdownNow cancels the repeating tick, which would otherwise keep posting to
                // the activity after the screen is gone.
                adapter.scheduledExecutorService.shutdownNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateComboData(List<BookComboBean> data) {
        if (adapter != null) {
            adapter.updateComboData(data);
        }
    }

    /**
     * Null for an empty list; otherwise the row at selectPosition, which updateComboData keeps in
     * range.
     */
    public BookComboBean getSelectCombo() {
        return adapter.getItem(selectPosition);
    }

    /**
     * Failure and a null payload are both ignored, so the viewer keeps the duration it last
     * showed.
     */
    private void getReadDuration() {
        ReadDurationRequest request = new ReadDurationRequest(ContextManager.getAppContext());
        request.post(HSCMSReadDuration.class, new CMSRequestBase.CMSRequestListener<HSCMSReadDuration>() {
            @Override
            public void onReponseSuccess(HSCMSReadDuration response) {
                if (response.getData() != null) {
                    viewer.updateDuration(response.getData());
                }
            }

            @Override
            public void onReponseFailure(HSCMSReadDuration response) {

            }
        });
    }

    /**
     * Only a non-empty list reaches the viewer; an empty or null list and any failure leave the
     * current rows.
     */
    private void getCombo() {
        ReadComboRequest request = new ReadComboRequest(ContextManager.getAppContext());
        request.post(HSCMSBookCombo.class, new CMSRequestBase.CMSRequestListener<HSCMSBookCombo>() {
            @Override
            public void onReponseSuccess(HSCMSBookCombo response) {
                if (ObjectUtils.isNotEmpty(response.getData())) {
                    viewer.updateReadCombo(response.getData());
                }
            }

            @Override
            public void onReponseFailure(HSCMSBookCombo response) {

            }
        });
    }

    /**
     * Orders exactly one unit with an empty feedback list. The loading indicator is cancelled
     * first in both callbacks, and the whole response goes to placeOrder.
     */
    void submitOrder(String commodityKey) {
        SubmitOrderRequest request = new SubmitOrderRequest(ContextManager.getAppContext());
        request.addParams(commodityKey, "1", new ArrayList<>());
        viewer.showLoading(ContextManager.getString(R.string.loading));
        request.post(HSCMSOrder.class, new CMSRequestBase.CMSRequestListener<HSCMSOrder>() {
            @Override
            public void onReponseSuccess(HSCMSOrder response) {
                viewer.cancelLoading();
                viewer.placeOrder(response);
            }

            @Override
            public void onReponseFailure(HSCMSOrder response) {
                viewer.cancelLoading();
                // The server message is shown only for a non-null response whose code is not -1
                // and whose message is non-empty; a code -1 response that carries a message still
                // shows the network-error text.
                if (response != null && response.getResultCode() != -1 && !TextUtils.isEmpty(response.getResultMsg())) {
                    viewer.showToast(response.getResultMsg());
                } else {
                    viewer.showToast(ContextManager.getString(R.string.network_error));
                }
            }
        });
    }

    class BookComboAdapter extends RecyclerView.Adapter<BaseViewHolder<BookComboBean>> {

        private List<BookComboBean> data = new ArrayList<>();
        private ScheduledExecutorService scheduledExecutorService;

        public BookComboAdapter() {
            startCountDown();
        }

        private void updateComboData(List<BookComboBean> data) {
            // A fresh list is built each time: null yields an empty adapter, and later edits to
            // the caller's list don't change the rows.
            this.data = new ArrayList<>();
            if (data != null) {
                this.data.addAll(data);
            }
            // Example: with row 3 selected and a new list of 2, the selection falls back to row 0;
            // an empty list also gives 0, and getItem then returns null.
            if (selectPosition >= this.data.size()) {
                selectPosition = 0;
            }
            adapter.notifyDataSetChanged();
        }

        private void startCountDown() {
            try {
                // The work is posted to the UI thread, so the list and beans change only where
                // binding reads them. Each tick takes 1000 from every end time and clamps results
                // below 1 to 0: 2500 goes to 1500, then 500, then 0, and binding then hides the
                // countdown.
                Runnable runnable = () -> {
                    getActivity().runOnUiThread(() -> {
                        for (int i = 0; i < data.size(); i++) {
                            BookActivityBean book = data.get(i).getBookActivityResult();
                            if (book != null) {
                                long time = book.getEndTime() - 1000;
                                if (time < 1) {
                                    time = 0;
                                }
                                book.setEndTime(time);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    });
                };
                scheduledExecutorService = Executors.newScheduledThreadPool(1);
                // No initial delay, then one second after each run ends; a run only posts to the
                // UI thread, so the spacing stays close to a second.
                scheduledExecutorService.scheduleWithFixedDelay(runnable, 0, 1, TimeUnit.SECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public BaseViewHolder<BookComboBean> onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_book_combo, parent, false);
            return new BookComboHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<BookComboBean> holder, int position) {
            BookComboBean comboBean = this.data.get(position);
            holder.bindViewData(comboBean, position);
            // The listener captures this bind's position. Every data or selection change calls
            // notifyDataSetChanged, so each row is rebound and the captured position stays
            // current. A tap logs name and price, moves the highlight, redraws every row, then
            // hands the combo to the viewer.
            holder.getmItemView().setOnClickListener(v -> {
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apppay_01,
                        StatisticsManager.addExtParameter("name", this.data.get(position).getName(),
                                "Amount", this.data.get(position).getPrice()));
                selectPosition = position;
                notifyDataSetChanged();
                viewer.updateSelect(comboBean);
            });

        }

        @Override
        public int getItemCount() {
            return this.data.size();
        }

        /**
         * Only emptiness is checked, so callers must pass an index inside the list.
         */
        public BookComboBean getItem(int position) {
            if (ObjectUtils.isNotEmpty(this.data)) {
                return this.data.get(position);
            }
            return null;
        }
    }

    private class BookComboHolder extends BaseViewHolder<BookComboBean> {
        private TextView title;
        private TextView oldPrice;
        private TextView newPrice;
        private RelativeLayout rootView;
        private TextView desc;
        private TextView timeCountDown;

        BookComboHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_day);
            oldPrice = itemView.findViewById(R.id.old_price);
            oldPrice.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
            oldPrice.getPaint().setAntiAlias(true);
            newPrice = itemView.findViewById(R.id.new_price);
            rootView = itemView.findViewById(R.id.root_view);
            desc = itemView.findViewById(R.id.desc);
            timeCountDown = itemView.findViewById(R.id.time_count_down);

        }

        @Override
        public void bindViewData(BookComboBean bean, int position) {
            title.setText(bean.getDay() + "天");
            oldPrice.setText("¥" + bean.getOriginalCost());
            // For an activity of type 2 the price field shows the activity's power; every other
            // case, including no activity, shows the combo price.
            if (bean.getBookActivityResult() != null && bean.getBookActivityResult().getType() == 2) {
                newPrice.setText(String.valueOf(bean.getBookActivityResult().getPower()));
            } else {
                newPrice.setText(String.valueOf(bean.getPrice()));
            }

            //设置描述
            BookActivityBean activityBean = bean.getBookActivityResult();
            if (activityBean != null && !StringUtils.isEmpty(activityBean.getRemark())) {
                // The remark holds a "*" placeholder. Its first index is taken before replace
                // swaps every "*" for the power, so the red span covers the first substitution:
                // "Save * now" with power "5" becomes "Save 5 now" with the span on 5 to 6. With
                // no "*" the index is -1 and the text stays plain.
                String text = activityBean.getRemark();
                int start = text.indexOf("*");
                text = text.replace("*", activityBean.getPower());
                // The selected row gets white, plain text; the others get the red span here and a
                // grey base color further down.
                if (position == selectPosition) {

                    desc.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.white));
                    desc.setText(text);
                } else {
                    desc.setText(getSpannableStringBuilder(text, Color.RED, start, start + activityBean.getPower().length()));
                }
                desc.setVisibility(View.VISIBLE);
            } else {
                desc.setVisibility(View.GONE);
            }

            if (activityBean != null && activityBean.getEndTime() > 0) {
                // End times are milliseconds (the timer takes 1000 per second), so the formatter
                // gets whole seconds: 90,061,000 becomes 90061.
                timeCountDown.setText("距截止:" + TimeUtils.secToDayHourMinute((int) (activityBean.getEndTime() / 1000)));
                timeCountDown.setVisibility(View.VISIBLE);
            } else {
                timeCountDown.setVisibility(View.GONE);
            }

            // Each branch sets the background and colors because holders are recycled; leaving one
            // out would carry another row's look into this row.
            if (position == selectPosition) {
                rootView.setBackgroundResource(R.drawable.bg_book_combo_selected);
                title.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.white));
                oldPrice.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.white));
                newPrice.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.white));
                timeCountDown.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.white));
            } else {
                rootView.setBackgroundResource(R.drawable.bg_card_white);
                title.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.text_color_black));
                oldPrice.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.text_color_grey));
                desc.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.text_color_grey));
                timeCountDown.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.text_color_grey));
                newPrice.setTextColor(Color.parseColor("#F5A623"));
            }
        }
    }


    public SpannableStringBuilder getSpannableStringBuilder(String source, int color, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(source);
        // The color applies only when 0 <= start < end <= length; otherwise, as with start -1 from
        // a remark without "*", plain text is returned.
        if (start >= 0 && end > start && end <= source.length()) {
            style.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置颜色
        }
        return style;
    }

    @Override
    public void onClick(View v) {

    }
}
