/*
 * Shows a novel ranking screen: one vertical tab per entry of the novel_rank_type string array
 * picks the ranking type, and a drop-down popup under the right-hand title picks a day, week or
 * month period. onCreate builds the tabs and the list, applies the type and period passed in the
 * launching Intent, then registers the tab listener and makes the first request. Every change of
 * tab or period, and every retry, goes through getRank, which turns the selected radio id into
 * period 1 to 3 and asks NovelRankPresenter to load that type and period. The presenter owns the
 * list adapter and calls back through INovelRankActivity to toggle the empty page and to read cid,
 * type and cycle.
 */
package com.fenvemex.hsbb.views.novel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.widget.verticaltablayout.VerticalTabLayout;
import com.fenvemex.hsbb.common.widget.verticaltablayout.widget.ITabView;
import com.fenvemex.hsbb.common.widget.verticaltablayout.widget.QTabView;
import com.fenvemex.hsbb.common.widget.verticaltablayout.widget.TabView;
import com.fenvemex.hsbb.interfaces.view.novel.INovelRankActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

public class NovelRankActivity extends HSBaseActivity implements View.OnClickListener, INovelRankActivity {
    private NovelRankPresenter presenter;
    private RecyclerView recyclerView;
    private TextView rightTitle;
    /**
     * Holds a radio button id from the period popup, not a number; getRank maps the day, week and
     * month ids to period 1, 2 and 3.
     */
    private int selectRankPeriod = R.id.novel_rank_period_day;
    private PopupWindow popupWindow;
    private String[] rankTypes;
    private VerticalTabLayout tabLayout;
    private LinearLayout layoutEmpty;
    private TextView btnRetry;
    /**
     * Ranking type counted from 1: it is the tab position plus one, so the third tab gives 3.
     */
    private int novelType = 1;
    /**
     * Period sent with the latest request; it keeps its old value if selectRankPeriod matches none
     * of the three ids.
     */
    private int period = 1;
    private String cid = "1";  //目前单个cid
    private static final String INTENT_RANK_TYPE = "intent_rank_type";
    private static final String INTENT_PERIOD_TYPE = "intent_period_type";

    /**
     * Starts the screen with a ranking type and a period, where 1 is day, 2 is week and 3 is month
     * as setDefaultType reads them; values below 1 are raised to 1 on arrival.
     */
    public static void goThisAct(Activity mContext, int rankType, int periodType) {
        Intent intent = new Intent(mContext, NovelRankActivity.class);
        intent.putExtra(INTENT_RANK_TYPE, rankType);
        intent.putExtra(INTENT_PERIOD_TYPE, periodType);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_novel_rank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new NovelRankPresenter(this);
        // One tab is added per string in this array, so the array order defines the type numbers
        // sent to the presenter.
        rankTypes = getResources().getStringArray(R.array.novel_rank_type);
        setCommonBackTitle(0, getString(R.string.novel_rank_title));
        rightTitle = findViewById(R.id.common_right);
        rightTitle.setText(R.string.novel_rank_period_day);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icn_arrow_down);
        //noinspection ConstantConditions
        rightTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        rightTitle.setOnClickListener(this);
        tabLayout = findViewById(R.id.tabLayout);

