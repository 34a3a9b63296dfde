/*
 * Shows the limited-time free reading screen: it binds its views, sets up a four-column grid
 * backed by the nested adapter, and requests the activity data. A successful response with a
 * non-empty book list fills the grid and shows or hides the explanation text. A positive countdown
 * starts a single-thread scheduler that ticks every 30 seconds and hops to the UI thread to redraw
 * the day, hour and minute labels. When the countdown runs out, the task shows a dialog and shuts
 * the scheduler down, and onDestroy also shuts it down. A failed request, a non-zero result code,
 * missing data or an empty list hides the list section instead.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSLimitedResult;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.entity.LimitedBean;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.views.dialog.LimitedDialog;
import com.fenvemex.hsbb.web.request.novel.BookTimeFreeRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 限时免费阅读
 */
public class LimitedActivity extends HSBaseActivity {

    private RecyclerView recyclerLimited; //限时免费
    private TextView limitedExplain; //限时免费说明
    private LimitedAdapter adapter;
    private LinearLayout layoutLimitedList; //限时免费
    private LinearLayout layoutLimitedCountDown; //限时免费时间
    private TextView txtTimeDay;
    private TextView txtTmeHour;
    private TextView txtTimeMinute;
    private TextView txtDayTitle;
    private TextView txtHourTitle;
    /**
     * Remaining time shared between the response handler and the timer task; the task lowers it by
     * 30 each tick, so it is counted in seconds.
     */
    private int countDownTime = 0;
    private LimitedDialog dialog;
    /**
     * Created only when a positive countdown arrives, so it stays null otherwise; it is shut down
     * when the countdown expires or when the activity is destroyed.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Read from the "cid" extra set by start() and forwarded unchanged to the detail page on each
     * item click; it is null if the activity was launched without that extra.
     */
    private String cid;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_limited;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during view setup is printed and swallowed, which can leave the screen
        // only partly initialised without a crash.
        try {
            setCommonBackTitle(0, getString(R.string.novel_limited));
            cid = getIntent().getStringExtra("cid");
            recyclerLimited = findViewById(R.id.recycler_limited);
            limitedExplain = findViewById(R.id.limited_explain);
            layoutLimitedList = findViewById(R.id.layout_limited_list);
            layoutLimitedCountDown = findViewById(R.id.layout_limited_count_down);
            txtTimeDay = findViewById(R.id.txt_time_day);
            txtTmeHour = findViewById(R.id.txt_time_hour);
            txtTimeMinute = findViewById(R.id.txt_time_minute);
            txtDayTitle = findViewById(R.id.txt_day);
            txtHourTitle = findViewById(R.id.txt_hour);
            // Resolves to the nested LimitedAdapter class below, because a member class shadows
            // the top-level class of the same name in this package.
            adapter = new LimitedAdapter(LimitedActivity.this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(LimitedActivity.this, 4);
            recyclerLimited.setLayoutManager(gridLayoutManager);
            recyclerLimited.setNestedScrollingEnabled(false);
            recyclerLimited.setFocusable(false);
            recyclerLimited.setAdapter(adapter);
            // Called last so the adapter is already attached to the grid when the response arrives
            // and calls updateData.
            getBookTimeFree();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取限时免费活动
     */
    private void getBookTimeFree() {
        // Each callback path below calls cancelLoading, so the indicator is dismissed on both
        // success and failure.
        showLoading(getString(R.string.loading));
        new BookTimeFreeRequest(this).post(HSCMSLimitedResult.class, new CMSRequestBase.CMSRequestListener<HSCMSLimitedResult>() {
            @Override
            public void onReponseSuccess(HSCMSLimitedResult result) {
                cancelLoading();
                // Only result code 0 with non-null data counts as success; any other code is
                // handled like a failure and hides the list.
                if (result.getResultCode() == 0 && result.getData() != null) {
                    int countdown = result.getData().getCountdown();
                    String explain = result.getData().getExplain();
                    List<LimitedBean> list = result.getData().getList();
                    // isNotEmpty is false for both a null list and an empty list, so either case
                    // hides the section.
                    if (ObjectUtils.isNotEmpty(list)) {
                        updateLimited(countdown, explain, list);
                    } else {
                        layoutLimitedList.setVisibility(View.GONE);
                    }
                } else {
                    layoutLimitedList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReponseFailure(HSCMSLimitedResult result) {
                cancelLoading();
                layoutLimitedList.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String[] format = new String[]{};

    /**
     * Fills the list, the explanation and the countdown from one successful response; an empty or
     * null explanation hides its text view.
     */
    private void updateLimited(int countDownTime, String explain, List<LimitedBean> list) {
        try {
            layoutLimitedList.setVisibility(View.VISIBLE);
            adapter.updateData(list);
            if (!StringUtils.isEmpty(explain)) {
                limitedExplain.setVisibility(View.VISIBLE);
                limitedExplain.setText(explain);
            } else {
                limitedExplain.setVisibility(View.GONE);
            }
            // Copied into the field because the timer task reads and rewrites the field on every
            // tick, not the parameter.
            LimitedActivity.this.countDownTime = countDownTime;
            // A countdown of zero or less starts no timer, so the countdown layout keeps whatever
            // visibility the layout file gives it.
            if (LimitedActivity.this.countDownTime > 0) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        // The scheduled task runs on a pool thread, so all view updates and the
                        // dialog are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Because the first tick runs right away, the first value shown is
                                // already 30 less than the server sent; for example, 100 becomes
                                // 70, then 40, then 10, then -20, which triggers the expiry
                                // branch.
                                LimitedActivity.this.countDownTime = LimitedActivity.this.countDownTime - 30;
                                if (LimitedActivity.this.countDownTime > 0) {
                                    format = TimeUtils.dayHourMinute(LimitedActivity.this.countDownTime);
                                    // An empty array from dayHourMinute hides the whole countdown
                                    // row; otherwise each part is shown or hidden on its own.
                                    if (format.length > 0) {
                                        layoutLimitedCountDown.setVisibility(View.VISIBLE);
                                        // An empty day part hides both the number and its "day"
                                        // title, so short countdowns show only hours and minutes.
                                        if (StringUtils.isEmpty(format[0])) {
                                            txtTimeDay.setVisibility(View.GONE);
                                            txtDayTitle.setVisibility(View.GONE);
                                        } else {
                                            txtTimeDay.setText(format[0]);
                                            txtTimeDay.setVisibility(View.VISIBLE);
                                            txtDayTitle.setVisibility(View.VISIBLE);
                                        }
                                        if (StringUtils.isEmpty(format[1])) {
                                            txtTmeHour.setVisibility(View.GONE);
                                            txtHourTitle.setVisibility(View.GONE);
                                        } else {
                                            txtTmeHour.setText(format[1]);
                                            txtTmeHour.setVisibility(View.VISIBLE);
                                            txtHourTitle.setVisibility(View.VISIBLE);
                                        }
                                        if (StringUtils.isEmpty(format[2])) {
                                            // The minute value is always visible and falls back to
                                            // "0" when its part is empty.
                                            txtTimeMinute.setText("0");
                                        } else {
                                            txtTimeMinute.setText(format[2]);
                                        }
                                    } else {
                                        layoutLimitedCountDown.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Any dialog from an earlier expiry that is still showing is
                                    // dismissed first, so only one of them is on screen.
                                    if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                                        dialog.dismiss();
                                    }
                                    dialog = LimitedDialog.newInstance(getString(R.string.novel_limited_title));
                                    // commitAllowingStateLoss lets the transaction go through even
                                    // after the activity state has been saved, where a plain
                                    // commit would throw.
                                    getFragmentManager().beginTransaction().add(dialog, "book_free_time_dialog").commitAllowingStateLoss();
                                    // Shutting down stops further periodic runs, so the dialog is
                                    // added only once per countdown.
                                    if (scheduledExecutorService != null) {
                                        scheduledExecutorService.shutdown();
                                    }
                                }
                            }
                        });
                    }
                };
                // A new one-thread pool is created on each call and kept in the field so that
                // expiry or onDestroy can stop it.
                scheduledExecutorService = Executors.newScheduledThreadPool(1);
                // Initial delay 0 runs the first tick at once; with a fixed delay, each later run
                // starts 30 seconds after the previous one ends.
                scheduledExecutorService.scheduleWithFixedDelay(runnable, 0, 30, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    class LimitedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private List<LimitedBean> listData;

        public LimitedAdapter(Context context) {
            this.mContext = context;
            listData = new ArrayList<>();
        }

        /**
         * A null or empty list is ignored and the current items are kept; otherwise the contents
         * are replaced and the whole grid is redrawn.
         */
        public void updateData(List<LimitedBean> list) {
            if (ObjectUtils.isNotEmpty(list)) {
                listData.clear();
                listData.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new LimitedViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_limited_layout, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            try {
                // The guard skips binding when the list is empty; any exception during binding is
                // printed and ignored.
                if (viewHolder instanceof LimitedViewHolder && !ListUtils.isEmpty(listData)) {

                    ImageLoader.loadImage(mContext, listData.get(i).getImg(), ((LimitedViewHolder) viewHolder).imgLimited, R.drawable.bg_rectangle_default);
                    final String title = listData.get(i).getTitle();
                    ((LimitedViewHolder) viewHolder).txtLimited.setText(title);
                    final String cat_name = listData.get(i).getCatName();
                    // The badge shows only for items whose pay value is 2; any other value hides
                    // it, which also resets recycled cells.
                    if (listData.get(i).getPay() == 2) { //2限免
                        ((LimitedViewHolder) viewHolder).imgHasLimitedRead.setVisibility(View.VISIBLE);
                    } else {
                        ((LimitedViewHolder) viewHolder).imgHasLimitedRead.setVisibility(View.GONE);
                    }
                    ((LimitedViewHolder) viewHolder).layoutLimited.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click reads the item at the bind position when it fires and
                            // forwards the activity's cid, then logs the click with the title and
                            // category captured at bind time.
                            NovelDetailsActivity.start(LimitedActivity.this, listData.get(i).getBid(), cid);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appfree_04,
                                    StatisticsManager.addExtParameter("title", title,
                                            "classify", cat_name));
                        }
                    });
                    // This event is sent on every bind, so a cell that is rebound after scrolling
                    // reports again.
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appfree_05,
                            StatisticsManager.addExtParameter("title", title,
                                    "classify", cat_name));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        class LimitedViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout layoutLimited;
            ImageView imgLimited;
            ImageView imgHasLimitedRead;
            TextView txtLimited;

            public LimitedViewHolder(View view) {
                super(view);
                layoutLimited = view.findViewById(R.id.layout_limited);
                imgLimited = view.findViewById(R.id.img_limited);
                imgHasLimitedRead = view.findViewById(R.id.img_has_limited_read);
                txtLimited = view.findViewById(R.id.txt_limited);
            }
        }
    }

    /**
     * Launches the screen with the cid that its items later pass on to the detail page.
     */
    public static void start(Context context, String cid) {
        Intent intent = new Intent(context, LimitedActivity.class);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }
}
