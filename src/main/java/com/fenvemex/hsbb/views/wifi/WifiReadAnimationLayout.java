/*
 * Builds a panel that shows the user's most recent book, slides it up from below and slides it
 * back down after five seconds. init inflates the layout and sets the view fields, so it must run
 * before getNovelChoice or hideRead. getNovelChoice posts a history request; on success and on
 * failure it calls updateRecentReading with historyList, which fills the texts, starts the slide
 * and schedules autoHideTask. Clicks either close the panel, open a reader for the first history
 * book or for the channel, or post a login event. Each showing stores the time and the user id in
 * AppSettingUtil.
 */
package com.fenvemex.hsbb.views.wifi;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookHistoryResult;
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.novel.ReadFragmentActivity;
import com.fenvemex.hsbb.views.novel.read.ReadActivity;
import com.fenvemex.hsbb.web.request.novel.NovelHistoryRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WifiReadAnimationLayout implements View.OnClickListener {
    /**
     * Keys under which animationStart stores the time of the last showing and the user id.
     */
    public static final String WIFI_READ_ANIMATION = "wifi_read_animation";
    public static final String WIFI_READ_USERID = "wifi_read_userId";
    /**
     * Channel id passed to both reader entry points.
     */
    public final static String NOVEL_LOCA_CID = "1";//新闻小说channelId
    private Context mContent;
    private View mLayout;
    /**
     * Starts empty and is replaced only by a successful, non-empty response, so a failed request
     * shows the last list again.
     */
    private List<Book> historyList = new ArrayList<>();
    private TextView txtBookTitle, txtContinueRead;
    private ImageView recentReadClose;
    private RelativeLayout layoutRead;

    /**
     * Bound to the Looper of the thread that constructs this object; autoHideTask runs there.
     */
    Handler handler = new Handler();
    Runnable autoHideTask = new Runnable() {
        @Override
        public void run() {
            animationEnd();
        }
    };

    public View init(Context mContent) {
        try {
            this.mContent = mContent;
            // With a non-null root, inflate attaches to it and returns that root, so mLayout is
            // the new RelativeLayout wrapper.
            mLayout = LayoutInflater.from(mContent).inflate(R.layout.wifi_read_animationset, new RelativeLayout(mContent));
            layoutRead = mLayout.findViewById(R.id.layout_read);
            txtBookTitle = mLayout.findViewById(R.id.txt_recent_reading);
            txtContinueRead = mLayout.findViewById(R.id.txt_continue_reading);
            recentReadClose = mLayout.findViewById(R.id.recent_read_close);
            recentReadClose.setOnClickListener(this);

        } catch (Exception e) {
            // On failure the method still returns, possibly null, and the view fields may stay
            // unset.
            e.printStackTrace();
        }

        return mLayout;
    }

    public void getNovelChoice() {//获取小说选择
        NovelHistoryRequest request = new NovelHistoryRequest(mContent);
        request.post(HSCMSBookHistoryResult.class, new CMSRequestBase.CMSRequestListener<HSCMSBookHistoryResult>() {
            @Override
            public void onReponseSuccess(HSCMSBookHistoryResult hsNovelChoiceHistoryResult) {

                // Result code 0 with non-empty data replaces the list; otherwise the old list is
                // shown.
                if (hsNovelChoiceHistoryResult.getResultCode() == 0 && ObjectUtils.isNotEmpty(hsNovelChoiceHistoryResult.getData())) {
                    historyList = hsNovelChoiceHistoryResult.getData();
                }
                updateRecentReading(historyList);
            }

            @Override
            public void onReponseFailure(HSCMSBookHistoryResult hsNovelChoiceHistoryResult) {

                updateRecentReading(historyList);
            }
        });

    }


    private void updateRecentReading(List<Book> bookList) {
        try {
            layoutRead.setVisibility(View.VISIBLE);
            String title;
            // The first entry is treated as the latest read; an empty list shows the "no reading"
            // texts.
            if (ObjectUtils.isNotEmpty(bookList)) {
                title = bookList.get(0).getTitle();
                txtBookTitle.setText("最近阅读:" + title);
                txtContinueRead.setText(ContextManager.getString(R.string.wifi_animation_continue_read));
            } else {
                txtBookTitle.setText(ContextManager.getString(R.string.wifi_animation_no_read));
                txtContinueRead.setText(ContextManager.getString(R.string.wifi_animation_read_immediately));
            }
            txtContinueRead.setOnClickListener(this);
            animationStart();
            // Removing before posting restarts the 5000 ms window on each update instead of
            // stacking hides.
            handler.removeCallbacks(autoHideTask);
            handler.postDelayed(autoHideTask,5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recent_read_close:
                // Only sets GONE; any pending autoHideTask still runs later.
                layoutRead.setVisibility(View.GONE);
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_38);
                break;
            case R.id.txt_continue_reading:
                if (AccountManager.getInstance().isLogin()) {
                    layoutRead.setVisibility(View.GONE);

                    // The action is picked by comparing the button text with the "read
                    // immediately" string set in the empty-list branch, so the two must stay
                    // matched.
                    if (txtContinueRead.getText().toString().equals(ContextManager.getString(R.string.wifi_animation_read_immediately))) {
                        ReadFragmentActivity.start(mContent, NOVEL_LOCA_CID);
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_39);
                    } else if (ObjectUtils.isNotEmpty(historyList)) {
                        int chapter = historyList.get(0).getNumber();
                        String bookId = historyList.get(0).getBid();
                        String title = historyList.get(0).getTitle();
                        String type = historyList.get(0).getCatName();
                        Book book = new Book();
                        book.setBid(bookId);
                        book.setNumber(chapter);
                        book.setTitle(title);
                        book.setCatName(type);

                        ReadActivity.start(mContent, book, false, NOVEL_LOCA_CID);
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_37,//最近阅读开始阅读, 书名及类别
                                StatisticsManager.addExtParameter("title", title, "type", type));

                        StatisticsManager.infoLog(WifiReadAnimationLayout.class.getSimpleName()+"-onClick","book="+ JsonBuilder.getStringFromModel(book));
                    }
                } else {
                    // Not logged in: the panel stays up and a login event is posted instead.
                    EventBus.getDefault().post(new ManualLoginEvent(ContextManager.getAppContext(), ManualLoginEvent.login_metro));
                }


                break;

        }
    }

    /**
     * 主动隐藏阅读ani
     */
    public void hideRead(){
        try {
            // Leaves any scheduled auto-hide in place.
            layoutRead.setVisibility(View.GONE);

            }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void animationStart(){
        try {
            // Slides from 200 px below its spot up to rest over 1000 ms at linear speed.
            ObjectAnimator animator=ObjectAnimator.ofFloat(layoutRead,"translationY",200,0);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(1000);
            animator.start();

            // Time and user id are saved on every showing, even if the animation call before them
            // throws, they are skipped.
            AppSettingUtil.getInstant().saveLong(WIFI_READ_ANIMATION,System.currentTimeMillis());
            AppSettingUtil.getInstant().saveString(WIFI_READ_USERID, AccountManager.getInstance().getUserId());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void animationEnd(){
        try {
            // Reverse of animationStart; the panel stays VISIBLE, just moved 200 px down.
            ObjectAnimator animator=ObjectAnimator.ofFloat(layoutRead,"translationY",0,200);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(1000);
            animator.start();
        }catch (Exception e){
            e.printStackTrace();
        }

    }



}