        for (String type : rankTypes) {
            QTabView qTabView = new QTabView(this);
            ITabView.TabTitle title = new ITabView.TabTitle.Builder()
                    .setContent(type)
                    .setTextColor(ContextCompat.getColor(this, R.color.text_color_red), ContextCompat.getColor(this, R.color.text_color_light_gray))
                    .setTextSize(14)
                    .build();
            qTabView.setTitle(title);
            tabLayout.addTab(qTabView);
        }
        recyclerView = findViewById(R.id.list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(presenter.rankAdapter);
        layoutEmpty = findViewById(R.id.layout_empty);
        btnRetry = findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(this);
        // This runs before the tab listener is attached, so selecting the starting tab here
        // triggers no request; the only initial load is the getRank call at the end of onCreate.
        setDefaultType(getIntent().getIntExtra(INTENT_RANK_TYPE, 1), getIntent().getIntExtra(INTENT_PERIOD_TYPE, 1));

        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                //点击tab
                novelType = position + 1;
                getRank();
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });

        getRank();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the popup from outliving the Activity window it
        // is anchored to.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    //展示排行周期布局
    private void showRankPeriod() {
        // A fresh popup is built on every opening, so the radio check below always reflects the
        // current selectRankPeriod.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_novel_rank_period, new RelativeLayout(this), false);
        view.findViewById(R.id.novel_rank_period_day).setOnClickListener(this);
        view.findViewById(R.id.novel_rank_period_week).setOnClickListener(this);
        view.findViewById(R.id.novel_rank_period_month).setOnClickListener(this);
        RadioGroup radioGroup = view.findViewById(R.id.novel_rank_period_group);
        radioGroup.check(selectRankPeriod);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable()); //必须设置背景才能获取焦点
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(rightTitle, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown while handling a click is printed and swallowed rather than
        // propagated.
        try {
            switch (v.getId()) {
                case R.id.common_right: {
                    // The title acts as a toggle: a second tap closes the open popup instead of
                    // building another one over it.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return;
                    }
                    showRankPeriod();
                }
                break;
                case R.id.novel_rank_period_day: {
                    // These three buttons exist only inside the popup view, so popupWindow has
                    // been set whenever they are clicked. The cycle value logged below matches
                    // what getRank derives: 1 for day, 2 for week, 3 for month.
                    selectRankPeriod = R.id.novel_rank_period_day;
                    rightTitle.setText(R.string.novel_rank_period_day);
                    popupWindow.dismiss();
                    getRank();
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnorank_01,
                            StatisticsManager.addExtParameter("cycle", String.valueOf(1)));
                }
                break;
                case R.id.novel_rank_period_week: {
                    selectRankPeriod = R.id.novel_rank_period_week;
                    rightTitle.setText(R.string.novel_rank_period_week);
                    popupWindow.dismiss();
                    getRank();
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnorank_01,
                            StatisticsManager.addExtParameter("cycle", String.valueOf(2)));
                }
                break;
                case R.id.novel_rank_period_month: {
                    selectRankPeriod = R.id.novel_rank_period_month;
                    rightTitle.setText(R.string.novel_rank_period_month);
                    popupWindow.dismiss();
                    getRank();
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnorank_01,
                            StatisticsManager.addExtParameter("cycle", String.valueOf(3)));
                }
                break;
                // Reloads the current type and period after an empty or failed result.
                case R.id.btn_retry:   //重新加载
                    getRank();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derives period from the selected radio id, then starts the load and logs type and cycle; for
     * example, the week id with the second tab selected sends loadRank(2, 2).
     */
    private void getRank() {
        if (R.id.novel_rank_period_day == selectRankPeriod)
            period = 1;
        else if (R.id.novel_rank_period_week == selectRankPeriod)
            period = 2;
        else if (R.id.novel_rank_period_month == selectRankPeriod)
            period = 3;

        presenter.loadRank(novelType, period);
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnorank_02,
                StatisticsManager.addExtParameter("type", novelType, "cycle", String.valueOf(period)));
    }

    @Override
    public void showEmptyPage(boolean show) {
        try {
            if (show) {
                layoutEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public int getType() {
        return novelType;
    }

    @Override
    public int getCycle() {
        return period;
    }

    /**
     * Clamps values below 1 to 1, then selects the matching tab and sets the period radio id and
     * title. A cycle above 3 leaves the day default in place. If setTabSelected throws, novelType
     * keeps its previous value because it is assigned afterwards.
     */
    private void setDefaultType(int type, int cycle) {
        if (type < 1) {
            type = 1;
        }
        if (cycle < 1) {
            cycle = 1;
        }
        try {
            tabLayout.setTabSelected(type - 1);
            novelType = type;
            if (cycle == 1) {
                selectRankPeriod = R.id.novel_rank_period_day;
                rightTitle.setText(R.string.novel_rank_period_day);
            } else if (cycle == 2) {
                selectRankPeriod = R.id.novel_rank_period_week;
                rightTitle.setText(R.string.novel_rank_period_week);
            } else if (cycle == 3) {
                selectRankPeriod = R.id.novel_rank_period_month;
                rightTitle.setText(R.string.novel_rank_period_month);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
