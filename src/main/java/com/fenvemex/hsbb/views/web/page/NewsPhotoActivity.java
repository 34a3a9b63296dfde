/*
 * Full-screen photo pager with two modes chosen from the launch intent. With an HSNews, given
 * directly or rebuilt from link extras, it shows the toolbar and caption, asks NewsPhotoPresenter
 * to fetch the album, and fills the pager through refreshData. With only an AlbumBean list and a
 * start position, it shows a page counter, and a tap closes it. onPageSelected keeps the caption
 * and counter in step and records the furthest page reached. onDestroy sends the time on screen
 * and, for a loaded album, how many photos were reached out of the total.
 */
package com.fenvemex.hsbb.views.web.page;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.comm.ReportManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSPrize;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.entity.AlbumBean;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AnimationUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.interfaces.view.web.INewsPhotoView;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.dialog.TipDialog;
import com.fenvemex.hsbb.views.infoflow.InfoFlowFragmentViewModel;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 图片页面.
 */
public class NewsPhotoActivity extends HSBaseActivity implements ViewPager.OnPageChangeListener, INewsPhotoView {

    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_ALBUM_LIST = "EXTRA_ALBUM_LIST";
    private static final String EXTRA_POS = "EXTRA_POS";
    /**
     * Modes kept in mToType: TO_TYPE_ZY for a passed-in list and TO_TYPE_ALBUM for a fetched
     * album; onPhotoTap branches on them.
     */
    private static final int TO_TYPE_ZY = 2;
    private static final int TO_TYPE_ALBUM = 3;
    private HackyViewPager mViewPager;
    private TextView mDescTv, mBottomBarNavTv;
    /**
     * Starts empty so the album-mode adapter has a list before the fetch returns; refreshData
     * replaces it.
     */
    private List<AlbumBean> mAlbumBeanList = new ArrayList<>();
    private NewsToolBar mNewsToolBar;
    private NewsPhotoPresenter mPresenter;
    private ProgressDialog mProgressDialog;
    private View mBottomBar;
    private int mToType;
    /**
     * Set only in album mode; onDestroy sends the read-count event only when it is present.
     */
    private HSNews mHSNews = null;
    /**
     * Highest 1-based page number shown so far.
     */
    private int mReadCount;
    /**
     * Set once in onCreate and never in onStart, so the sent duration covers the whole lifetime,
     * background time included.
     */
    private long TOP_TIME = 0;

