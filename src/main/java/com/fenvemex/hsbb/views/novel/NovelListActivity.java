/*
 * Shows a paged list of books for one category and loads more pages on demand. The category id
 * (tid), title, cid and sex arrive as Intent extras set by start or goThisAct. onCreate requests
 * page 0, and each tap on the more button asks getNovelList for the next page. Each successful
 * response is appended to BookListAdapter's list, so the list grows page by page. The page and
 * totalPage fields are shared by the click handler and the request callbacks; they decide when to
 * stop and how to roll back after a failure. Tapping a row opens the book's detail screen and
 * sends a statistic with title, category name and sex.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookResult;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.widget.MyListView;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.web.request.novel.NovelListRequest;

import java.util.ArrayList;
import java.util.List;

public class NovelListActivity extends HSBaseActivity implements View.OnClickListener {

    public static final String TID = "tid";
    public static final String CATNAME = "catName";
    /**
     * Only goThisAct sets this extra. After start, the sex field stays null and the row-click
     * statistic carries that null.
     */
    public static final String CATEGORY_SEX = "category_sex";

    private MyListView recyclerNovelList;
    private BookListAdapter adapter;

    private TextView booMore;

    /**
     * Page count reported by the server. It is read only when the page 0 request succeeds.
     */
    private int totalPage = 0;
    /**
     * Zero-based index of the last page requested; the more button compares it with totalPage.
     */
    private int page = 0;
    private int tid = 0;

    private String cid;

    private String sex;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_novel_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tid = getIntent().getIntExtra(TID, 0);
        String name = getIntent().getStringExtra(CATNAME);
        // Read with the literal key "cid", which is the same key that start and goThisAct put.
        cid = getIntent().getStringExtra("cid");
        sex = getIntent().getStringExtra(CATEGORY_SEX);
        setCommonBackTitle(0, name);

        recyclerNovelList = findViewById(R.id.recycler_novel_list);
        booMore = findViewById(R.id.book_more);
        booMore.setOnClickListener(this);
        adapter = new BookListAdapter();

        recyclerNovelList.setAdapter(adapter);

        // The first load always asks for page 0, the only response that sets totalPage.
        getNovelList(tid, page);

    }

    /**
     * The parameters shadow the fields of the same name. The callbacks use the parameter page to
     * know which page a response belongs to, and the field for the page the user has reached.
     */
    private void getNovelList(final int tid, final int page) {
        NovelListRequest novelListRequest = new NovelListRequest(this);
        novelListRequest.addParams(tid, page);
        novelListRequest.post(HSCMSBookResult.class, new CMSRequestBase.CMSRequestListener<HSCMSBookResult>() {
            @Override
            public void onReponseSuccess(HSCMSBookResult resultBean) {

                // Needs result code 0 and a non-empty book list. An empty list is treated like an
                // error: the more button is hidden and the no-data toast is shown.
                if (resultBean.getResultCode() == 0 && ObjectUtils.isNotEmpty(resultBean.getDataBean().getBookList())) {
                    recyclerNovelList.setVisibility(View.VISIBLE);
                    // Only the first page sets totalPage, so later responses cannot move the stop
                    // point.
                    if (page == 0)
                        totalPage = resultBean.getDataBean().getTotalPage();

                    recyclerNovelList.setAdapter(adapter);
                    List<Book> list = resultBean.getDataBean().getBookList();
                    if (list != null && list.size() > 0) {
                        // Appends rather than replaces, so page 1 results follow page 0 results in
                        // the same list.
                        adapter.listData.addAll(list);
                        adapter.notifyDataSetChanged();
                        booMore.setEnabled(true);
                        booMore.setText(ContextManager.getString(R.string.gold_look_more));
                        booMore.setVisibility(View.VISIBLE);
                        //加载更多
                    } else {
                        booMore.setEnabled(false);
                        booMore.setVisibility(View.INVISIBLE);
                        ToastUtils.showShort(R.string.gold_notdata);
                    }

                } else {
                    //当没有数据的时候，按钮消失
                    booMore.setVisibility(View.INVISIBLE);
                    ToastUtils.showShort(R.string.gold_notdata);
                }
            }

            @Override
            public void onReponseFailure(HSCMSBookResult resultBean) {
                // Shows the generic network error when there is no result, the code is -1 or no
                // message came back. Otherwise the server's own message is shown.
                if (resultBean == null || resultBean.getResultCode() == -1 || TextUtils.isEmpty(resultBean.getResultMsg()))
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                else
                    ToastUtils.showShort(resultBean.getResultMsg());

                // The list is hidden on any failure, even when a later page fails after earlier
                // pages were shown.
                recyclerNovelList.setVisibility(View.GONE);
                // Rolls the counter back only if no newer request has moved it. For example, page
                // 2 fails while the field is still 2, so the field becomes 1 and the next tap asks
                // for page 2 again. Page 0 is never rolled back.
                if (page > 0 && NovelListActivity.this.page == page)
                    NovelListActivity.this.page = page - 1;
            }
        });

    }

    private class BookListAdapter extends BaseAdapter {
        /**
         * Holds every book loaded so far across pages; only getNovelList adds to it.
         */
        private List<Book> listData = new ArrayList<>();

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            // Row recycling: a new row inflates the layout and caches its child views in a
            // ViewHolder tag, while a recycled row reuses that tag.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = LayoutInflater.from(NovelListActivity.this).inflate(R.layout.list_item_nove_rank, new RelativeLayout(NovelListActivity.this));
                mViewHolder.hasLabelImage = convertView.findViewById(R.id.img_has_label);
                mViewHolder.photoImage = convertView.findViewById(R.id.img_novelList_photo);
                mViewHolder.nameText = convertView.findViewById(R.id.novel_name);
                mViewHolder.detailsText = convertView.findViewById(R.id.novel_name_details);
                mViewHolder.itemLayout = convertView.findViewById(R.id.rl_book_item);
                mViewHolder.hotRankText = convertView.findViewById(R.id.hot_rank);
                mViewHolder.peopleRankText = convertView.findViewById(R.id.people_rank);
                mViewHolder.statusText = convertView.findViewById(R.id.novel_status);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            if (!ListUtils.isEmpty(listData)) {
                Book book = listData.get(position);
                int pay = book.getPay();
                boolean isUpdate = book.getIsUpdate();
                // Label priority: pay 2 shows the limited badge and pay 1 the charge badge.
                // Otherwise an updated book shows the recent-updates badge. The final GONE branch
                // matters because a recycled row would otherwise keep the previous book's badge.
                if (pay == 2) {
                    mViewHolder.hasLabelImage.setVisibility(View.VISIBLE);
                    mViewHolder.hasLabelImage.setImageDrawable(ContextCompat.getDrawable(NovelListActivity.this, R.drawable.recent_limited));
                } else if (pay == 1) {
                    mViewHolder.hasLabelImage.setVisibility(View.VISIBLE);
                    mViewHolder.hasLabelImage.setImageDrawable(ContextCompat.getDrawable(NovelListActivity.this, R.drawable.novel_details_charge));
                } else if (isUpdate) {
                    mViewHolder.hasLabelImage.setVisibility(View.VISIBLE);
                    mViewHolder.hasLabelImage.setImageDrawable(ContextCompat.getDrawable(NovelListActivity.this, R.drawable.recent_updates));
                } else {
                    mViewHolder.hasLabelImage.setVisibility(View.GONE);
                }

                ImageLoader.loadImage(NovelListActivity.this, book.getImg(), mViewHolder.photoImage);
                mViewHolder.nameText.setText(book.getTitle());
                mViewHolder.detailsText.setText(book.getSummary());
                // State 1 shows the finished status; any other value shows the continuing status.
                mViewHolder.statusText.setText(book.getState() == 1 ?
                        R.string.novel_status_finish : R.string.novel_status_continue);
                mViewHolder.hotRankText.setText(String.valueOf(book.getHotValue()));
                mViewHolder.peopleRankText.setText(String.valueOf(book.getPopValue()));
                // The listener is set on every bind, so a recycled row opens the book at its
                // current position rather than the one it first showed.
                mViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NovelDetailsActivity.start(NovelListActivity.this, listData.get(position).getBid(), cid);
                        //统计

                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_17, StatisticsManager.addExtParameter("title", listData.get(position).getTitle(), "classify", listData.get(position).getCatName(), "sex", sex));
                    }
                });

            }
            return convertView;
        }
    }

    private class ViewHolder {
        ImageView photoImage;
        ImageView hasLabelImage;
        TextView nameText;
        TextView detailsText;
        RelativeLayout itemLayout;
        TextView hotRankText;
        TextView peopleRankText;
        TextView statusText;
    }


    /**
     * Opens the list without the sex extra, so the sex statistic is null (see CATEGORY_SEX).
     */
    public static void start(Context context, String name, int tid, String cid) {
        Intent intent = new Intent(context, NovelListActivity.class);
        intent.putExtra(CATNAME, name);
        intent.putExtra(TID, tid);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    /**
     * 启动此Activity
     *
     * @param context
     * @param catName
     * @param tid
     * @param cid
     * @param sex     数仓统计根据：性别、分类、书名
     */
    static public void goThisAct(Context context, String catName, int tid, String cid, String sex) {
        Intent intent = new Intent(context, NovelListActivity.class);
        intent.putExtra(CATNAME, catName);
        intent.putExtra(TID, tid);
        intent.putExtra("cid", cid);
        intent.putExtra(CATEGORY_SEX, sex);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_more:
                // Stops once page reaches totalPage. With totalPage 3, taps request pages 1, 2 and
                // 3, and further taps do nothing. The field is raised before the request, so a
                // failed load depends on the rollback in onReponseFailure.
                if (page == totalPage)
                    return;
                page += 1;
                getNovelList(tid, page);
                break;
        }

    }
}
