/*
 * Shows the reading sign-in page, whose data and ad work are delegated to SignActivityPresenter.
 * The presenter receives resume and start callbacks and reports back through the ISignActivity
 * methods, which update the VIP button and the sign count. A login event received over EventBus
 * makes the presenter reload the sign list. If the page was opened from HSMainActivity, closing it
 * stores a per-user timestamp, and that flag is passed to the presenter through fromMain().
 */
package com.fenvemex.hsbb.views.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsad.HSDataAD;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.comm.GotoDuibaTool;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.db.entity.sign.SignObj;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.databinding.ActivitySignBinding;
import com.fenvemex.hsbb.events.LoginStatusEvent2;
import com.fenvemex.hsbb.interfaces.view.ISignActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.novel.ReadFragmentActivity;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读签到
 */
public class SignActivity extends HSBaseActivity implements View.OnClickListener, ISignActivity {
    /**
     * Static listener slot set through setClickColseBtnListener; it outlives any single instance
     * of the activity.
     */
    public static ClickColseBtnListener clickColseBtnListener;
    ActivitySignBinding signBinding;
    private boolean fromMain;
    private SignActivityPresenter mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null check guards against initViews having failed inside its try block, which leaves the
        // presenter unset.
        if(mPresenter != null)
            mPresenter.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(mPresenter != null)
            mPresenter.onStart();
    }

    @Override
    public void showTitleTop(String titleText) {

    }

    protected void initViews() {
        try {
            // baseBinding is cast to this layout's binding type; a mismatch throws and is caught
            // below, leaving the later views unwired.
            signBinding = (ActivitySignBinding) (baseBinding);
            fromMain = getIntent().getBooleanExtra("fromMainAcivity", false);
            // Registration here pairs with the unregister in onDestroy; onMessageEvent needs a
            // presenter, so it should stay after registration only if the presenter creation below
            // still succeeds.
            EventBus.getDefault().register(this);
            mPresenter = new SignActivityPresenter(this, 1);
            findViewById(R.id.btn_sign_rule).setOnClickListener(this);
            signBinding.textSuccessTip.setOnClickListener(this);

            findViewById(R.id.btn_close).setOnClickListener(v -> finish());

            // The adapter is taken from the presenter before initSignAd, so the presenter can
            // attach ad content to the same list.
            signBinding.signRecyclerView.setAdapter(mPresenter.mAdapter);
            mPresenter.initSignAd(signBinding.signRecyclerView);

            // With 12 spans, positions 0 to 3 take 3 spans each and fill one row of four, while
            // every later item takes 4 spans, giving rows of three.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 12);
            signBinding.signRecyclerView.setLayoutManager(mLayoutManager);
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < 4) {
                        return 3;
                    } else {
                        return 4;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStatusEvent2 event) {
        //登录成功后获取数据
        mPresenter.getSignLst(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The key combines the current user id with a fixed suffix, so each user has a separate
        // last-shown time.
        if (fromMain) {
            AppSettingUtil.getInstant().saveLong(AccountManager.getInstance().getUserId() + "needShowSignDialog", System.currentTimeMillis());
        }
        EventBus.getDefault().unregister(SignActivity.this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SignActivity.class);
        // The flag is true only when the caller is HSMainActivity; onDestroy and fromMain() read
        // it.
        intent.putExtra("fromMainAcivity", (context instanceof HSMainActivity));
        context.startActivity(intent);
    }

    @Override
    public void updateGetVipBtn(boolean flag, HSDataAD dataAD, SignObj signObj, String sign) {
        signBinding.btnGetVip.setText(sign);
        signBinding.btnGetVip.setEnabled(flag);
        // A click listener is attached only when the button is enabled, so a disabled button keeps
        // whatever listener it had before.
        if (flag) {
            signBinding.btnGetVip.setOnClickListener((View v) -> {
                try {
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsign_17);
                    // Without an ad, urlType 6 goes to GotoDuibaTool and any other type goes to
                    // ParseScheme; with an ad, the ad handles the click. Either way the page then
                    // closes.
                    if (dataAD == null) {
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsign_06);
                        if (signObj.getUrlType() == 6) {
                            GotoDuibaTool.gotoDuiba(SignActivity.this, signObj.getLinkUrl());
                        } else {
                            ParseScheme.getInstance().parseUrl(SignActivity.this, signObj.getLinkUrl(), "", NewsPageWLActivity.SOURCE_TYPE_DEFAULT);
                        }
                    } else {
                        dataAD.onClick(signBinding.btnGetVip);
                    }

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void todaySign(boolean fromVideoOrTask, int signCount, String data) {
        // The success tip is shown only for video or task sign-ins that carry non-empty text; the
        // sign total is updated in every case.
        if (fromVideoOrTask && !StringUtils.isEmpty(data)) {
            signBinding.textSuccessTip.setVisibility(View.VISIBLE);
            signBinding.textSuccessTip.setText(data);
        }
        if (signBinding.textSignTotal != null)
            signBinding.textSignTotal.setText(String.format(getString(R.string.sign_sign_total), signCount));
    }

    @Override
    public boolean fromMain() {
        return fromMain;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_rule:
                CommonH5Activity.goToThisAct(this, "http://cms.example/uploads/html/rules.html", getString(R.string.sign_title_rule));
                finish();
                break;
            case R.id.text_success_tip://阅读坚持返回阅读界面
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsign_18);
                // Sends the reader back to ReadFragmentActivity with the argument "1", then closes
                // this page.
                ReadFragmentActivity.start(SignActivity.this, "1");
                finish();
                break;

        }
    }

    /**
     * Overwrites the shared static listener, so only the most recently set listener is kept.
     */
    public static void setClickColseBtnListener(ClickColseBtnListener clickColseBtnListener) {
        SignActivity.clickColseBtnListener = clickColseBtnListener;
    }

    public interface ClickColseBtnListener {
        void clickClose(View view);
    }
}
