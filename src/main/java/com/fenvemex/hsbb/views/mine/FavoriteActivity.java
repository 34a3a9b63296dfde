/*
 * Screen listing the user's saved news favorites, with an empty-state panel that links back to
 * news. onCreate builds the presenter before the views because initUI gives presenter.collects to
 * the adapter. onResume reloads that same list from the presenter's DAO, reverses it, notifies the
 * adapter and switches between the list and the empty panel through updateUI. Row clicks pass a
 * one-second debounce and then go to presenter.onItemClick, which opens the matching detail
 * screen.
 */
package com.fenvemex.hsbb.views.mine;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.event.SkipEvent;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.interfaces.view.mine.IFavoriteActivity;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.Calendar;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class FavoriteActivity extends HSBaseActivity implements IFavoriteActivity, AdapterView.OnItemClickListener {


    FavoriteActivityPresenter presenter;
    RecyclerView recyclerView;
    LinearLayout layoutNoFav, layoutListView;

    public FavNewsListAdapter favNewsListAdapter;


    /**
     * Converts dp to pixels and truncates the result, so 16 at a density of 3.0 gives 48.
     */
    private int dp2px(int pixel) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel, getResources().getDisplayMetrics());
    }

    private void initUI() {
        recyclerView = findViewById(R.id.lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        favNewsListAdapter = new FavNewsListAdapter(presenter.collects, this);
        favNewsListAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(favNewsListAdapter);
    }

    /**
     * Time of the last accepted click in ms; rejected clicks do not update it.
     */
    private long lastClickTime = 0;

    BaseViewHolder.OnItemClickListener itemClickListener = new BaseViewHolder.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            try {
                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                // A click at 5000 ms is accepted, one at 5800 ms is ignored, and one at 6100 ms
                // passes because 6100 - 5000 > 1000.
                if (currentClickTime - lastClickTime > 1000) {
                    lastClickTime = currentClickTime;
                    presenter.onItemClick(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
        }
    };


    private void initialView() {
        setCommonBackTitle(0, getString(R.string.item_favorite));
        layoutNoFav = (LinearLayout) findViewById(R.id.layout_no_fav);
        layoutListView = (LinearLayout) findViewById(R.id.layout_listview);
        initUI();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FavoriteActivityPresenter(this);
        initialView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.onItemClick(position);
    }

    @Override
    public void onResume() {
        try {
            // Skipped until initUI has created the adapter and the DAO is set. The list is cleared
            // and refilled rather than replaced, so the adapter keeps the same list object.
            if (favNewsListAdapter != null && presenter.collectDao != null) {
                presenter.collects.clear();
                presenter.collects.addAll(presenter.collectDao.loadAll());
                Collections.reverse(presenter.collects);
                favNewsListAdapter.notifyDataSetChanged();
                // An empty table shows the empty-state panel instead of the list.
                updateUI(presenter.collects.size() > 0);
            }
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void updateUI(boolean isFav) {
        try {
            if (isFav) {
                layoutListView.setVisibility(View.VISIBLE);
                layoutNoFav.setVisibility(View.GONE);
            } else {
                layoutListView.setVisibility(View.GONE);
                layoutNoFav.setVisibility(View.VISIBLE);
                // The link listener is set again each time the empty state shows, replacing the
                // previous one.
                findViewById(R.id.text_to_news).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Leaves navigation to whichever subscriber handles SkipEvent, then closes
                        // this screen so it is not left in the back stack.
                        EventBus.getDefault().post(new SkipEvent("News", null));
                        FavoriteActivity.this.finish();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
}
