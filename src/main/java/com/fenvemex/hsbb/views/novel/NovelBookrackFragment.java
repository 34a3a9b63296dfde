/*
 * Shows the novel bookrack screen inside a ReadFragmentActivity: a remaining VIP or free reading
 * time panel, a strip of BookNewGiftPrize items ("ceremony"), a horizontal recently-read list and
 * a four-column shelf grid. Clicks and reloads go to a BookRackFragmentPresenter that is built
 * with this fragment as its IBookRackFragment view, and results come back through the update
 * methods. The category id cid starts as "1" and is replaced by EventBus SkipEventParameter events
 * and by the host activity's read parameter on each resume. onCreateView must have inflated the
 * layout before any update method touches a widget.
 */
package com.fenvemex.hsbb.views.novel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseFragment;
import com.fenvemex.hsbb.common.entity.BookIsVipFreeTimeResult;
import com.fenvemex.hsbb.common.entity.BookNewGiftPrize;
import com.fenvemex.hsbb.common.entity.Hot;
import com.fenvemex.hsbb.common.entity.RecommendBookBean;
import com.fenvemex.hsbb.common.event.SkipEventParameter;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.events.NovelEvent;
import com.fenvemex.hsbb.interfaces.view.novel.IBookRackFragment;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NovelBookrackFragment extends HSBaseFragment implements View.OnClickListener, IBookRackFragment {

    /**
     * Prefix for the info logs written by updateDuration.
     */
    private String tag = NovelBookrackFragment.class.getSimpleName();
    private TextView txtTimeDay,txtTmeHour,txtTimeMinute;
    private TextView txtDayTitle,txtHourTitle,txtTimeTitle;
    private RelativeLayout layoutTime;
    private TextView buyDuration;
    private LinearLayout layoutFreeTime;
    private RecyclerView rlRecentlyRead,rlBookRack;
    private RelativeLayout layoutUnrecord,linHasRack;
    private TextView txtMoreHistory;
    private NovelCeremonyAdapter ceremonyAdapter;
    private RelativeLayout layoutCeremony;
    private RecyclerView recyclerCeremony;
    private TextView novelCeremonyMore;
    /**
     * Preference key saved as true once the ceremony guide overlay is removed.
     */
    public static final String GUIDE_NOVEL_CEREMONY = "guide_novel_ceremony";
    private RecentlyReadAdapter recentlyReadAdapter;
    private BookrackAdapter bookrackAdapter;
    /**
     * Category id that defaults to "1" until an event or the activity's read parameter supplies
     * one. It is handed to the adapters in initView and to the recommend dialog, and getCid
     * returns it.
     */
    private String cid = "1";
    /**
     * Last split of a remaining time from TimeUtils.dayHourMinute, where indexes 0, 1 and 2 feed
     * the day, hour and minute fields; it starts as an empty array.
     */
    String[] surplusTimeParts = new String[]{};
    private String bookId;
    private int chapterPos;
    /**
     * Host activity, set by the cast in onAttach; the adapters, the guide and the dialog all use
     * it.
     */
    private ReadFragmentActivity activity;

    /**
     * Created with the field initializers, so it exists before onAttach, and it receives this
     * fragment as its view.
     */
    private BookRackFragmentPresenter presenter = new BookRackFragmentPresenter(this);

    /**
     * Binds every widget from the inflated view and wires the three lists. It runs from
     * onCreateView, after onAttach has set activity, which the adapters are given.
     */
    private void initView() {
        layoutTime = view.findViewById(R.id.layout_time);
        txtTimeDay = (TextView) view.findViewById(R.id.txt_time_day);
        txtTmeHour = (TextView) view.findViewById(R.id.txt_time_hour);
        txtTimeMinute = (TextView) view.findViewById(R.id.txt_time_minute);
        txtTimeTitle = (TextView) view.findViewById(R.id.txt_remaining_time);
        txtDayTitle = (TextView) view.findViewById(R.id.txt_day);
        txtHourTitle = (TextView) view.findViewById(R.id.txt_hour);
        layoutFreeTime = view.findViewById(R.id.layout_free_time);
        buyDuration = view.findViewById(R.id.buy_duration);
        buyDuration.setOnClickListener(this);

        rlRecentlyRead = view.findViewById(R.id.rl_recently_read);
        layoutUnrecord = (RelativeLayout) view.findViewById(R.id.layout_unrecorded);
        txtMoreHistory = view.findViewById(R.id.txt_more_history);

        linHasRack = (RelativeLayout) view.findViewById(R.id.lin_has_book_rack);
        rlBookRack = view.findViewById(R.id.rl_book_rack);

        layoutCeremony = view.findViewById(R.id.layout_ceremony);
        novelCeremonyMore = view.findViewById(R.id.novel_ceremony_more);
        recyclerCeremony = view.findViewById(R.id.recycler_ceremony);

        // Must follow the findViewById calls above, because it sets listeners on txtMoreHistory
        // and novelCeremonyMore.
        initClick();
        ceremonyAdapter = new NovelCeremonyAdapter(activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextManager.getAppContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerCeremony.setLayoutManager(linearLayoutManager);
        recyclerCeremony.setAdapter(ceremonyAdapter);

        // Two recently-read covers fit across the screen after a 30 dp margin; for example, a 1080
        // px screen at density 3 gives (1080 - 90) / 2 = 495 px.
        int mWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / 2;
        recentlyReadAdapter = new RecentlyReadAdapter(activity, mWidth, cid);
        LinearLayoutManager mManager = new LinearLayoutManager(ContextManager.getAppContext());
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlRecentlyRead.setLayoutManager(mManager);
        rlRecentlyRead.setAdapter(recentlyReadAdapter);

        // Four shelf cells per row after a 22 dp margin; at 1080 px and density 3 this is (1080 -
        // 66) / 4 = 253 px after integer division.
        int itemWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(22)) / 4;
        // Both adapters receive the value cid has at this moment, so reassigning the field later
        // does not change what they hold.
        bookrackAdapter = new BookrackAdapter(activity, 0, itemWidth, cid);
        rlBookRack.setNestedScrollingEnabled(false);
        rlBookRack.setFocusable(false);
        rlBookRack.setLayoutManager(new GridLayoutManager(ContextManager.getAppContext(), 4));
        rlBookRack.setAdapter(bookrackAdapter);
    }


    /**
     * 跳转
     */
    private void initClick() {
        // These clicks reach onClick in the same way as the buyDuration click, and are passed on
        // to the presenter.
        txtMoreHistory.setOnClickListener(this);
        novelCeremonyMore.setOnClickListener(this);
    }

    /**
     * 接收事件后获取Cid
     * @param event cid
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkipEventParameter event){
        // A null or empty cid in the event leaves the current value in place.
        if(!StringUtils.isEmpty(event.getCid())){
            cid = event.getCid();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ReadFragmentActivity, because any other context makes this cast throw
        // ClassCastException. Registering here is paired with the unregister call in onDestroy.
        activity = (ReadFragmentActivity) context;
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is the base-class field that initView and every update method read from.
        view = inflater.inflate(R.layout.fragment_novel_bookrack, container, false);
        initView();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads cid, book id and chapter position from the activity; when there is
        // no parameter, the previous values stay.
        NovelEvent parameter = activity.getReadParameter();
        if (parameter != null) {
            cid = parameter.getCidKey();
            bookId = parameter.getBookId();
            chapterPos = parameter.getChapterPos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * autoRefresh and onSelect both hand reloading to the presenter's onResume.
     */
    @Override
    public void autoRefresh() {
        super.autoRefresh();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onSelect() {
        super.onSelect();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    /**
     * All click handling, for buy duration, more history and more ceremony, is left to the
     * presenter, which receives the clicked View.
     */
    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }


    @Override
    public Activity getMainActivity() {
        return activity;
    }

    /**
     * Renders the time panel by type. For type 1 the span is surplusTime minus currentTime in
     * milliseconds, turned into seconds. Type 3 passes surplusTime through unchanged. Type 2 shows
     * the free-time title and panel without filling in the digits. For types 1 and 3 a logged-out
     * user sees only layoutTime. Any other type changes nothing, and any exception, such as one
     * from a null argument, is printed and swallowed.
     */
    @Override
    public void updateDuration(BookIsVipFreeTimeResult bookIsVipTime) {
        try {
            StatisticsManager.infoLog(tag + "-updateDuration", "bookIsVipTime=" + JsonBuilder.getStringFromModel(bookIsVipTime));
            if (1 == bookIsVipTime.getType()) {
                if (AccountManager.getInstance().isLogin()) {
                    layoutTime.setVisibility(View.VISIBLE);
                    txtTimeTitle.setText(R.string.book_vip_time);
                    layoutFreeTime.setVisibility(View.VISIBLE);
                    // For example, surplusTime 1,090,000,000 with currentTime 1,000,000,000 leaves
                    // 90,000,000 ms, which becomes 90,000 seconds for dayHourMinute.
                    long surplus = bookIsVipTime.getSurplusTime() - bookIsVipTime.getCurrentTime();
                    surplusTimeParts = TimeUtils.dayHourMinute((int) (surplus / 1000));
                    setFreeTime(surplusTimeParts);

                } else {
                    layoutTime.setVisibility(View.VISIBLE);
                }
            } else if (3 == bookIsVipTime.getType()) {
                if (AccountManager.getInstance().isLogin()) {
                    layoutTime.setVisibility(View.VISIBLE);
                    txtTimeTitle.setText(R.string.book_free_time_tip);
                    layoutFreeTime.setVisibility(View.VISIBLE);
                    // Unlike type 1, this value is neither offset by currentTime nor divided by
                    // 1000 before the int cast.
                    surplusTimeParts = TimeUtils.dayHourMinute((int) (bookIsVipTime.getSurplusTime()));
                    setFreeTime(surplusTimeParts);
                } else {
                    layoutTime.setVisibility(View.VISIBLE);
                }
            } else if (2 == bookIsVipTime.getType()) {
                txtTimeTitle.setText(R.string.book_free_time_tip);
                layoutFreeTime.setVisibility(View.VISIBLE);
                layoutTime.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty day or hour part hides both the number and its unit label, and an empty minute part
     * shows "0". A zero-length array hides day and hour, shows "0" minutes and makes the
     * buy-duration button visible. Exceptions are printed and ignored.
     */
    private void setFreeTime(String[] parts) {
        try {
            if (parts.length > 0) {
                if (StringUtils.isEmpty(parts[0])) {
                    txtTimeDay.setVisibility(View.GONE);
                    txtDayTitle.setVisibility(View.GONE);
                } else {
                    txtTimeDay.setText(parts[0]);
                    txtTimeDay.setVisibility(View.VISIBLE);
                    txtDayTitle.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isEmpty(parts[1])) {
                    txtTmeHour.setVisibility(View.GONE);
                    txtHourTitle.setVisibility(View.GONE);
                } else {
                    txtTmeHour.setText(parts[1]);
                    txtTmeHour.setVisibility(View.VISIBLE);
                    txtHourTitle.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isEmpty(parts[2])) {
                    txtTimeMinute.setText("0");
                } else {
                    txtTimeMinute.setText(parts[2]);
                }
            } else {
                txtTimeDay.setVisibility(View.GONE);
                txtDayTitle.setVisibility(View.GONE);
                txtTmeHour.setVisibility(View.GONE);
                txtHourTitle.setVisibility(View.GONE);
                txtTimeMinute.setText("0");
                buyDuration.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same display rules as setFreeTime for a plain user's remaining time, which goes
     * to dayHourMinute unchanged. Here an empty split does not reveal buyDuration.
     */
    @Override
    public void updateOrdinaryUser(long surplusTime) {
        try {
            layoutTime.setVisibility(View.VISIBLE);
            txtTimeTitle.setText(R.string.book_free_time_tip);
            layoutFreeTime.setVisibility(View.VISIBLE);
            surplusTimeParts = TimeUtils.dayHourMinute((int) surplusTime);

            if (surplusTimeParts.length > 0) {
                if (StringUtils.isEmpty(surplusTimeParts[0])) {
                    txtTimeDay.setVisibility(View.GONE);
                    txtDayTitle.setVisibility(View.GONE);
                } else {
                    txtTimeDay.setText(surplusTimeParts[0]);
                    txtTimeDay.setVisibility(View.VISIBLE);
                    txtDayTitle.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isEmpty(surplusTimeParts[1])) {
                    txtTmeHour.setVisibility(View.GONE);
                    txtHourTitle.setVisibility(View.GONE);
                } else {
                    txtTmeHour.setText(surplusTimeParts[1]);
                    txtTmeHour.setVisibility(View.VISIBLE);
                    txtHourTitle.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isEmpty(surplusTimeParts[2])) {
                    txtTimeMinute.setText("0");
                } else {
                    txtTimeMinute.setText(surplusTimeParts[2]);
                }
            } else {
                txtTimeDay.setVisibility(View.GONE);
                txtDayTitle.setVisibility(View.GONE);
                txtTmeHour.setVisibility(View.GONE);
                txtHourTitle.setVisibility(View.GONE);
                txtTimeMinute.setText("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showRecommendDialog(RecommendBookBean refreshEntity) {
        // The dialog is shown through the activity's platform FragmentManager, tagged with this
        // class's simple name. The book title and category name are then sent as an appbook_20
        // statistics event.
        RecommendNovelDialog.newInstance(refreshEntity, cid).show(activity.getFragmentManager(), NovelBookrackFragment.class.getSimpleName());
        StatisticsManager.Builder().send(ContextManager.getAppContext(),
                StatisticsEvenMgr.appbook_20,
                StatisticsManager.addExtParameter("title", refreshEntity.getTitle(), "classify", refreshEntity.getCatName()));

    }

    /**
     * Lays a one-page guide over the ceremony strip with layoutCeremony highlighted, and
     * setShowCounts(1) limits the library to one showing for this label. When the guide is
     * removed, which a tap anywhere allows, GUIDE_NOVEL_CEREMONY is stored as true.
     */
    private void showNovelCeremony() {
        NewbieGuide.with(activity)
                .setLabel("NovelBookrackFragment")
                .setShowCounts(1)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        AppSettingUtil.getInstant().saveBoolean(GUIDE_NOVEL_CEREMONY,true);
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(ceremonyView())
                        .setEverywhereCancelable(true)
                        .setLayoutRes(R.layout.guide_novel_ceremony_fragment))
                .show();
    }

    @Override
    public void updateCeremony(List<BookNewGiftPrize> data, int position) {
        // A non-empty list requests the guide and shows the strip. A null or empty list hides the
        // strip and leaves the adapter's old items in place.
        if (ObjectUtils.isNotEmpty(data)) {
            showNovelCeremony();
            layoutCeremony.setVisibility(View.VISIBLE);
            ceremonyAdapter.updateData(data,position);
        } else {
            layoutCeremony.setVisibility(View.GONE);
        }
    }

    @Override
    public View ceremonyView() {
        return layoutCeremony;
    }

    @Override
    public void isLayoutDefault(boolean isDefault) {

    }

    @Override
    public void isLayoutCeremony(boolean isCeremony) {
        // The flag is inverted: true hides the ceremony strip and false shows it.
        if(isCeremony){
            layoutCeremony.setVisibility(View.GONE);
        }else{
            layoutCeremony.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateRecentReading(List<Hot> novelList) {
        // layoutUnrecord is shown when there are entries and hidden for a null or empty list; an
        // empty list does not clear recentlyReadAdapter.
        if(!ListUtils.isEmpty(novelList)){
            layoutUnrecord.setVisibility(View.VISIBLE);
            recentlyReadAdapter.updateData(novelList);
        }else {
            layoutUnrecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateBookRack(List<Hot> novelRackList) {
        // The books are copied into a List<Object> with one String entry added after them, so the
        // grid always has that extra cell, even with no books.
        linHasRack.setVisibility(View.VISIBLE);
        List<Object> rackList = new ArrayList<>();
        rackList.addAll(novelRackList);
        rackList.add("更多");
        bookrackAdapter.updateData(rackList);

    }

    /**
     * Returns the latest cid from events or onResume, which may differ from the value the adapters
     * were built with.
     */
    @Override
    public String getCid() {
        return this.cid;
    }

    @Override
    public int getChapterPos() {
        return chapterPos;
    }

    @Override
    public String getBookId() {
        return null;
    }

    @Override
    public void isShowTime() {

    }


}
