/*
 * Lists novel categories as a vertical tab strip, with a three-column grid of subcategories for
 * the selected tab. start passes a cid extra, and onCreate reads it and requests the category
 * list. A successful response fills categoryList, rebuilds the tabs in list order and shows the
 * first category's children. Tab selection looks up the same index in categoryList, so tabs and
 * list must stay in step. Failures or empty results show a default layout whose reload text
 * repeats the request.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSCategorylistResult;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.entity.Category;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.widget.verticaltablayout.VerticalTabLayout;
import com.fenvemex.hsbb.common.widget.verticaltablayout.widget.ITabView;
import com.fenvemex.hsbb.common.widget.verticaltablayout.widget.QTabView;
import com.fenvemex.hsbb.common.widget.verticaltablayout.widget.TabView;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.web.request.novel.NovelCategoryRequest;

import java.util.ArrayList;
import java.util.List;

public class NovelCategoriesActivity extends HSBaseActivity implements View.OnClickListener {
    private VerticalTabLayout tabLayout;
    private RecyclerView mNovelRecyclerView;
    private NovelCategoriesAdapter adapter;
    private LinearLayout layoutDefault;
    private String cid = "1";
    private List<Category> categoryList =new ArrayList<>();

    /**
     * The cid extra is read back in onCreate; starting without it leaves cid null there.
     */
    public static void start(Context context, String cid) {
        Intent it = new Intent(context, NovelCategoriesActivity.class);
        it.putExtra("cid",cid);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonBackTitle(0, getString(R.string.novel_categories));
        // Replaces the "1" default, and is null if the extra was not supplied.
        cid = getIntent().getStringExtra("cid");
        tabLayout = findViewById(R.id.tabLayout);
        mNovelRecyclerView = findViewById(R.id.recycler_novel_categories);
        adapter = new NovelCategoriesAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mNovelRecyclerView.setLayoutManager(layoutManager);
        mNovelRecyclerView.setAdapter(adapter);

        layoutDefault = findViewById(R.id.layout_default);
        TextView reloadDefault =findViewById(R.id.text_reload);
        reloadDefault.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // position matches categoryList because setChannelType adds one tab per category
                // in list order. The grid gets the selected category's children, and its name is
                // passed as sex and sent with an appnovel_69 event.
                if(ObjectUtils.isNotEmpty(categoryList)){
                    adapter.updateData(categoryList.get(position).getChildCateList(),cid,categoryList.get(position).getCatName());
                    StatisticsManager.Builder().send(ContextManager.getAppContext(),
                            StatisticsEvenMgr.appnovel_69,
                            StatisticsManager.addExtParameter("sex", categoryList.get(position).getCatName()));
                }
            }
            @Override
            public void onTabReselected(TabView tab, int position) {
            }
        });
        getNovelCategories(cid);
    }



    /**
     * 获取小说分类
     */
    public void getNovelCategories(String CidKey) {
        // With result code 0 and at least one category, stores the list, rebuilds the tabs and
        // shows the first category. A non-zero code, null data, an empty list or the failure
        // callback each switch to the default layout. CidKey reaches the adapter only in this
        // first fill, while later tab selections use the cid field.
        NovelCategoryRequest request = new NovelCategoryRequest(this);
        request.post(HSCMSCategorylistResult.class, new CMSRequestBase.CMSRequestListener<HSCMSCategorylistResult>() {
            @Override
            public void onReponseSuccess(HSCMSCategorylistResult result) {
                if (result.getResultCode() == 0 && result.getData() != null) {
                    if (result.getData().size() > 0) {
                        categoryList = result.getData();
                        setChannelType(result.getData());
                        adapter.updateData(result.getData().get(0).getChildCateList(),CidKey, categoryList.get(0).getCatName());
                        isLayoutDefault(false);
                    } else {
                        isLayoutDefault(true);
                    }
                } else {
                    isLayoutDefault(true);
                }
            }

            @Override
            public void onReponseFailure(HSCMSCategorylistResult result) {
                isLayoutDefault(true);
            }
        });
    }


    /**
     * 初始化分类列表
     * @param result 分类
     */
    private void setChannelType(List<Category> result) {
        try {
            // Clearing first makes a reload replace the tabs instead of adding a second set.
            tabLayout.removeAllTabs();
            for (Category entity : result) {
                QTabView tab = new QTabView(this);
                ITabView.TabTitle tabTitle = new ITabView.TabTitle.Builder().setContent(entity.getCatName()).setTextColor(ContextCompat.getColor(this, R.color.text_color_red),
                        ContextCompat.getColor(this, R.color.text_color_light_gray)).setTextSize(14).build();
                tab.setTitle(tabTitle);
                tabLayout.addTab(tab);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between the default layout and the grid, so that exactly one of the two is visible.
     */
    public void isLayoutDefault(boolean isDefault) {
        try {
            if (isDefault) {
                layoutDefault.setVisibility(View.VISIBLE);
                mNovelRecyclerView.setVisibility(View.GONE);
            } else {
                layoutDefault.setVisibility(View.GONE);
                mNovelRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the reload text is handled, and it repeats the request with the cid from the
        // intent.
        if (v.getId() == R.id.text_reload) {
            getNovelCategories(cid);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_novel_categories;
    }
}
