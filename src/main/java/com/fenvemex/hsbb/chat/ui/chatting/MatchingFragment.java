/*
 * Shows the chat matching page: a card pager of matched strangers, a remaining-matches button, a
 * gender filter popup, and an empty state with a typed-out slogan. On each resume it asks the view
 * model for the remaining count and reloads the stranger list from settings, where the view model
 * saves it after a successful match. The view model drives the UI through single events observed
 * here. A filter click opens the popup, a count restyles the button, a failed match shows the
 * empty state, and a missing birth date opens the completion dialog. The gender picked in the
 * popup is saved in settings and copied into the view model's selectMatchGender, which the match
 * request sends.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.ChatPairAdapter;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.databinding.FragmentMatchingBinding;
import com.fenvemex.hsbb.chat.dialog.PerfectInformationDialog;
import com.fenvemex.hsbb.chat.entity.ChatNoMatchTip;
import com.fenvemex.hsbb.chat.gallery.CardTransformer;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.base.HSFragment;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.entity.SearchInfo;
import com.fenvemex.hsbb.common.entity.StationBean;
import com.fenvemex.hsbb.common.entity.Stranger;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天卡片页
 */
public class MatchingFragment extends HSFragment<FragmentMatchingBinding, MatchingFragmentViewModel> {

    private static int instanceCounter;
    private Activity mActivity;
    private ChatPairAdapter mChatPairAdapter;
    private PopupWindow popupWindow;
    /**
     * Cards last loaded from the cache. Besides feeding the pager, this list decides the button
     * style in setChatRemainCnt and the total shown in onPageSelected.
     */
    private List<Stranger> strangersList = new ArrayList<>();
    /**
     * Index of the card in view. updateChatStrangers restores it when the list is reloaded, and it
     * is reset to 0 after a new successful match so the fresh list opens on its first card.
     */
    private int selectPosition = 0;
    /**
     * Settings key shared with the view model. Once the completion dialog has been shown this is
     * true, and clickMatchNow then starts matching even without a birth date.
     */
    static final String KEY_PERFECT_INFORMATION = "perfect_information";
    /**
     * The user id is appended to this key, so each account keeps its own cached list. The view
     * model writes the list here as JSON on a successful match.
     */
    static final String KEY_CHAT_STRANGERS = "chat_strangers";
    /**
     * Time of the last successful match, stored under one key for all users. The cached list is
     * used only if this time falls on today.
     */
    static final String KEY_MATCHING_SUCCESS_TIME = "matching_success_time";
    private static final String SP_SEARCH_SEX = "sp_search_sex";
    private String tips;
    /**
     * Bumped each time a tip starts typing. A typing thread stops once it sees a newer value, so
     * only the latest tip writes to the text view. It is volatile because the worker thread reads
     * it.
     */
    private volatile int tipsGeneration;
    /**
     * Gender code sent with a search from the completion dialog: 0 for any, or 1 and 2 as set by
     * setChatSex and setDefault.
     */
    private int intSex;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        return R.layout.fragment_matching;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        imitateStatusBar();
        initialView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.observableEventFilter.observe(this, aBoolean -> showSexScreen());
        viewModel.eventMatchCount.observe(this, remain -> setChatRemainCnt(remain));
        // A successful match resets the position so the list the view model just cached opens at
        // card 1 on the next resume. A failure shows the empty state and fetches a slogan.
        viewModel.eventMatchStatus.observe(this, status -> {
            if (status) {
                selectPosition = 0;
            } else {
                noMatchData();
            }
        });
        viewModel.eventNoBirthday.observe(this, b -> perfectInformationDialog());
    }

    private void updateCardList() {
        try {
            // The cached list is reused only when it is non-empty and was saved today. For
            // example, a list cached yesterday falls through to the empty state, which invites a
            // new match.
            long time = AppSettingUtil.getInstant().readLong(KEY_MATCHING_SUCCESS_TIME);
            String json = AppSettingUtil.getInstant().readString(KEY_CHAT_STRANGERS + AccountManager.getInstance().getUserId());
            if (!TextUtils.isEmpty(json) && TimeUtils.isToday(time)) {
                strangersList = JsonBuilder.getObjectLstFromJsonString(json, Stranger.class);
                updateChatStrangers(strangersList);
            } else {
                noMatchData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.getChatRemainCnt();
        // Reloading here picks up a list the view model saved while the match animation screen was
        // in front.
        updateCardList();
    }

    /**
     * 设置可聊天次数
     */
    private void setChatRemainCnt(int remain) {
        try {
            // A count of zero or less hides the button entirely. Otherwise the count is formatted
            // into the txt_chat_remain_cnt label.
            if (remain > 0) {
                binding.btnMatching.setText(String.format(getString(R.string.txt_chat_remain_cnt), remain));
                binding.btnMatching.setVisibility(View.VISIBLE);
                // With cards already loaded the button gets the hollow style; with none it gets
                // the filled red style.
                if (ObjectUtils.isNotEmpty(strangersList)) {
                    binding.btnMatching.setBackgroundResource(R.drawable.bg_btn_mate_hollow);
                    binding.btnMatching.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.chat_mate));
                } else {
                    binding.btnMatching.setBackgroundResource(R.drawable.bg_btnr_red);
                    binding.btnMatching.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.white));
                }
            } else {
                binding.btnMatching.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新卡片的数据
     */
    private void updateChatStrangers(List<Stranger> list) {
        try {
            if (ObjectUtils.isNotEmpty(list)) {
                mChatPairAdapter.updateData(list);
                // Restores the card that was in view, without animation, after the adapter
                // receives the new list.
                binding.vpCard.setCurrentItem(selectPosition, false);
                // Numeric addition runs before string concatenation: with selectPosition 0 and 5
                // cards, 0 + 1 = 1, giving "1/5".
                binding.txtPairPos.setText(selectPosition + 1 + "/" + list.size());
                binding.layoutNoMatch.setVisibility(View.GONE);
                binding.vpCard.setVisibility(View.VISIBLE);
                binding.txtPairPos.setVisibility(View.VISIBLE);
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_24);
            } else {
                // An empty list shows the empty layout but, unlike noMatchData, sends no
                // statistics and fetches no slogan.
                binding.layoutNoMatch.setVisibility(View.VISIBLE);
                binding.vpCard.setVisibility(View.INVISIBLE);
                binding.txtPairPos.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 无匹配的数据
     */
    private void noMatchData() {
        try {
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_22);
            binding.layoutNoMatch.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mActivity, R.drawable.bg_chat_anim, binding.imgUnmatched);
            binding.vpCard.setVisibility(View.INVISIBLE);
            binding.txtPairPos.setVisibility(View.INVISIBLE);
            // Fetches the slogan for the empty state. Both a failed request and a null parse
            // result call showMatchTips with an empty tip, which then falls back to the built-in
            // text.
            new CMSRequestBase<HSCMSString>(mActivity, "https://cmsapi.example/uSystem/v1/chat/getChatSlogan", false, true).post(HSCMSString.class, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
                @Override
                public void onReponseSuccess(HSCMSString response) {
                    try {
                        ChatNoMatchTip noMatchTip = (ChatNoMatchTip) JsonBuilder.getObjectFromJsonString(response.getData(), ChatNoMatchTip.class);
                        if (noMatchTip == null) {
                            showMatchTips(new ChatNoMatchTip());
                        } else {
                            showMatchTips(noMatchTip);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReponseFailure(HSCMSString response) {
                    showMatchTips(new ChatNoMatchTip());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Types the tip out one character at a time on a worker thread. When the tip has a link, the
     * text becomes clickable only after the whole tip is shown.
     */
    private void showMatchTips(final ChatNoMatchTip noMatchTip) {
        tips = noMatchTip.getContent();
        if (StringUtils.isEmpty(tips)) {
            // Fallback used when the server sends no content.
            tips = "废话是人际关系的第一句";
        }
        int length = tips.length();
        final String text = tips;
        // Taking a new generation makes any thread still typing an older tip exit at its next
        // check.
        final int generation = ++tipsGeneration;
        Paint textPaint = new Paint();
        Rect rect = new Rect();
        // Width is fixed to the full text measured at 13sp plus 35dp of padding, so the view does
        // not grow as letters appear.
        textPaint.setTextSize(ConvertUtils.sp2px(13));
        textPaint.getTextBounds(tips, 0, length, rect);
        binding.textContent.setWidth(rect.width() + ConvertUtils.dp2px(35));
        new Thread(() -> {
            try {
                // Runs length + 1 steps, from empty to the full text. A 10-character tip takes 11
                // steps about 200 ms apart, roughly 2.2 seconds.
                for (int i = 0; i <= length; i++) {
                    if (generation != tipsGeneration) {
                        return;
                    }
                    final String strShow = text.substring(0, i);
                    binding.textContent.post(() -> {
                        // Checked again on the UI thread, because a newer tip may start between
                        // posting and running.
                        if (generation == tipsGeneration) {
                            binding.textContent.setText(strShow);
                        }
                    });
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The click listener is set only after typing finishes, and only when a link is
                // present. A thread stopped early by a newer tip returns before reaching this
                // point.
                if (!StringUtils.isEmpty(noMatchTip.getLinkUrl())) {
                    binding.textContent.post(() -> {
                        binding.textContent.setOnClickListener(v -> {
                            StatisticsManager.Builder().send(mActivity, StatisticsEvenMgr.appchat_68, StatisticsManager.addExtParameter("title", tips));
                            ParseScheme.getInstance().parseUrl(mActivity, noMatchTip.getLinkUrl(), noMatchTip.getContent());
                        });
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity. mActivity is later used for the
        // adapter, image loading, requests and the popup.
        mActivity = (Activity) context;
    }

    private void initialView() {
        try {
            mChatPairAdapter = new ChatPairAdapter(mActivity);
            binding.vpCard.setAdapter(mChatPairAdapter);
            binding.vpCard.setPageMargin(ConvertUtils.dp2px(10));
            binding.vpCard.setPageTransformer(true, new CardTransformer());
            binding.vpCard.setAdapter(mChatPairAdapter);
            binding.vpCard.addOnPageChangeListener(new MyOnPagerListener());
            // Picks the initial gender filter once the pager is set up.
            setDefault();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps selectPosition and the "n/total" label in step with swiping.
     */
    private class MyOnPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            try {
                selectPosition = position;
                // Changing pages closes an open filter popup.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (ObjectUtils.isNotEmpty(strangersList)) {
                    binding.txtPairPos.setText(position + 1 + "/" + strangersList.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void setDefault() {
        try {
            // Only logged-in users get a default; otherwise intSex stays 0.
            if (AccountManager.getInstance().isLogin()) {
                String sex = AppSettingUtil.getInstant().readString(SP_SEARCH_SEX);
                // A label saved by setChatSex takes priority. It is mapped back to 1 or 2, and any
                // other text, such as the label for all, maps to 0.
                if (!TextUtils.isEmpty(sex)) {
                    if (sex.equals("男")) {
                        intSex = 1;
                    } else if (sex.equals("女")) {
                        intSex = 2;
                    } else {
                        intSex = 0;
                    }
                    binding.txtChatScreen.setText(sex);
                } else {
                    // With nothing saved, the default is the opposite of the user's own sex: 1
                    // gives 2, 2 gives 1, anything else gives 0. The filter label keeps its layout
                    // text.
                    User user = AccountManager.getInstance().getUser();
                    if (ObjectUtils.isNotEmpty(user)) {
                        int sex1 = user.getSex();
                        if (sex1 == 1) { //男，设置女
                            intSex = 2;

                        } else if (sex1 == 2) {
                            intSex = 1;
                        } else {
                            intSex = 0;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出完善信息的dialog提示框
     */
    private void perfectInformationDialog() {
        try {
            // Saving the flag first means later clickMatchNow calls skip this dialog and search
            // directly.
            AppSettingUtil.getInstant().saveBoolean(KEY_PERFECT_INFORMATION, true);
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_36);
            PerfectInformationDialog perfectInformationDialog = PerfectInformationDialog.newInstance();
            perfectInformationDialog.setBtnClickListener(new PerfectInformationDialog.BtnClickListener() {
                @Override
                public void onPositive() {
                    ChatPerfectingInfoActivity.start(mActivity);
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_37);
                }

                @Override
                public void onNegative() {
                    // Declining to fill in details still runs a search. It builds the same fields
                    // as clickMatchNow but uses this fragment's intSex.
                    SearchInfo searchInfo = new SearchInfo();
                    searchInfo.setCityName(HsRegionManager.getCacheCity());
                    searchInfo.setLineCode(HsRegionManager.getInstance().getLineCode());
                    searchInfo.setSex(intSex);
                    searchInfo.setLongitude(WifiGlobalInfo.getDeviceInfo().getLon());
                    searchInfo.setLatitude(WifiGlobalInfo.getDeviceInfo().getLat());
                    StationBean bean = HsRegionManager.getInstance().getCurMetro();
                    searchInfo.setSiteName(bean != null ? bean.getStatname() : "");
                    viewModel.getChatStrangers(searchInfo);
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_38);
                }
            });
            perfectInformationDialog.show(getChildFragmentManager(), getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置只聊性别
     */
    private void setChatSex(String chatSex, int sex) {
        try {
            // setDefault reads the saved label back when the view is next created. The code is
            // copied into the view model so clickMatchNow sends it.
            AppSettingUtil.getInstant().saveString(SP_SEARCH_SEX, chatSex);
            intSex = sex;
            viewModel.selectMatchGender = intSex;
            binding.txtChatScreen.setText(chatSex);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 筛选
     */
    private long dismissTime;

    private void showSexScreen() {
        try {
            // Tapping the filter while the popup is open closes it instead, so the filter acts as
            // a toggle.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return;
            }
            // When the anchor is tapped while the popup is open, the outside touch dismisses the
            // popup first. This 200 ms window after dismissal stops that same tap from reopening
            // it. dismissTime stays 0 until the first dismissal.
            if (dismissTime != 0 && (System.currentTimeMillis() - dismissTime) < 200) {
                return;
            }
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            @SuppressLint("InflateParams") View popupView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_sex_screen, new RelativeLayout(mActivity), false);
            popupView.findViewById(R.id.layout_screen_all).setOnClickListener(view -> {
                setChatSex("全部", 0);
                popupWindow.dismiss();
            });
            popupView.findViewById(R.id.layout_screen_man).setOnClickListener(view -> {
                setChatSex("男", 1);
                popupWindow.dismiss();
            });
            popupView.findViewById(R.id.layout_screen_female).setOnClickListener(view -> {
                setChatSex("女", 2);
                popupWindow.dismiss();
            });
            popupWindow.setContentView(popupView);
            // Setting a background drawable together with outside-touchable lets touches outside
            // the popup close it.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(() -> dismissTime = System.currentTimeMillis());
            // Drops below the filter label, shifted 40dp left and 5dp down.
            popupWindow.showAsDropDown(binding.txtChatScreen, ConvertUtils.dp2px(-40), ConvertUtils.dp2px(5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
