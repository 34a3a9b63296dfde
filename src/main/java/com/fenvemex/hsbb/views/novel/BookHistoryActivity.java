/*
 * Shows the signed-in user's reading history as a vertical list on a second-level screen. start()
 * puts a cid string into the launching Intent, and onCreate reads it back. onCreate then connects
 * a RecyclerView to a NovelHistoryAdapter and sends one history request. A successful, non-empty
 * result goes to the adapter together with the cid, and a failed request hides the list.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookHistoryResult;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.web.request.novel.NovelHistoryRequest;

/**
 * 二级页面“更多”历史阅读列表
 */
public class BookHistoryActivity extends HSBaseActivity {

    /**
     * Read from the "cid" extra written by start(); it can be null if the screen is launched
     * without that extra, and it is passed unchanged to the adapter on each data update.
     */
    private String cid;//查询条件

    private RecyclerView mRecyclerRecentReading;
    private NovelHistoryAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recent_reading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonBackTitle(0, getString(R.string.book_history));
        cid = getIntent().getStringExtra("cid");

        mRecyclerRecentReading = findViewById(R.id.recycler_recent_reading);
        // The adapter starts empty and is attached before the request goes out, so the list shows
        // nothing until a response fills it.
        adapter = new NovelHistoryAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerRecentReading.setLayoutManager(layoutManager);
        mRecyclerRecentReading.setAdapter(adapter);
        // Sent only once per creation, not on resume, so returning to this screen does not refresh
        // the list.
        getNovelHistory();
    }

    /**
     * 获取历史阅读的数据
     */
    private void getNovelHistory() {
        NovelHistoryRequest novelHistoryRequest = new NovelHistoryRequest(this);
        novelHistoryRequest.post(HSCMSBookHistoryResult.class, new CMSRequestBase
                .CMSRequestListener<HSCMSBookHistoryResult>() {
            @Override
            public void onReponseSuccess(HSCMSBookHistoryResult result) {
                // A zero result code with an empty list neither fills nor hides the list, so it
                // keeps whatever visibility the layout gave it.
                if (result.getResultCode() == 0 && !ListUtils.isEmpty(result.getData())) {
                    mRecyclerRecentReading.setVisibility(View.VISIBLE);
                    adapter.updateData(result.getData(),cid);
                }
            }

            @Override
            public void onReponseFailure(HSCMSBookHistoryResult result) {
                // Only a failure response hides the list; a nonzero code that reaches the success
                // callback leaves it as it is.
                mRecyclerRecentReading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The "cid" key must match the one read in onCreate, or the screen gets a null cid.
     */
    public static void start(Context mContext, String cid ){
        Intent intent = new Intent(mContext, BookHistoryActivity.class);
        intent.putExtra("cid", cid);
        mContext.startActivity(intent);
    }

}
