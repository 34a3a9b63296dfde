/*
 * Drives a book search screen: it loads a hot-search ranking, runs keyword searches against the
 * server, and keeps a newest-first history of keywords in app settings as one comma-joined string,
 * trimmed to 20 entries once full. Each request shows the viewer's loading state, and its callback
 * cancels it and switches which list the viewer shows. A successful search saves the keyword,
 * reloads history through onResume, and fills the result adapter. Result rows colour the keyword
 * inside each title using the searchKeyword field, which is set before the request goes out.
 * Clicking a history row repeats its search, clicking a hot or result row opens the book's detail
 * screen, and searches, row clicks and cancel each send a statistics event.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookHotResult;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookSearchResult;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.entity.HotSearchBean;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.interfaces.view.novel.IBookSearchActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.web.request.novel.BookHotSearchRequest;
import com.fenvemex.hsbb.web.request.novel.BookSearchRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The three adapters are created once in the constructor and refilled in place, so a view that
 * holds one of them sees each later update.
 */
public class BookSearchPresenter extends HSPresenter<IBookSearchActivity>{

    /**
     * Settings key for the history string; saveHistory writes it and onResume reads it back.
     */
    public static final String BOOK_SEARCH_HISTORY = "BOOK_SEARCH_HISTORY";
    /**
     * In-memory history, newest first. saveHistory edits it and onResume replaces it from storage;
     * the history adapter keeps its own copy, not this list.
     */
    public ArrayList<String> historyDatas = new ArrayList<>();
    public BookSearchAdapter bookSearchAdapter;
    public SearchHistoricalAdapter searchHistoricalAdapter;
    public PopularSearchAdapter popularAdapter;
    /**
     * Keyword of the latest search, set before its request is sent. BookSearchAdapter.getView
     * reads it to colour matches, so rows drawn after a new search colour the new keyword.
     */
    String searchKeyword;

