/*
 * Hosts one game group's paged list. It reads the group id and title from the launching intent and
 * hands paging, clicks and download tracking to GameMorePresenter. It then renders what the
 * presenter reports back through IGameMore. The presenter owns both adapters; the activity
 * attaches the header/footer wrapper to the RecyclerView and wires the pull and load-more gestures
 * straight to the presenter. onResume and onPause are forwarded so the presenter can attach and
 * detach its download listener.
 */
package com.fenvemex.hsbb.views.game.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.widget.TextProgressBar;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.footer.HSLoadMoreFooter;
import com.fenvemex.hsbb.common.widget.refresh.header.HSRefreshHead;
import com.fenvemex.hsbb.interfaces.view.IGameMore;
import com.fenvemex.hsbb.statistics.StatisticsManager;

public class GameMoreActivity extends HSBaseActivity implements IGameMore {

    /**
     * Intent extra keys: the group id is read as an int that defaults to 0, and the title as a
     * string that may be null.
     */
    public static final String INTENT_KEY_GROUP_ID = "group_id";

    public static final String INTENT_KEY_GROUP_TITLE = "title";

    private ScaleAnimation scaleAnimation;


    private GameMorePresenter  presenter;


    private View listFoot;

    RecyclerView gameMoreList;
    SmartRefreshLayout refreshLayout;


    private HSRefreshHead refreshHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // Re-attaches the presenter's download listener, so progress that arrives while this
            // screen is visible repaints its rows.
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            // Detaches that listener, so no row updates are pushed while the screen is paused.
            presenter.onPause();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game_more;
    }

    protected void initView() {
        int groupId = getIntent().getIntExtra(INTENT_KEY_GROUP_ID, 0);
        String title = getIntent().getStringExtra(INTENT_KEY_GROUP_TITLE);
        setCommonBackTitle(0, title);
        // The presenter must exist before the widgets are wired, because it is the refresh
        // listener and also owns the adapter set on the list.
        presenter = new GameMorePresenter(this, groupId);

        // With a non-null root and no attach flag, inflate attaches the layout to the new
        // RelativeLayout and returns that wrapper, so listFoot is the wrapper reused by
        // showFootView.
        listFoot = LayoutInflater.from(this).inflate(R.layout.include_item_no_more, new RelativeLayout(this));
        gameMoreList = findViewById(R.id.game_more_list);
        refreshLayout = findViewById(R.id.layout_Ptr);
        refreshHead = new HSRefreshHead(this);
        refreshLayout.setRefreshHeader(refreshHead);
        refreshLayout.setRefreshFooter(new HSLoadMoreFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(presenter);

        gameMoreList.setLayoutManager(new LinearLayoutManager(this));
        gameMoreList.setAdapter(presenter.headerFooterAdapter);
        // Starts the first page load through the presenter's onRefresh; nothing is fetched before
        // this line.
        refreshLayout.autoRefresh();
    }


    /**
     * Maps the presenter's count to a header tip. A positive size is the number of games on the
     * refreshed page, e.g. 10 formats the success string with 10. A size of 0 means the data was
     * unchanged, and -1 means the request failed. Any other negative value leaves the tip empty.
     */
    @Override
    public void refreshList(int size) {
        try {
            String tipStr = "";
            if (size > 0) {
                tipStr = String.format(getString(R.string.game_refresh_tips_success), size);
            } else if (size == 0) {
                tipStr = getString(R.string.game_refresh_tips_empty);
            } else if (size == -1) {
                tipStr = getString(R.string.game_refresh_tips_error);
            }
            refreshHead.setRefreshCount(tipStr);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * After adding the footer it scrolls to the last adapter position so the footer comes into
     * view; exceptions are logged, not thrown.
     */
    @Override
    public void showFootView(boolean canShowFoot) {
        try {
            if (canShowFoot) {
                presenter.headerFooterAdapter.addFooterView(listFoot);
                gameMoreList.scrollToPosition(presenter.headerFooterAdapter.getItemCount() - 1);
            } else {
                presenter.headerFooterAdapter.removeFooterView(listFoot);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * The adapter position is the game's list index plus the header count, e.g. index 3 with one
     * header gives position 4. It is computed before posting to the UI thread.
     */
    @Override
    public void upadteDownloadUi(final int status, final long appId, final String text, final float progress) {
        final int itemPosition = presenter.listAdapter.getIndex(appId) + presenter.headerFooterAdapter.getHeaderViewsCount();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int first = ((LinearLayoutManager) gameMoreList.getLayoutManager()).findFirstVisibleItemPosition();
                    int last = ((LinearLayoutManager) gameMoreList.getLayoutManager()).findLastVisibleItemPosition();
                    // Only rows on screen are repainted; off-screen rows get their state when
                    // rebound through the adapter's own status lookup.
                    if (itemPosition >= first && itemPosition <= last) {
                        BaseViewHolder holder = (BaseViewHolder) gameMoreList.findViewHolderForAdapterPosition(itemPosition);
                        TextProgressBar textProgressBar = (TextProgressBar) holder.getView(R.id.game_group_start);
                        textProgressBar.setText(status, text);
                        textProgressBar.setProgress(progress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StatisticsManager.errorLog(e);
                }
            }
        });

    }


}
