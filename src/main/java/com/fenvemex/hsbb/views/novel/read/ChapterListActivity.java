/*
 * Shows a book's table of contents. The book comes from the intent, and the chapters either arrive
 * with it or are fetched by book id; they then fill the header count and the CategoryAdapter list.
 * Header sort clicks reverse the held list rather than fetching again. Item taps open ReadActivity
 * at the tapped chapter's number, after sending logged-out users to login. initView must run
 * before initData, because initData writes into the adapter and header that initView creates.
 */
package com.fenvemex.hsbb.views.novel.read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSChapterResult;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.entity.Chapter;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.web.request.novel.ChapterListRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 目录界面
 */
public class ChapterListActivity extends HSBaseActivity {

    private ImageView imgBack;
    private TextView txtTitle;
    private ListView listView;
    private ChapterLvHead headView;
    private CategoryAdapter adapter;

    private String cid;
    private Book book;
    private String bookId;
    /**
     * Current chapter order as shown. changeType swaps it for a reversed copy, so it always
     * matches what the adapter displays.
     */
    private List<Chapter> chapterList;
    private Context context;

    /**
     * Intent extra keys. BOOK must be present, because initData dereferences the book without a
     * check.
     */
    public static String BOOK_ID = "BOOK_ID";
    public static String BOOK = "BOOK";
    public static String CHAPTER_LIST = "CHAPTER_LIST";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        context = this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chapter_list;
    }

    private void initView() {

        imgBack = findViewById(R.id.title_back);
        txtTitle = findViewById(R.id.common_title);
        listView = findViewById(R.id.chapter_list_lv);
        headView = findViewById(R.id.head_view);

        adapter = new CategoryAdapter();
        listView.setAdapter(adapter);
        headView.setQuickDirectoryVisible(false);
        //设置标题
        txtTitle.setText(getString(R.string.nb_read_category));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /** 目录点击统计 */
                StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appnovel_22,
                        StatisticsManager.addExtParameter("title",book.getTitle(),"classify",book.getCatName()));
                //未登录状态跳登录
                if (!AccountManager.getInstance().isLogin()) {
                    // Logged-out taps post a login event and stop here; the statistics call above
                    // has already recorded the tap.
                    EventBus.getDefault().post(new ManualLoginEvent(context, ManualLoginEvent.login_metro));
                    return;
                }
                // ListView positions include header views, so the header count is subtracted to
                // index into the adapter.
                Chapter chapter = adapter.getItem(position - listView.getHeaderViewsCount());
                if (chapter != null) {
                    ReadActivity.start(ChapterListActivity.this, book, Integer.valueOf(chapter.getNumber()), cid);
                }
            }
        });
    }

    /**
     * Sets the header's count and ranges, then installs a sort listener that ignores clicks until
     * a chapter list exists. The quick-directory callback is empty, matching the strip being
     * hidden in initView.
     */
    private void setHead(int chapterNum) {
        headView.setCountNum(chapterNum);
        headView.setListener(new ChapterLvHead.OrderTypeListener() {
            @Override public void onOrderType(int type) {
                if (ListUtils.isEmpty(chapterList)){
                    return;
                }
                changeType(type);
            }

            @Override public void clickQuickDirectoryNum(String start) {

            }
        });
    }

    /**
     * Reverses the list only when its current direction disagrees with the requested one, judged
     * from the first two chapter numbers. Example: numbers 1,2,3 with ORDER_TYPE_REVERSE gives 1 <
     * 2, so temp becomes 3,2,1. Asking for reverse again finds 3 > 2, leaves temp empty, and
     * refreshes with the unchanged list.
     */
    private void changeType(int type) {
        // 只有一章时无需排序
        if (chapterList.size() < 2) {
            return;
        }
        List<Chapter> temp = new ArrayList<>();
        //正序
        if (type == ChapterLvHead.ORDER_TYPE_POSITIVE){
            if (Integer.valueOf(chapterList.get(0).getNumber()) > Integer.valueOf(chapterList.get(1).getNumber())){
                for (int i = chapterList.size() -1; i >=0; i--) {
                    temp.add(chapterList.get(i));
                }
            }
        }else {//逆序
            if (Integer.valueOf(chapterList.get(0).getNumber()) < Integer.valueOf(chapterList.get(1).getNumber())){
                for (int i = chapterList.size() -1; i >=0; i--) {
                    temp.add(chapterList.get(i));
                }
            }
        }

        // An empty temp means the list already had the requested order, so the existing list is
        // shown and kept.
        adapter.refreshItems(ListUtils.isEmpty(temp) ? chapterList: temp);
        if (!ListUtils.isEmpty(temp)){
            chapterList = temp;
        }
    }

    /**
     * Reads the book from the intent. A passed chapter list is used directly; otherwise the
     * chapters are requested by book id.
     */
    private void initData(){
        book = (Book) getIntent().getSerializableExtra(BOOK);
        bookId = book.getBid();
        if(getIntent().hasExtra(CHAPTER_LIST)){
            chapterList = getIntent().getParcelableArrayListExtra(CHAPTER_LIST);
            setHead(chapterList.size());
            adapter.refreshItems(chapterList);
        }else{
            ChapterListRequest chapterListRequest = new ChapterListRequest(this);
            chapterListRequest.addParams( bookId);
            // On success, each fetched chapter is stamped with the book id and stored on the book
            // before the header and list are filled. A successful reply without a chapter payload
            // changes nothing, and exceptions raised while handling are logged.
            chapterListRequest.post(HSCMSChapterResult.class, new CMSRequestBase.CMSRequestListener<HSCMSChapterResult>() {
                @Override
                public void onReponseSuccess(HSCMSChapterResult hsCMSChapterResult) {
                    try {
                        if(hsCMSChapterResult.isSuccess()){
                            if(hsCMSChapterResult.getChpater()!=null) {
                                chapterList = hsCMSChapterResult.getChpater().getChapterList();
                                for (Chapter chapter : chapterList) {
                                    chapter.setBookId(bookId + "");
                                }
                                book.setBookChapters(chapterList);
                                setHead(chapterList.size());
                                adapter.refreshItems(chapterList);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onReponseFailure(HSCMSChapterResult hsCMSChapterResult) {
                    // A failure only shows the server's message in a toast; nothing else changes.
                    ToastUtils.showShort(hsCMSChapterResult.getResultMsg());
                }
            });
        }
    }

    /**
     * The chapter list is attached only when non-empty, so an empty or null list makes initData
     * fetch the chapters instead.
     */
    public static void startActivity(Context context, Book book, ArrayList<Chapter> chapterList,String cid) {
        Intent intent = new Intent(context, ChapterListActivity.class);
        intent.putExtra(BOOK, book);
        intent.putExtra("",cid);
        if (!ListUtils.isEmpty(chapterList)) {
            intent.putParcelableArrayListExtra(CHAPTER_LIST, chapterList);
        }
        context.startActivity(intent);
    }
}