    public BookSearchPresenter(IBookSearchActivity viewer) {
        super(viewer);
        bookSearchAdapter = new BookSearchAdapter();
        // Both adapters keep this context and use it later to inflate rows and, for the hot list,
        // to look up rank colours.
        searchHistoricalAdapter = new SearchHistoricalAdapter(getActivity());
        popularAdapter = new PopularSearchAdapter(getActivity());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        try{
            // Commas separate stored entries, so a keyword that contains a comma comes back as
            // two entries.
            String historyMsg = AppSettingUtil.getInstant().readString(BOOK_SEARCH_HISTORY);
            if(!TextUtils.isEmpty(historyMsg)) {
                // saveHistory ends the string with a comma, and split drops trailing empty
                // strings, so "x,a," becomes [x, a]. An empty stored string skips this block and
                // leaves historyDatas and the history view as they were.
                List<String> listData = Arrays.asList(historyMsg.split(","));
                historyDatas.clear();
                historyDatas.addAll(listData);
                // Copies the reloaded list into the adapter and redraws it; this is how keywords
                // saved by saveHistory reach the screen.
                searchHistoricalAdapter.updateData(historyDatas);
                viewer.isShowHistoryView(true);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 热门搜索
     */
    public void getBookHotSearch(){
        viewer.showLoading(ContextManager.getString(R.string.loading));
        BookHotSearchRequest search = new BookHotSearchRequest(getActivity());
        search.post(HSCMSBookHotResult.class, new CMSRequestBase.CMSRequestListener<HSCMSBookHotResult>() {

            @Override
            public void onReponseSuccess(HSCMSBookHotResult jsonPatse) {
                viewer.cancelLoading();
                // The hot list is shown only for non-empty data. Otherwise it is hidden, and the
                // adapter keeps its previous items because updateData ignores empty lists.
                if (ObjectUtils.isNotEmpty(jsonPatse.getData()) && jsonPatse.getData().size() > 0) {
                    viewer.isShowHotList(true);
                    List<HotSearchBean> listData = jsonPatse.getData();
                    popularAdapter.updateData(listData);
                }else{
                    viewer.isShowHotList(false);
                }
            }

            @Override
            public void onReponseFailure(HSCMSBookHotResult jsonPatse) {
                viewer.cancelLoading();
                viewer.isShowHotList(false);
            }
        });
    }

    /**
     * Sends one search request per call. The keyword goes into searchKeyword first, so result rows
     * drawn afterwards highlight it; history rows also call this to repeat a search.
     */
    public void onSearchTextChanged(final String keyword) {
        viewer.showLoading(ContextManager.getString(R.string.loading));
        searchKeyword = keyword;
        StatisticsManager.Builder()
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appsearch_07,
                        StatisticsManager.addExtParameter("text", keyword));
        BookSearchRequest bookSearch = new BookSearchRequest(getActivity());
        bookSearch.addParams(keyword);
        bookSearch.post(HSCMSBookSearchResult.class, new CMSRequestBase.CMSRequestListener<HSCMSBookSearchResult>() {

            @Override
            public void onReponseSuccess(HSCMSBookSearchResult jsonPatse) {
                viewer.cancelLoading();
                // Old results are cleared before the response is checked, so a response with no
                // books leaves the result adapter empty while its list is hidden.
                bookSearchAdapter.listData.clear();
                if (ObjectUtils.isNotEmpty(jsonPatse.getData())) {
                    viewer.isShowSearchList(true);
                    // The keyword is saved only when the server returns books; onResume then reads
                    // the saved string back into historyDatas and pushes it to the history
                    // adapter.
                    saveHistory(keyword);
                    onResume();
                    List<Book> listData = jsonPatse.getData();
                    if(listData != null && listData.size()>0){
                        // The adapter is attached to the viewer's list on each successful search,
                        // before it is filled and notified.
                        viewer.getSearchView().setAdapter(bookSearchAdapter);
                        bookSearchAdapter.listData.addAll(listData);
                        bookSearchAdapter.notifyDataSetChanged();
                    }else{
                        ToastUtils.showShort("没有找到相关的书籍");
                    }
                }else{
                    ToastUtils.showShort("没有找到相关的书籍");
                    viewer.isShowSearchList(false);
                }
            }

            @Override
            public void onReponseFailure(HSCMSBookSearchResult jsonPatse) {
                viewer.cancelLoading();
                viewer.isShowSearchList(false);
                // The server's own message is shown when the response exists, its result code is
                // not -1 and the message is non-empty; any other failure shows the generic network
                // error string.
                if(jsonPatse!= null && jsonPatse.getResultCode() != -1 && !TextUtils.isEmpty(jsonPatse.getResultMsg())){
                    ToastUtils.showShort(jsonPatse.getResultMsg());
                }else{
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }
        });
    }

    /**
     * 保存最近搜索记录
     * @param keyword
     */
    public void saveHistory(String keyword) {
        // Moves keyword to the front of historyDatas and rewrites the whole stored string; an
        // empty keyword changes nothing. Example: history [a, b, c] with keyword b ends as [b, a,
        // c] and is saved as "b,a,c,".
        try {
            if(TextUtils.isEmpty(keyword)){
                return;
            }
            if (historyDatas != null) {
                for (int i = 0; i < historyDatas.size(); i++) {
                    if (keyword.equals(historyDatas.get(i))) {
                        historyDatas.remove(i);
                    }
                }

                // Below 20 entries the keyword is only prepended. At 20 or more the last, oldest
                // entry is dropped first, so a full list keeps its size: 20 entries without x lose
                // the 20th and gain x at index 0.
                if (historyDatas.size() < 20) {
                    if (historyDatas.size() > 0) {
                        historyDatas.remove(keyword);
                        historyDatas.add(0, keyword);
                    } else {
                        historyDatas.add(keyword);
                    }
                } else {
                    //替换掉最后一个。然后将这个插入到最前面
                    historyDatas.remove(historyDatas.size() - 1);
                    historyDatas.add(0, keyword);
                }
            }

            // Every entry, the last one included, is followed by a comma; onResume's split ignores
            // the trailing one.
            String result = "";
            for (int i = 0; i < historyDatas.size(); i++) {
                result += historyDatas.get(i) + ",";
            }

            // Only storage is written here; searchHistoricalAdapter is not told, so the search
            // callback follows this with onResume to refresh the list on screen.
            AppSettingUtil.getInstant().saveString(BOOK_SEARCH_HISTORY, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Clears the viewer's search text, the in-memory list and the stored string. The
            // history adapter keeps its items because updateData ignores empty lists, so the
            // history view is hidden instead.
            case R.id.empty_record:
                viewer.onSearchHistoryClick("");
                historyDatas.clear();
                AppSettingUtil.getInstant().saveString(BOOK_SEARCH_HISTORY, "");
                viewer.isShowHistoryView(false);
                break;
            // Closes the screen, then sends the cancel statistics event.
            case R.id.txt_cancel:
                getActivity().finish();
                StatisticsManager.Builder()
                        .send(ContextManager.getAppContext(),StatisticsEvenMgr.appsearch_03);
                break;
        }
    }

    /**
     * RecyclerView adapter for history keywords. It holds a separate list filled by copying in
     * updateData, so changes to historyDatas appear only after updateData runs again.
     */
    class SearchHistoricalAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private Context mContext;
        private List<String> listData;

        public SearchHistoricalAdapter(Context context){
            this.mContext = context;
            this.listData = new ArrayList<>();
        }

        /**
         * Null or empty input is ignored and the old items stay; the clear action hides the view
         * rather than emptying this list.
         */
        public void updateData(List<String> listData) {
            if(ObjectUtils.isNotEmpty(listData)){
                this.listData.clear();
                this.listData.addAll(listData);
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new SearchHistoricalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.include_list_search_historical,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            try{
                if(viewHolder instanceof SearchHistoricalViewHolder){
                    if(ListUtils.isEmpty(listData)){
                        return;
                    }else{
                        SearchHistoricalViewHolder searchHistoricalViewHolder = (SearchHistoricalViewHolder) viewHolder;

                        searchHistoricalViewHolder.nameText.setText(listData.get(i));

                        // The listener captures position i and reads the list when clicked, so it
                        // uses whatever keyword sits at that index then. It puts the keyword into
                        // the viewer's search field and runs the search, which on success moves
                        // the keyword to the top of the history.
                        searchHistoricalViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                viewer.onSearchHistoryClick(listData.get(i));
                                onSearchTextChanged(listData.get(i));

                                StatisticsManager.Builder()
                                        .send(ContextManager.getAppContext(), StatisticsEvenMgr.appsearch_05);
                            }
                        });
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        class SearchHistoricalViewHolder extends RecyclerView.ViewHolder{

            TextView nameText;
            LinearLayout layout;

            public SearchHistoricalViewHolder(@NonNull View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.search_historical_name);
                layout = itemView.findViewById(R.id.layout_search_historical);
            }
        }
    }

    /**
     * RecyclerView adapter for the hot-search ranking; like the history adapter it copies data in
     * updateData and ignores empty input.
     */
    class PopularSearchAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private Context mContext;
        private List<HotSearchBean> listData;

        public PopularSearchAdapter(Context context){
            this.mContext = context;
            this.listData = new ArrayList<>();
        }

        public void updateData(List<HotSearchBean> listData) {
            if(ObjectUtils.isNotEmpty(listData)){
                this.listData.clear();
                this.listData.addAll(listData);
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new PopularSearchViewHolder(LayoutInflater.from(mContext).inflate(R.layout.include_list_popular_search,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            try{
                if(viewHolder instanceof PopularSearchViewHolder){
                    if(ListUtils.isEmpty(listData)){
                        return;
                    }else{
                        PopularSearchViewHolder popularSearchViewHolder = (PopularSearchViewHolder) viewHolder;

                        //书籍排名
                        int rank = i+1;
                        if(rank == 1){
                            popularSearchViewHolder.rankText.setBackgroundColor(ContextCompat.getColor(mContext,R.color.search_hot_one));
                        }else if(rank == 2){
                            popularSearchViewHolder.rankText.setBackgroundColor(ContextCompat.getColor(mContext,R.color.search_hot_two));
                        }else if(rank == 3){
                            popularSearchViewHolder.rankText.setBackgroundColor(ContextCompat.getColor(mContext,R.color.search_hot_three));
                        }else if(rank == 4){
                            popularSearchViewHolder.rankText.setBackgroundColor(ContextCompat.getColor(mContext,R.color.search_hot_four));
                        }else{
                            popularSearchViewHolder.rankText.setBackground(popularSearchViewHolder.rankBackground == null ? null : popularSearchViewHolder.rankBackground.newDrawable());
                        }
                        popularSearchViewHolder.rankText.setText(rank+"");

                        //书籍名字
                        popularSearchViewHolder.bookNameText.setText(listData.get(i).getKeyword());

                        popularSearchViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the details with the book's bid, then saves the keyword to
                                // history without reloading it, so the history list on screen
                                // stays the same until onResume reloads it.
                                NovelDetailsActivity.start(mContext,listData.get(i).getBid(),"1");
                                saveHistory(listData.get(i).getKeyword());
                                StatisticsManager.infoLog(BookSearchPresenter.class.getSimpleName() + "-PopularSearchAdapter","bookId:" + listData.get(i).getBid());
                                StatisticsManager.Builder()
                                        .send(ContextManager.getAppContext(), StatisticsEvenMgr.appsearch_04,
                                                StatisticsManager.addExtParameter("title", listData.get(i).getKeyword(), "classify", listData.get(i).getCatName(), "free", listData.get(i).getPay()));
                            }
                        });
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        class PopularSearchViewHolder extends RecyclerView.ViewHolder{

            TextView rankText;
            TextView bookNameText;
            LinearLayout layout;
            /**
             * Constant state of the rank view's background as inflated, captured once per holder
             * before any colour replaces it; null when the layout gives the view no background.
             */
            Drawable.ConstantState rankBackground;

            public PopularSearchViewHolder(@NonNull View itemView) {
                super(itemView);
                rankText = itemView.findViewById(R.id.popular_book_num);
                Drawable background = rankText.getBackground();
                rankBackground = background == null ? null : background.getConstantState();
                bookNameText = itemView.findViewById(R.id.popular_book_name);
                layout = itemView.findViewById(R.id.layout_popular);
            }
        }
    }

    /**
     * ListView adapter for search results. The presenter's success callback fills its listData
     * directly: it clears it, adds the books and calls notifyDataSetChanged.
     */
    public class BookSearchAdapter extends BaseAdapter {

        private ArrayList<Book> listData = new ArrayList<>();

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int i) {
            return listData.get(i);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are list positions, not book ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            try {
                if (convertView == null) {
                    holder = new ViewHolder();
                    // With a non-null root, inflate attaches the layout to it and returns the
                    // root. Each new row view is therefore a fresh RelativeLayout wrapping the
                    // inflated item, and findViewById still finds the children inside it.
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.include_list_search_result, new RelativeLayout(getActivity()));
                    holder.labelImage = (ImageView) convertView.findViewById(R.id.img_has_label);
                    holder.photoImage = (ImageView) convertView.findViewById(R.id.img_search_photo);
                    holder.nameText = (TextView) convertView.findViewById(R.id.search_novel_name);
                    holder.detailsText = (TextView) convertView.findViewById(R.id.search_novel_name_details);
                    holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_book_item);
                    holder.hotRankText = (TextView) convertView.findViewById(R.id.hot_rank);
                    holder.peopleRankText = (TextView) convertView.findViewById(R.id.people_rank);
                    holder.statusText = (TextView) convertView.findViewById(R.id.search_novel_status);
                    // The holder is kept as the view's tag, so a recycled convertView skips the
                    // lookups above.
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                if(ListUtils.isEmpty(listData)){
                    return convertView;
                }else{
                    // Only one label shows, checked in this order: pay 2, pay 1, then the update
                    // flag. Example: a book with pay 1 that is also marked updated shows the
                    // charge label.
                    int pay = listData.get(position).getPay();
                    boolean isUpdata = listData.get(position).getIsUpdate();
                    if(pay == 2){
                        holder.labelImage.setVisibility(View.VISIBLE);
                        holder.labelImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recent_limited));
                    }else if(pay == 1){
                        holder.labelImage.setVisibility(View.VISIBLE);
                        holder.labelImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.novel_details_charge));
                    }else if(isUpdata){
                        holder.labelImage.setVisibility(View.VISIBLE);
                        holder.labelImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recent_updates));
                    }else{
                        holder.labelImage.setVisibility(View.GONE);
                    }

                    Book book = listData.get(position);
                    ImageLoader.loadImage(getActivity(), book.getImg(), holder.photoImage);
                    // The title is set only when both a search keyword and a title exist. It goes
                    // through a SpannableStringBuilder so that a colour span can mark the keyword.
                    if (!TextUtils.isEmpty(searchKeyword)){
                        String title = listData.get(position).getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            // When the keyword is not in the title, nothing is coloured. The end
                            // is capped at the title length, so title "abc" with a 5-character
                            // keyword colours 0..3.
                            int start = title.indexOf(searchKeyword);
                            if (start < 0) {
                                start = 0;
                            }
                            SpannableStringBuilder builder = new SpannableStringBuilder(title);
                            if (title.contains(searchKeyword)) {
                                // Opaque red, applied only when the title contains the keyword.
                                ForegroundColorSpan Span = new ForegroundColorSpan(0xFFFF0000);
                                builder.setSpan(Span, start, Math.min(title.length(), start + searchKeyword.length()),
                                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                            holder.nameText.setText(builder);
                        }
                    }
                    holder.detailsText.setText(book.getSummary());
                    // State 1 shows the finished label; any other value shows the ongoing label.
                    holder.statusText.setText(book.getState() == 1 ? R.string.novel_status_finish : R.string.novel_status_continue);
                    holder.hotRankText.setText(String.valueOf(book.getHotValue()));
                    holder.peopleRankText.setText(String.valueOf(book.getPopValue()));
                    // Each getView call sets a new listener that reads the book at this position
                    // when clicked. It opens the details with the same "1" argument as the hot
                    // list and sends the result-click statistics event.
                    holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NovelDetailsActivity.start(getActivity(), listData.get(position).getBid(),"1");
                            StatisticsManager.infoLog(BookSearchPresenter.class.getSimpleName() + "-BookSearchAdapter","bookId:" + listData.get(position).getBid());
                            StatisticsManager.Builder()
                                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appsearch_06,
                                            StatisticsManager.addExtParameter("title", listData.get(position).getTitle(), "classify", listData.get(position).getCatName(), "free", listData.get(position).getPay()));
                        }
                    });
                }
            }catch (Exception e){
                // Any failure while binding is only logged, and the view is still returned below.
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Row view references for BookSearchAdapter, stored as each row's tag; the two RecyclerView
     * adapters use their own holder classes.
     */
    private class ViewHolder {
        public TextView nameText;
        public TextView detailsText;
        public TextView statusText;
        public TextView hotRankText;
        public TextView peopleRankText;
        public ImageView photoImage;
        public ImageView labelImage;
        public RelativeLayout itemLayout;
    }
}