    public static void goThisAct(Context context, HSNews data) {
        Intent intent = new Intent(context, NewsPhotoActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    /**
     * The position is stored only when it is above 0, and the list only when it is not null;
     * initViews falls back to position 0.
     */
    public static void goThisAct(Context context, int pos, List<AlbumBean> list) {
        Intent intent = new Intent(context, NewsPhotoActivity.class);
        if (pos > 0) {
            intent.putExtra(EXTRA_POS, pos);
        }
        if (list != null) {
            intent.putExtra(EXTRA_ALBUM_LIST, (Serializable) list);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            initViews();
            TOP_TIME = System.currentTimeMillis();
            // Reports for signed-in users; the call with a listener shows the prize and adds it to
            // the local score, and the other call passes no listener.
            if (AccountManager.getInstance().isLogin()) {
                ReportManager.getInstance().reportPoint(NewsPhotoActivity.this, 1, 1, new ReportManager.ReportListener() {
                    @Override
                    public void onSuccess(HSCMSPrize cmsPrize) {
                        try {
                            TipDialog tipDialog = TipDialog.newInstance(String.valueOf(cmsPrize.getData().getAddValue()), TipDialog.type_news);
                            tipDialog.show(NewsPhotoActivity.this.getFragmentManager(), "tipDialog");
                            int userScore = AccountManager.getInstance().getUserScore();
                            AccountManager.getInstance().updateAccountCredit(userScore + cmsPrize.getData().getAddValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                            StatisticsManager.errorLog(e);
                        }
                    }

                    @Override
                    public void onFailure(HSCMSPrize cmsPrize) {
                    }
                });
                ReportManager.getInstance().reportPoint(this, 1, 2, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_photo;
    }

    /**
     * Picks the mode: an HSNews extra or link extras mean album mode; otherwise the intent must
     * carry the album list.
     */
    protected void initViews() {
        mViewPager = findViewById(R.id.viewpager);
        mNewsToolBar = new NewsToolBar(this);
        // This toolbar presenter is built without a web view, unlike the one on the article page.
        NewsToolBarPresenter toolBarPresenter = new NewsToolBarPresenter(mNewsToolBar);
        mNewsToolBar.init(toolBarPresenter, null);
        findViewById(R.id.divider).setVisibility(View.GONE);
        // The toolbar sits over the photos, so its divider is hidden and its background is made
        // transparent.
        findViewById(R.id.news_toolbar).setBackgroundColor(ContextCompat.getColor(ContextManager.getAppContext(), android.R.color.transparent));
        mDescTv = (TextView) findViewById(R.id.tv_desc);

        mBottomBar = findViewById(R.id.bar_bottom);
        mBottomBarNavTv = (TextView) mBottomBar.findViewById(R.id.bar_bottom_nav);

        mPresenter = new NewsPhotoPresenter(this, toolBarPresenter);
        Intent intent = getIntent();
        HSNews hsNews = (HSNews) getIntent().getSerializableExtra(EXTRA_DATA);
        // A link (nfyg://1/<this class>?articleCode=..&title=..&linkUrl=.., ParseScheme: encoded
        // strings) names the photo set as the feed's row does.
        if (hsNews == null && intent.hasExtra("linkUrl")) {
            hsNews = new HSNews();
            hsNews.setType(3);
            hsNews.setArticleCode(intent.getStringExtra("articleCode"));
            // Title and link arrive encoded and are decoded before use.
            hsNews.setTitle(Uri.decode(intent.getStringExtra("title")));
            hsNews.setLinkUrl(Uri.decode(intent.getStringExtra("linkUrl")));
        }
        if (hsNews == null) {
            // List mode shows only the counter bar; the list must be present, because both the
            // adapter and onPageSelected read it.
            mToType = TO_TYPE_ZY;
            mBottomBar.setVisibility(View.VISIBLE);
            mNewsToolBar.setVisibility(View.GONE);
            mDescTv.setVisibility(View.GONE);
            mAlbumBeanList = (List<AlbumBean>) intent.getSerializableExtra(EXTRA_ALBUM_LIST);
            mViewPager.setAdapter(new NewsPhotoViewAdapter(this, mAlbumBeanList));
            int pos = intent.getIntExtra(EXTRA_POS, 0);
            mViewPager.setCurrentItem(pos);
            // Called by hand because the page listener is only added at the end of this method.
            onPageSelected(pos);
        } else {
            // Without an article code, the favorite and share buttons are hidden.
            if (TextUtils.isEmpty(hsNews.getArticleCode())) {
                findViewById(R.id.btn_favorite).setVisibility(View.GONE);
                findViewById(R.id.btn_share).setVisibility(View.GONE);
            }
            mHSNews = hsNews;
            mToType = TO_TYPE_ALBUM;
            // The adapter starts on the empty list; the album arrives later through refreshData.
            mViewPager.setAdapter(new NewsPhotoViewAdapter(this, mAlbumBeanList));
            mBottomBar.setAnimation(AnimationUtil.moveToViewBottom());
            toolBarPresenter.setHSNews(hsNews);
            mPresenter.loadAlbumListReq(hsNews);
        }
        // Registered last, so the setup calls above do not go through it.
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * Builds the caption as "cur/total  desc" and the bottom counter as "cur/total", shrinking the
     * total to 10sp; for 3 of 12, the span runs from index 2 to 4 and covers "12".
     */
    @Override
    public void setDescText(int curPos, int totalCount, String desc) {
        int curPosLen = String.valueOf(curPos).length();
        int totalCountLen = String.valueOf(totalCount).length();
        String descTxt = curPos + "/" + totalCount + "  " + desc;
        SpannableString ss = new SpannableString(descTxt);
        ss.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(10)), curPosLen + 1, curPosLen + 1 + totalCountLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDescTv.setText(ss);
        String bottomBarFmt = curPos + "/" + totalCount;
        ss = new SpannableString(bottomBarFmt);
        ss.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(10)), curPosLen + 1, curPosLen + 1 + totalCountLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBottomBarNavTv.setText(ss);
    }

    @Override
    public void onPhotoTap() {
        // In list mode a tap closes the page; in album mode the caption's visibility is the toggle
        // state, and a tap swaps the toolbar and caption with the bottom bar.
        if (mToType == TO_TYPE_ZY) {
            finish();
        } else if (mToType == TO_TYPE_ALBUM) {
            // 点击图片是否正在展示详情，如果展示则隐藏所有，反之展示翻页详情.
            boolean visible = mDescTv.getVisibility() == View.VISIBLE;
            if (visible) {
                mNewsToolBar.setVisibility(View.GONE);
                mNewsToolBar.getNewsToolbar().setAnimation(AnimationUtil.moveToViewTop());
                mDescTv.setVisibility(View.GONE);
                mDescTv.setAnimation(AnimationUtil.moveToViewBottom());

                mBottomBar.setVisibility(View.VISIBLE);
                mBottomBar.setAnimation(AnimationUtil.moveToViewLocation());
            } else {
                mNewsToolBar.setVisibility(View.VISIBLE);
                mNewsToolBar.getNewsToolbar().setAnimation(AnimationUtil.moveToViewTopLocation());
                mDescTv.setVisibility(View.VISIBLE);
                mDescTv.setAnimation(AnimationUtil.moveToViewLocation());

                mBottomBar.setVisibility(View.GONE);
                mBottomBar.setAnimation(AnimationUtil.moveToViewBottom());
            }
        }
    }

    @Override
    public void refreshData(List<AlbumBean> list) {
        // The list must be assigned before onPageSelected, which reads it; the adapter gets the
        // same list right after.
        mAlbumBeanList = list;
        // 初始化时底部文字展示/默认刷新数据时，如果没有相同pos会不显示.
        onPageSelected(0);
        ((NewsPhotoViewAdapter) (mViewPager.getAdapter())).setList(mAlbumBeanList);

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Converts the 0-based position to 1-based for display; visiting pages 0, 1, 4 and then 2
        // leaves mReadCount at 5.
        setDescText(position + 1, mAlbumBeanList.size(), mAlbumBeanList.get(position).getRemark());
        if (position + 1 > mReadCount) {
            mReadCount = position + 1;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void showLoading(String msg) {
        // A null message falls back to the default loading text.
        mProgressDialog = ProgressDialog.show(this, null, msg == null ? "正在加载..." : msg);
        mProgressDialog.show();
    }

    @Override
    public void cancelLoading() {
        // The dialog exists only after showLoading has run.
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Measured from onCreate and sent in whole seconds, with an empty article code and title.
        long visibleDuration = System.currentTimeMillis() - TOP_TIME;
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_20, addJSONDate(visibleDuration / 1000, InfoFlowFragmentViewModel.currChannelKey, "", ""));
        int sum = mAlbumBeanList.size();
        // The read-count event needs album mode and a non-empty list; reading 5 of 12 photos sends
        // position 5 and sum 12.
        if (mHSNews != null && sum > 0) {
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_21, addJSONDate(InfoFlowFragmentViewModel.currChannelKey, mHSNews.getArticleCode(), mReadCount, sum));

        }
    }

    /**
     * JSON of seconds, channel, code and title, URL-encoded as UTF-8, or the empty string if
     * encoding fails.
     */
    private String addJSONDate(long TOP, String channelKey, String articleCode, String informationTitle) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TOP", TOP);
            jsonObject.put("channelKey", channelKey);
            jsonObject.put("articleCode", articleCode);
            jsonObject.put("informationTitle", informationTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encoded = "";
        try {
            encoded = URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Encodes the channel, article code, furthest page reached and total photo count in the same
     * way.
     */
    private String addJSONDate(String channelKey, String articleCode, int position, int sum) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelKey", channelKey);
            jsonObject.put("articleCode", articleCode);
            jsonObject.put("position", position);
            jsonObject.put("sum", sum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encoded = "";
        try {
            encoded = URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

}
