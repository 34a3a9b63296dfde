/*
 * Shows one book's detail page. The activity reads the book id and cid extras, wires its views and
 * passes both ids to NovelDetailsPresenter, which drives the page through the
 * INovelDetailsActivity callbacks and receives every click. updateBookDetail fills the cover,
 * blurred backdrop, texts, icons and recommendations. It also stores the BookDetailBean that
 * goReadActivity and the recommendation statistics read later, so reading depends on a detail
 * having arrived. The summary is measured and, when longer than four lines, shown collapsed;
 * isBookDetailsIntroduction swaps the collapsed and full forms.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.entity.BookDetailBean;
import com.fenvemex.hsbb.common.entity.BookHotRecommed;
import com.fenvemex.hsbb.common.entity.BookIsVipFreeTimeResult;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.interfaces.view.novel.INovelDetailsActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.novel.read.ReadActivity;
import com.fenvemex.hsbb.views.pay.BookComboActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情页
 */
public class NovelDetailsActivity extends HSBaseActivity implements View.OnClickListener, INovelDetailsActivity {

    /**
     * Intent extra key for the book id; start writes it and initialView reads it, so both must use
     * this constant.
     */
    public static final String bookId = "bid";

    private TextView bookName;

    private ImageView imgBookDetails;

    private TextView bookState;

    private ImageView imgDetails;

    private TextView bookClassification;

    private TextView bookIntroduction;

    private TextView bookChapter;

    private LinearLayout layoutPopularRecommendation;

    private RelativeLayout layoutBookDetails;

    private RecyclerView recyclerPopularRecommendation;

    /**
     * Full summary followed by a highlighted two-character label; it is only built when the
     * summary exceeds maxLine lines.
     */
    private SpannableString notElipseString;

    /**
     * Summary cut just before the last shown line ends, followed by an ellipsis and a highlighted
     * label.
     */
    private SpannableString elipseString;

    private RecommendNovelAdapter adapter;

    private TextView bookWordNumber;

    private TextView bookDegreeHeat;

    private TextView bookRankingVersion;

    private ImageView imgInterested;

    private TextView txtAddBookshelf;

    private TextView txtReadImmediately;

    private ImageView imgHasLimited;

    private ImageView imgBookShare;

    private RelativeLayout layoutBookChapter;

    private NestedScrollView novelDetailsScrollview;

    /**
     * Set only by updateBookDetail with a non-null bean; goReadActivity and the recommendation
     * click statistic dereference it.
     */
    BookDetailBean bookDetail;

    // 书ID
    private String bid;

    /**
     * Defaults to empty, but initialView overwrites it with the "cid" extra, which is null when
     * the intent lacks that extra.
     */
    private String cid = "";

    private NovelDetailsPresenter presenter;

    /**
     * Number of summary lines shown before the text is collapsed.
     */
    private int maxLine = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the presenter is built, because this call reads bid and cid from the
        // intent.
        initialView();

