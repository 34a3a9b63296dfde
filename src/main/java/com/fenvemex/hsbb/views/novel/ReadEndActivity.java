/*
 * Shows the screen reached after finishing a book. It reads the launch extras, fills in the title,
 * the status image and the like button, and hands every click and the loading of similar books to
 * a ReadEndPresenter. The activity implements IReadEndActivity, so the presenter reads the book
 * id, channel id, title and category from it and pushes back the like state and the recommended
 * list. The presenter is created before the views are looked up, but loadBookLikeList is called
 * last, because its callback writes to the list views.
 */
package com.fenvemex.hsbb.views.novel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.interfaces.view.novel.IReadEndActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.List;

/**
 * @Description: 阅读页读完整本
 */
public class ReadEndActivity extends HSBaseActivity implements View.OnClickListener,IReadEndActivity {

    /**
     * Intent extra keys written by goThisAct and read back in onCreate. The "bid" and "cid" keys
     * are literal strings in both methods, so renaming one means changing both.
     */
    private static final String BOOK_STATUS = "book_status";
    private static final String BOOK_NAME = "book_name";
    private static final String BOOK_CLASSIFY ="book_classify";
    private static final String BOOK_ISZAN = "book_iszan";
    private NestedScrollView bookLikeScrollview;
    private ImageView imgBookStatus;
    private TextView bookShare,bookZan;
    private RecyclerView bookLikeRecyclerView;
    private BookLikeListAdapter adapter;
    private ReadEndPresenter presenter;
    private LinearLayout layoutLike;
    private String bookName ,bookClassify;
    /**
     * Book id that the presenter sends as the request parameter for both the similar-books list
     * and the like action.
     */
    private String bid;
    /**
     * 频道id
     */
    private String cid = "1";

    /**
     * Packs the finished book's state into extras. isZan is an int: onCreate treats 0 as not yet
     * liked and any other value as already liked.
     */
    public static void goThisAct(Activity context, boolean isCompleted, String bookName, String bid, String cid, int isZan,String bookclassify) {
        Intent intent = new Intent(context, ReadEndActivity.class);
        intent.putExtra(BOOK_STATUS, isCompleted);
        intent.putExtra(BOOK_NAME, bookName);
        intent.putExtra(BOOK_CLASSIFY, bookclassify);
        intent.putExtra("bid", bid);
        intent.putExtra("cid", cid);
        intent.putExtra(BOOK_ISZAN, isZan);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_read_isend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to defaults: no status shows the serialization icon, and no
        // like value reads as 0, which leaves the like button enabled.
        boolean isCompleted = getIntent().getBooleanExtra(BOOK_STATUS, false);
        bookName = getIntent().getStringExtra(BOOK_NAME);
        bookClassify = getIntent().getStringExtra(BOOK_CLASSIFY);
        bid = getIntent().getStringExtra("bid");
        // getStringExtra returns null when the extra is absent, so this assignment replaces the
        // field's initial value whenever the activity is started.
        cid = getIntent().getStringExtra("cid");
        int zanstatus = getIntent().getIntExtra(BOOK_ISZAN, 0);

        setCommonBackTitle(0, bookName);
        // The presenter keeps this activity as its viewer and calls back into it from its request
        // callbacks.
        presenter = new ReadEndPresenter(this);

        bookLikeScrollview = findViewById(R.id.book_like_scrollview);
        imgBookStatus = findViewById(R.id.img_book_status);
        bookShare = (TextView) findViewById(R.id.book_share);
        bookZan = (TextView) findViewById(R.id.book_zan);
        RelativeLayout layoutLikeMore = findViewById(R.id.layout_like_more);
        bookLikeRecyclerView = findViewById(R.id.recycler_book_like);
        layoutLike = findViewById(R.id.layout_like);
        // Vertical list of recommended books.
        LinearLayoutManager manager = new LinearLayoutManager(ContextManager.getAppContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bookLikeRecyclerView.setLayoutManager(manager);
        if(isCompleted){
            imgBookStatus.setImageResource(R.drawable.icon_book_end);
        }else{
            imgBookStatus.setImageResource(R.drawable.icon_book_serialization);
        }
        // 0 shows the unliked icon with an enabled button. Any other value, for example 1, shows
        // the liked icon and disables the button so the like cannot be sent again.
        if(zanstatus==0){
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_book_like_not_zan);
            bookZan.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft,null, null);
            bookZan.setText("点赞");
            bookZan.setEnabled(true);
        }else{
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_book_like_already_zan);
            bookZan.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft,null, null);
            bookZan.setText("已点赞");
            bookZan.setEnabled(false);
        }
        // All three targets go through onClick to the presenter, which tells them apart by view
        // id.
        bookShare.setOnClickListener(this);
        bookZan.setOnClickListener(this);
        layoutLikeMore.setOnClickListener(this);
        // Runs after every view is bound, because the response handler shows or hides layoutLike
        // and fills the recycler view.
        presenter.loadBookLikeList();
    }

    @Override
    public void onClick(View v) {
        // All click handling lives in ReadEndPresenter.onClick.
        presenter.onClick(v);
    }

    @Override
    public String getBid() {
        return bid;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public void updateInterested(boolean isinterested) {
        try {
            if (isinterested) {
                Drawable drawableLeft = getResources().getDrawable(
                        R.drawable.icon_book_like_already_zan);
                bookZan.setCompoundDrawablesWithIntrinsicBounds(null,
                        drawableLeft, null, null);
                bookZan.setText("已点赞");
                bookZan.setEnabled(false);
            } else {
                Drawable drawableLeft = getResources().getDrawable(
                        R.drawable.icon_book_like_not_zan);
                bookZan.setCompoundDrawablesWithIntrinsicBounds(null,
                        drawableLeft, null, null);
                bookZan.setText("点赞");
                bookZan.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateBookLikeList(final List<Book> bookList) {
        try {
            // A null or empty list hides the whole recommendation section; otherwise the section
            // is shown and a new adapter is built on every call.
            if(ObjectUtils.isNotEmpty(bookList)){
                layoutLike.setVisibility(View.VISIBLE);
                adapter = new BookLikeListAdapter(this, new BaseViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Opens the tapped book's details, converting its bid to a string and
                        // passing this screen's cid, then logs the click with the finished book's
                        // title and category.
                        NovelDetailsActivity.start(ReadEndActivity.this,String.valueOf(bookList.get(position).getBid()),cid);
                        StatisticsManager.Builder().send(ContextManager.getAppContext(),
                                StatisticsEvenMgr.appnovel_64,
                                StatisticsManager.addExtParameter("title", bookTitle(), "classify", bookClassify()));
                    }
                });
                // Turning off nested scrolling lets the list move together with the outer
                // NestedScrollView instead of scrolling on its own.
                bookLikeRecyclerView.setNestedScrollingEnabled(false);
                bookLikeRecyclerView.setFocusable(false);
                bookLikeRecyclerView.setAdapter(adapter);
                adapter.updateData(bookList);
                // After the list is filled, the outer scroll view is moved to a vertical offset of
                // 20 pixels.
                bookLikeScrollview.smoothScrollTo(0,20);
            }else{
                layoutLike.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String bookTitle() {
        return bookName;
    }

    @Override
    public String bookClassify() {
        return bookClassify;
    }
}
