/*
 * Shows a search screen with the user's past searches and an optional ranked hot-search list, and
 * opens results in a web page. History is kept in app settings as one string of entries, each
 * ending in ";". handSearchAction appends to that string, the clear button empties it, and
 * handHistoryView rereads it on every onResume, so searches made before leaving the screen appear
 * on return. The search button uses the typed text or, when that is empty, the hint passed in by
 * start. History taps search without saving again, while button and hot-list taps save, and each
 * search sends a statistics event carrying the searched text.
 */
package com.fenvemex.hsbb.views.infoflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.common.widget.tagview.FlowTagLayout;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 搜索 热搜 activity
 */
public class NewsHotSearchActivity extends HSBaseActivity implements View.OnClickListener {

    /**
     * Extra keys written by start and read back in onCreate.
     */
    private static final String INTENT_KEY_NEWS_SEARCH = "news_hot_key" ;
    private static final String INTENT_KEY_HOT_NEWS = "new_hot_key_all" ;
    private EditText textInput ;
    private RelativeLayout layoutHistory;
    private FlowTagLayout searchHistoryList ;
    /**
     * Settings key for the history string, for example "news;sports;" for two entries in the order
     * they were first searched.
     */
    private static final String SP_SEARCH_HISTORY = "SP_search_history"; // 历史
    /**
     * Hot terms from the intent; when they are null or empty no adapter is attached and the list
     * shows nothing.
     */
    private ArrayList<String> hotNewsList ;