        // The status bar color is made transparent only when the dark-theme call reports success.
        if (StatusBarUtil.setStatusBarDarkTheme(this, false))
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent));

        presenter = new NovelDetailsPresenter(this, bid, cid);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_novel_details;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the presenter created in onCreate.
        if (presenter != null)
            presenter.onResume();
    }

    @Override
    public void checkReadTime(BookIsVipFreeTimeResult freeChargeBook) {
        // Only type 3 is checked further. When getSurplusTime is 59 or less and both sign and link
        // status are 1, a confirm dialog is shown instead of the reader. Every other case opens
        // the reader at once; for example, type 3 with a surplus of 60 goes straight to reading.
        if (freeChargeBook.getType() == 3) {
            if (freeChargeBook.getSurplusTime() <= 59 && freeChargeBook.getSignStatus() == 1 && freeChargeBook.getLinkStatus() == 1) {
                //时间不足显示弹框
                SimpleConfirmDialog dialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.free_time_has_used)}, true);
                dialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
                dialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                    @Override
                    public void onPositive() {
                        // The positive button sends a statistic, opens BookComboActivity and
                        // closes the dialog without starting the reader.
                        StatisticsManager
                                .Builder()
                                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_45
                                );
                        startActivity(new Intent(NovelDetailsActivity.this, BookComboActivity.class));
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative() {
                        // The negative button only closes the dialog and logs the event; the
                        // reader is not opened.
                        dialog.dismiss();
                        StatisticsManager
                                .Builder()
                                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_46
                                );
                    }
                });
            } else {
                //进入书籍
                goReadActivity();
            }
        } else {
            goReadActivity();
        }
    }

    private void initialView() {
        // The book id and cid are read here, before onCreate passes them to the presenter.
        bid = getIntent().getStringExtra(bookId);
        cid = getIntent().getStringExtra("cid");
        imgBookDetails = findViewById(R.id.img_photo);
        bookName = findViewById(R.id.book_name);
        bookState = findViewById(R.id.book_state);
        bookClassification = findViewById(R.id.book_classification);
        bookIntroduction = findViewById(R.id.book_introduction);
        bookChapter = findViewById(R.id.book_chapter);
        layoutPopularRecommendation = findViewById(R.id.layout_popular_recommendation);
        layoutBookDetails = findViewById(R.id.layout_book_details);
        layoutBookChapter = findViewById(R.id.rl_book_chapter);
        recyclerPopularRecommendation = findViewById(R.id.recycler_popular_recommendation);
        novelDetailsScrollview = findViewById(R.id.novel_details_scrollview);
        imgInterested = findViewById(R.id.img_interested);
        bookWordNumber = findViewById(R.id.txt_book_word_number);
        bookDegreeHeat = findViewById(R.id.txt_book_degree_heat);
        bookRankingVersion = findViewById(R.id.book_details_ranking_version);
        imgBookShare = findViewById(R.id.img_book_details_share);
        txtAddBookshelf = findViewById(R.id.txt_add_bookshelf);
        txtReadImmediately = findViewById(R.id.txt_read_immediately);
        imgHasLimited = findViewById(R.id.img_has_limited);
        ImageView imgBack = findViewById(R.id.img_back);
        imgDetails = findViewById(R.id.img_details);

        imgBack.setOnClickListener(this);
        imgBookShare.setOnClickListener(this);
        imgInterested.setOnClickListener(this);
        txtAddBookshelf.setOnClickListener(this);
        txtReadImmediately.setOnClickListener(this);
        layoutBookChapter.setOnClickListener(this);
        bookIntroduction.setOnClickListener(this);
        bookClassification.setOnClickListener(this);
        bookRankingVersion.setOnClickListener(this);


        // Gives initial focus to the details layout rather than to a child view.
        layoutBookDetails.setFocusable(true);
        layoutBookDetails.setFocusableInTouchMode(true);
        layoutBookDetails.requestFocus();

        // An alpha of 51 out of 255 draws these tag backgrounds at 20% opacity.
        bookState.getBackground().setAlpha(51);
        bookClassification.getBackground().setAlpha(51);
        bookRankingVersion.getBackground().setAlpha(51);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextManager.getAppContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerPopularRecommendation.setLayoutManager(linearLayoutManager);
        ReadFragmentActivity.getBookFreeTime(3);
    }

    /**
     * 书籍详情
     */
    @Override
    public void updateBookDetail(BookDetailBean bookDetail) {
        try {
            // A null bean hides the whole details layout.
            if (bookDetail != null) {
                this.bookDetail = bookDetail;
                layoutBookDetails.setVisibility(View.VISIBLE);
                // On a successful cover load, the bitmap is blurred with radius 20 and shown in
                // imgDetails as a backdrop; on failure the backdrop is left unchanged.
                ImageLoader.loadImage(this, bookDetail.getImg(), imgBookDetails, new ImageLoader.imageLoadListener() {
                    @Override
                    public void onSuccess(Bitmap resource) {
                        Bitmap bitmap = ImageUtils.renderScriptBlur(resource, 20f);
                        if (bitmap != null)
                            imgDetails.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFailed() {
                    }
                });
                bookName.setText(bookDetail.getTitle());
                // State 0 shows the serialization label; any other value shows the finished label.
                if (bookDetail.getState() == 0)
                    bookState.setText(getString(R.string.book_details_serialization));
                else
                    bookState.setText(getString(R.string.book_details_end));

                bookClassification.setText(bookDetail.getCatName());

                // Measures the summary and chooses between the full and collapsed text.
                getLastIndexForLimit(bookIntroduction, maxLine, bookDetail.getSummary());

                // The total chapter count is formatted into the chapter string resource as text.
                bookChapter.setText(String.format(ContextManager.getAppContext().getString(R.string.book_details_chapter), String.valueOf(bookDetail.getTotalNum())));

                bookWordNumber.setText(bookDetail.getSize());

                bookDegreeHeat.setText(String.valueOf(bookDetail.getHotValue()));

                // 排名
                if (!TextUtils.isEmpty(bookDetail.getRankingValue())) {
                    bookRankingVersion.setVisibility(View.VISIBLE);
                    bookRankingVersion.setText(String.valueOf(bookDetail.getRankingValue()));
                } else {
                    bookRankingVersion.setVisibility(View.GONE);
                }

                // An isZan of 0 shows the not-interested icon; any other value shows the selected
                // icon.
                if (bookDetail.getIsZan() == 0)
                    imgInterested.setImageResource(R.drawable.icon_book_no_interested);
                else
                    imgInterested.setImageResource(R.drawable.icon_book_select_interested);

                updateBookHot(bookDetail.getRecList());

                // An isJoin of 0 shows the not-joined text and color; any other value shows the
                // joined state.
                if (bookDetail.getIsJoin() == 0) {
                    txtAddBookshelf.setTextColor(ContextCompat.getColor(this, R.color.txt_card_title_effective));
                    txtAddBookshelf.setText(ContextManager.getString(R.string.book_details_not_join_bookshelves));
                } else {
                    txtAddBookshelf.setTextColor(ContextCompat.getColor(this, R.color.metro_tools_color));
                    txtAddBookshelf.setText(ContextManager.getString(R.string.book_details_join_bookshelves));
                }

                //收费标识，0 时不显示
                int freeType = bookDetail.getPay();
                // A pay value of 0 hides the badge, and 1 and 2 each pick their own drawable. Any
                // other value shows the badge with whatever drawable it already had.
                if (freeType == 0)
                    imgHasLimited.setVisibility(View.GONE);
                else {
                    imgHasLimited.setVisibility(View.VISIBLE);
                    if (freeType == 1)
                        imgHasLimited.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.novel_details_charge));
                    else if (freeType == 2)
                        imgHasLimited.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.recent_limited));
                }
            } else {
                layoutBookDetails.setVisibility(View.GONE);
            }

            // 书籍详情埋点
            StatisticsManager
                    .Builder()
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_47, StatisticsManager.addExtParameter("title", this.bookDetail.getTitle(), "classify", this.bookDetail.getCatName(), "cid", cid, "free", this.bookDetail.getPay())
                    );

        } catch (Exception e) {
            // An exception anywhere above, including in the tracking call that reads the stored
            // bookDetail, is printed and the remaining steps are skipped.
            e.printStackTrace();
        }
    }

    /**
     * 人气推荐
     */
    public void updateBookHot(final ArrayList<BookHotRecommed> list) {
        // A null or empty list hides the recommendation section.
        if (ObjectUtils.isNotEmpty(list)) {
            layoutPopularRecommendation.setVisibility(View.VISIBLE);
            adapter = new RecommendNovelAdapter(this, new BaseViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Opens another detail page for the tapped book, reusing this page's cid. The
                    // statistic takes classify and free from the current book, not from the tapped
                    // one.
                    NovelDetailsActivity.start(NovelDetailsActivity.this, String.valueOf(list.get(position).getBid()), cid);
                    // 别的书籍详情埋点
                    StatisticsManager
                            .Builder()
                            .send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_05, StatisticsManager.addExtParameter("title", list.get(position).getTitle(), "classify", NovelDetailsActivity.this.bookDetail.getCatName(), "free", NovelDetailsActivity.this.bookDetail.getPay())
                            );
                }
            });
            // Nested scrolling is turned off so the list moves with the outer NestedScrollView,
            // and the list is made non-focusable so it does not take focus.
            recyclerPopularRecommendation.setNestedScrollingEnabled(false);
            recyclerPopularRecommendation.setFocusable(false);
            recyclerPopularRecommendation.setAdapter(adapter);

            // removeDuplicate edits the list in place, so the click listener above, which holds
            // the same list, sees it after the current book is dropped.
            adapter.updateData(removeDuplicate(list));
            // Scrolls the outer page to 20 pixels from the top once the list is attached.
            novelDetailsScrollview.smoothScrollTo(0, 20);
        } else {
            layoutPopularRecommendation.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateInterested(boolean isInterested) {
        // Only a true result changes the icon; false leaves the current icon as it is.
        if (isInterested)
            imgInterested.setImageResource(R.drawable.icon_book_select_interested);
    }

    @Override
    public void updateJoinBookshelves(boolean isJoin) {
        // Only a true result switches to the joined style; false leaves the button unchanged.
        if (isJoin) {
            txtAddBookshelf.setTextColor(ContextCompat.getColor(this, R.color.metro_tools_color));
            txtAddBookshelf.setText(ContextManager.getString(R.string.book_details_join_bookshelves));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on all the wired views, including the summary, are handled by the presenter.
        presenter.onClick(v);
    }

    private void goReadActivity() {
        // Needs bookDetail to be set by updateBookDetail first; the book is built from bid and the
        // stored detail fields.
        Book book = new Book(bid, bookDetail.getTitle(), bookDetail.getImg(), bookDetail.getSummary(), bookDetail.getNumber());
        book.setCatName(bookDetail.getCatName());
        //去阅读
        ReadActivity.start(this, book, false, cid);
        StatisticsManager
                .Builder()
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_21, StatisticsManager.addExtParameter("title", bookDetail.getTitle(), "classify", bookDetail.getCatName(), "free", bookDetail.getPay())
                );
    }

    /**
     * Puts the id under bookId and the cid under "cid", the two keys initialView reads.
     */
    public static void start(Context context, String data, String cid) {
        Intent intent = new Intent(context, NovelDetailsActivity.class);
        intent.putExtra(bookId, data);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    private List<BookHotRecommed> removeDuplicate(ArrayList<BookHotRecommed> listData) {
        // With no current id, nothing is removed.
        if (StringUtils.isEmpty(bid)) {
            return listData;
        }
        // Removes only the first entry whose getBid equals bid and then stops; the list passed in
        // is changed and returned.
        for (int i = 0; i < listData.size(); i++) {
            if (bid.equals(listData.get(i).getBid())) {
                listData.remove(i);
                break;
            }
        }
        return listData;
    }

    @Override
    public void isBookDetailsIntroduction(boolean isIntroduction) {
        // true shows the collapsed text and marks the view selected; false shows the full text and
        // clears the selection. Both strings come from getLastIndexForLimit.
        if (isIntroduction) {
            bookIntroduction.setText(elipseString);
            bookIntroduction.setSelected(true);
        } else {
            bookIntroduction.setText(notElipseString);
            bookIntroduction.setSelected(false);
        }
    }

    /**
     * 取得最后一行的位置，超过 maxLine 行时折叠简介
     */
    private void getLastIndexForLimit(TextView textView, int maxLine, String text) {
        try {
            TextPaint textPaint = textView.getPaint();
            // Measures against the screen width minus 40dp; for example, a 1080px screen at
            // density 3 gives 960px.
            int width = getResources().getDisplayMetrics().widthPixels - ConvertUtils.dp2px(40);
            // Uses a spacing multiplier of 1.0, no extra spacing and no font padding, so lines
            // break as plain text would.
            StaticLayout staticLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            int lineCount = staticLayout.getLineCount();

            // Only a summary longer than maxLine lines gets both forms and a click listener. A
            // shorter one is shown as it is, and its click listener is removed.
            if (lineCount > maxLine) {

                // Appends four spaces and the two-character label; the span colors exactly those
                // last two characters.
                String text1 = text + "    " + "收起";
                notElipseString = new SpannableString(text1);
                notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), text1.length() - 2, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // getLineStart(maxLine) is where the fifth line begins, and cutting five
                // characters before it leaves room for the ellipsis and the label. For example, a
                // start of 120 keeps characters 0 to 114, and the span over the last four
                // characters covers two dots and the label.
                String text2 = text.substring(0, staticLayout.getLineStart(maxLine) - 1 - 4) + "..." + "更多";
                elipseString = new SpannableString(text2);
                elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), text2.length() - 4, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Starts collapsed, with selected set to true to match what
                // isBookDetailsIntroduction sets for the collapsed form.
                textView.setText(elipseString);
                textView.setSelected(true);
                textView.setOnClickListener(this);
            } else {
                textView.setText(text);
                textView.setOnClickListener(null);
            }

        } catch (Exception e) {
            // Any failure while measuring or cutting the text is printed, and the text view is not
            // updated.
            e.printStackTrace();
        }
    }
}
