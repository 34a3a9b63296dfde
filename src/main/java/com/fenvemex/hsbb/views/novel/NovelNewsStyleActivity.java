/*
 * Shows a vertical list of information-style novel recommendations and opens the link of the
 * tapped entry. Each resume calls requestData, which posts a NovelNewsStyleRequest. On success,
 * pareseSuccess copies the returned items into a new RankListInformationStyleAdapter sized to the
 * screen width and attaches it. On failure, pareseFailed leaves the screen as it was. Item clicks
 * read the item back from the adapter and act only on Hot entries: they route the entry's URL
 * through ParseScheme and send a statistics event with its title.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSNewsStytleNovelResult;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.entity.Hot;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;
import com.fenvemex.hsbb.web.request.novel.NovelNewsStyleRequest;

import java.util.ArrayList;
import java.util.List;

public class NovelNewsStyleActivity extends HSBaseActivity {
    /**
     * Set to this activity in onCreate; the item click listener uses it to open links.
     */
    private Context context;
    private RecyclerView recyclerView;
    private RankListInformationStyleAdapter adapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_novel_news_style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initview();
    }

    private void initview() {

        setCommonBackTitle(0, getString(R.string.wonderful_recommendatio));
        recyclerView = findViewById(R.id.rl_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Only the layout manager is set here. The adapter is attached later, once a successful
        // response arrives.
        recyclerView.setLayoutManager(layoutManager);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests on every resume, so each return to the screen rebuilds the list from a fresh
        // response.
        requestData();

    }

    private void requestData() {
        NovelNewsStyleRequest novelNewsStyleRequest = new NovelNewsStyleRequest(this);
        novelNewsStyleRequest.post(HSCMSNewsStytleNovelResult.class, new CMSRequestBase.CMSRequestListener<HSCMSNewsStytleNovelResult>() {
            @Override
            public void onReponseSuccess(HSCMSNewsStytleNovelResult resultBean) {

                pareseSuccess(resultBean);
            }

            @Override
            public void onReponseFailure(HSCMSNewsStytleNovelResult resultBean) {
                pareseFailed(resultBean);
            }
        });


    }

    private void pareseFailed(HSCMSNewsStytleNovelResult resultBean) {

    }

    private void pareseSuccess(HSCMSNewsStytleNovelResult resultBean) {

        // Needs the success flag, result code 0 and non-null data together; otherwise nothing on
        // screen changes.
        if (resultBean.isSuccess() && resultBean.getResultCode() == 0 && resultBean.getData() != null) {
            // Copied into a List<Object> because the adapter takes mixed item types. Only Hot
            // items react to clicks.
            List<Object> data = new ArrayList<>();
            data.addAll(resultBean.getData());
            adapter = new RankListInformationStyleAdapter(this,
                    ScreenUtils.getScreenWidth(),
                    new BaseViewHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Reads the adapter field at click time, so it refers to the adapter
                            // created by the most recent successful response.
                            Object object = adapter.getItem(position);
                            if (object != null) {
                                if (object instanceof Hot) {
                                    Hot hot = (Hot) object;
                                    // Opens the URL with the news source type and passes the
                                    // entry's title along with it.
                                    ParseScheme.getInstance().parseUrl(context, hot.getUrl(), hot.getTitle(),
                                            NewsPageWLActivity.SOURCE_TYPE_NEWS);
                                    //点击统计
                                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_61, StatisticsManager.addExtParameter("title", hot.getTitle()));
                                }

                            }

                        }
                    });
            recyclerView.setAdapter(adapter);
            adapter.updateData(data);

        }

    }


    /**
     * Takes no extras; everything shown comes from the request made on resume.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NovelNewsStyleActivity.class);
        context.startActivity(intent);
    }
}