    /**
     * Callers supply the hint shown in the input box and the hot terms; the hint is also the
     * default query when the user searches with an empty box.
     */
    public static void start(Activity context , String hint , ArrayList<String> hotNewsList){
        Intent intent = new Intent(context , NewsHotSearchActivity.class) ;
        intent.putExtra(INTENT_KEY_NEWS_SEARCH , hint) ;
        intent.putStringArrayListExtra(INTENT_KEY_HOT_NEWS , hotNewsList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_hot_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hotNewsList = getIntent().getStringArrayListExtra(INTENT_KEY_HOT_NEWS) ;

        textInput = findViewById(R.id.text_input_search) ;
        String hintContent = getIntent().getStringExtra(INTENT_KEY_NEWS_SEARCH) ;
        textInput.setHint(hintContent);

        layoutHistory = findViewById(R.id.layout_history) ;
        findViewById(R.id.btn_clear_history).setOnClickListener(this);
        findViewById(R.id.common_right).setOnClickListener(this);
        searchHistoryList = findViewById(R.id.search_history_list);
        findViewById(R.id.common_left_text).setOnClickListener(this);

        // HotNewsAdapter reads hotNewsList directly, so it is attached only when the list has
        // entries.
        if(ObjectUtils.isNotEmpty(hotNewsList)){
            RecyclerView rvHotNews = findViewById(R.id.news_hot_list) ;
            rvHotNews.setLayoutManager(new LinearLayoutManager(this));
            HotNewsAdapter hotNewsAdapter = new HotNewsAdapter() ;
            rvHotNews.setNestedScrollingEnabled(false);
            rvHotNews.setAdapter(hotNewsAdapter);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume, so history saved by a search made before opening the results
        // page is shown on return.
        handHistoryView() ;
    }

    private void handHistoryView(){
        String searchHistory = AppSettingUtil.getInstant().readString(SP_SEARCH_HISTORY) ;
        // split drops trailing empty strings, so "a;b;" gives ["a","b"]; an empty stored string
        // still gives [""], which is why the test below also checks the raw string.
        final List<String> histories = Arrays.asList(searchHistory.split(";")) ;
        if(!StringUtils.isEmpty(searchHistory) && !ObjectUtils.isEmpty(histories)){
            layoutHistory.setVisibility(View.VISIBLE);
            // 单选模式
            searchHistoryList.setTagCheckedMode(1);
            // A fresh adapter is made on each call because addData appends, so reusing an old
            // adapter would list entries twice.
            final HistorySearchAdapter historySearchAdapter = new HistorySearchAdapter(this) ;
            searchHistoryList.setAdapter(historySearchAdapter);
            // Entries were appended oldest first, so reversing shows the most recent search first;
            // "a;b;" displays b, then a.
            Collections.reverse(histories);
            historySearchAdapter.addData(histories);

            // Only the first selected position is used; the tapped entry is searched without
            // saving, since it is already stored, and the term is reported.
            searchHistoryList.setOnTagSelectListener((parent, selectedList) -> {
                if(!selectedList.isEmpty()){
                    handSearchAction((String) historySearchAdapter.getItem(selectedList.get(0)) , false);
                    StatisticsManager.Builder().send(ContextManager.getAppContext() , StatisticsEvenMgr.appinfo_50
                            , StatisticsManager.addExtParameter("text" , (String) historySearchAdapter.getItem(selectedList.get(0))));
                }

            });
        }else{
            layoutHistory.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_clear_history:
                // An empty string is what handHistoryView treats as no history; the section is
                // hidden now instead of waiting for the next resume.
                AppSettingUtil.getInstant().saveString(SP_SEARCH_HISTORY , "");
                layoutHistory.setVisibility(View.GONE);
                StatisticsManager.Builder().send(ContextManager.getAppContext() , StatisticsEvenMgr.appinfo_48);
                break;
            case R.id.common_left_text:
                finish();
                break ;
            case R.id.common_right:
                // Falls back to the hint when nothing is typed; with hint "weather" and an empty
                // box, the search is for "weather".
                String content = textInput.getHint().toString();
                String input = textInput.getText().toString() ;
                if(!StringUtils.isEmpty(input)){
                    content = input ;
                }
                handSearchAction(content , true);
                StatisticsManager.Builder().send(ContextManager.getAppContext() , StatisticsEvenMgr.appinfo_46
                        , StatisticsManager.addExtParameter("text" , content));
                break ;
            default:
                break;
        }
    }

    /**
     * 执行搜索的动作，以及保存至历史数据
     */
    private void handSearchAction(String searchContent , boolean isSave){
        // The term is URL-encoded before it is joined, so spaces or "&" in it cannot break the
        // query string.
        NewsPageWLActivity.goThisAct(this , "https://yz.m.sm.cn/s?from=wm******&q=" + Uri.encode(searchContent));
        // Only terms not already stored are saved, appended with a trailing ";"; "a;" plus "b"
        // becomes "a;b;".
        if(isSave){
            String searchHistory = AppSettingUtil.getInstant().readString(SP_SEARCH_HISTORY) ;
            // The check matches whole stored entries. For example, with "news;" stored, "new" is
            // still added.
            if(!Arrays.asList(searchHistory.split(";")).contains(searchContent)){
                AppSettingUtil.getInstant().saveString(SP_SEARCH_HISTORY , searchHistory + searchContent + ";");
            }
        }
    }

    /**
     * Feeds history entries to FlowTagLayout; each getView call builds a new rounded tag view
     * around the entry's text.
     */
    public class HistorySearchAdapter extends BaseAdapter{
        private final Context mContext;
        private final List<String> mDataList = new ArrayList<>() ;
        public HistorySearchAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        public void addData(List<String> dataList){
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(final int i) {
            return mDataList.get(i) ;
        }

        @Override
        public long getItemId(final int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = new TextView(mContext) ;
            String content = mDataList.get(position) ;
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP , 13);
            tv.setTextColor(ContextCompat.getColor(ContextManager.getAppContext() , R.color.text_color_light_black));
            GradientDrawable shapeBg = new GradientDrawable();
            shapeBg.setColor(Color.parseColor("#F5F5F5"));
            shapeBg.setShape(GradientDrawable.RECTANGLE);
            shapeBg.setCornerRadius(ConvertUtils.dp2px(10));
            tv.setBackground(shapeBg);
            tv.setText(content);

            // Pads the tag 10dp at the sides and 3dp at top and bottom, and adds 10dp top and
            // right margins to space tags apart in the flow.
            int hor = ConvertUtils.dp2px(10) , ver = ConvertUtils.dp2px(3) , im = ConvertUtils.dp2px(10);
            tv.setPadding(hor , ver , hor , ver);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) ;
            lp.setMargins(0 , im , im , 0);
            RelativeLayout rl = new RelativeLayout(mContext);
            rl.addView(tv , lp);
            return rl;
        }
    }

    /**
     * 热搜样式holder.
     */
    private class HotNewsHolder extends BaseViewHolder<String> {
        private TextView index;
        private TextView text;

        HotNewsHolder(View itemView) {
            super(itemView);
            // These ids must match the ones HotNewsAdapter sets on the views it builds, since no
            // layout file is inflated for this row.
            text = itemView.findViewById(R.id.id_search_history_text);
            index = itemView.findViewById(R.id.id_search_history_icon);
        }

        @Override
        public void bindViewData(String model, int position) {
            GradientDrawable drawable = new GradientDrawable() ;
            // The first three ranks each get their own badge color, and every later rank shares a
            // fourth.
            if(position == 0){
                drawable.setColor(Color.parseColor("#E20F29"));
            }else if(position == 1){
                drawable.setColor(Color.parseColor("#F4681A"));
            }else if(position == 2){
                drawable.setColor(Color.parseColor("#FFB234"));
            }else{
                drawable.setColor(Color.parseColor("#B7B7B7"));
            }
            drawable.setShape(GradientDrawable.RECTANGLE);
            index.setBackground(drawable);
            // The badge shows the one-based rank, so position 0 shows "1".
            index.setText(position + 1 + "");
            text.setText(model);
        }
    }

    private class HotNewsAdapter extends RecyclerView.Adapter<BaseViewHolder<String>>{

        @Override
        public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
            // Builds the row in code: a 13dp square rank badge followed by the term text,
            // vertically centered.
            LinearLayout container = new LinearLayout(NewsHotSearchActivity.this);
            container.setOrientation(LinearLayout.HORIZONTAL);

            int im = ConvertUtils.dp2px(13) ;
            TextView tvIndex = new TextView(NewsHotSearchActivity.this) ;
            // The ids set here are how HotNewsHolder finds these views.
            tvIndex.setId(R.id.id_search_history_icon);
            tvIndex.setGravity(Gravity.CENTER);
            tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP , 10);
            tvIndex.setTextColor(ContextCompat.getColor(ContextManager.getAppContext() , R.color.white));
            container.addView(tvIndex , im , im);

            TextView tvContent = new TextView(NewsHotSearchActivity.this) ;
            tvContent.setTextColor(ContextCompat.getColor(ContextManager.getAppContext() , R.color.text_color_light_black));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP , 13);
            tvContent.setId(R.id.id_search_history_text);
            int padding = ConvertUtils.dp2px(7);
            tvContent.setPadding(padding, padding, 0, padding);
            container.addView(tvContent);

            container.setGravity(Gravity.CENTER_VERTICAL);
            return new HotNewsHolder(container);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<String> holder, final int position) {
            holder.bindViewData(hotNewsList.get(position) , position);
            // Uses the position captured at bind time; a tap searches and saves that term, then
            // reports it.
            holder.getmItemView().setOnClickListener(v -> {
                handSearchAction(hotNewsList.get(position) , true);
                StatisticsManager.Builder().send(ContextManager.getAppContext() , StatisticsEvenMgr.appinfo_49
                        , StatisticsManager.addExtParameter("text" , hotNewsList.get(position)));
            });
        }

        @Override
        public int getItemCount() {
            return hotNewsList.size();
        }
    }





}
