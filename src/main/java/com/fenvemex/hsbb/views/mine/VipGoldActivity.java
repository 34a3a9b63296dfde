/*
 * Shows the user's points screen: the total score from AccountManager, a list of point records
 * that VipGoldPresenter fills through its adapter, and sign-in and share buttons that show as done
 * once that task is finished for today. The presenter is created before the views because the list
 * is bound to presenter.myAdapter. onResume recomputes both task buttons from stored settings,
 * then calls presenter.onResume, which reloads the list. Clicks on the exit button, the rules
 * label and the load-more label go to the presenter, while the task buttons get their own
 * listeners.
 */
package com.fenvemex.hsbb.views.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.db.entity.sign.SignInfo;
import com.fenvemex.hsbb.common.event.SkipEvent;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.common.widget.MyListView;
import com.fenvemex.hsbb.interfaces.view.mine.IVipGoldActivity;
import com.fenvemex.hsbb.views.sign.SignActivity;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/*
    VIP积分
 */
public class VipGoldActivity extends HSBaseActivity
        implements View.OnClickListener, IVipGoldActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, which binds the list to the presenter's adapter.
        presenter = new VipGoldPresenter(this);
        initViews();
    }

    private VipGoldPresenter presenter;
    private TextView txtLoadMore;
    private TextView txtTodayGold;
    private TextView txtGoldDetail;
    private TextView txtGoSign;//去签到
    private TextView txtGoShare;//去分享
    private long time, shareTime;


    protected void initViews() {
        TextView title = findViewById(R.id.common_title);
        txtLoadMore = findViewById(R.id.gold_more);
        txtTodayGold = findViewById(R.id.txt_today_gold);
        txtGoSign = findViewById(R.id.txt_go_sign);
        txtGoShare = findViewById(R.id.txt_go_share);
        txtGoldDetail = findViewById(R.id.txt_gold_detail);
        ImageView exitBtn = findViewById(R.id.exit_btn);
        MyListView myListView = findViewById(R.id.gold_listview);
        TextView vipGoldPrice = findViewById(R.id.activity_vip_gold_price);
        exitBtn.setOnClickListener(this);
        title.setText(getString(R.string.bold_title));

        myListView.setAdapter(presenter.myAdapter);
        txtLoadMore.setOnClickListener(this);

        TextView mCommonRightLayout = findViewById(R.id.common_right);
        mCommonRightLayout.setOnClickListener(this);
        mCommonRightLayout.setText(getString(R.string.gold_rule));
        // TextView.setTextSize(float) takes scaled pixels, so this is 12sp.
        mCommonRightLayout.setTextSize(12);

        //设置用户总积分
        if (AccountManager.getInstance().isLogin()) {
            //积分数据初始化
            int userScore = AccountManager.getInstance().getUserScore();
            // A negative score, or a logged-out user, leaves the layout's default text.
            if (userScore >= 0) vipGoldPrice.setText(String.valueOf(userScore));
        }
        // The reference time and the last share time are read here and read again in onResume,
        // so a share saved after the screen was created is seen when the user returns.
        time = System.currentTimeMillis();
        AppSettingUtil.getInstant().readLong("last_sign_curr_time");
        shareTime = AppSettingUtil.getInstant().readLong("last_share_curr_time");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 签到和分享文字显示
        String signData = AppSettingUtil.getInstant().readString("sign_list_data");
        // The sign task counts as done only when stored "sign_list_data" parses to a SignInfo
        // whose timestamp, formatted as yyyy-MM-dd, equals its lastSignDay string; empty data, a
        // null parse or a different day all show the go-sign button.
        if (!TextUtils.isEmpty(signData)) {
            SignInfo signInfo = (SignInfo) JsonBuilder.getObjectFromJsonString(signData, SignInfo.class);
            if (signInfo != null) {
                String mDate = TimeUtils.dateToString(new Date(signInfo.getTimeStamp()), "yyyy-MM-dd");
                // 服务器最后一次签到日期等于当前日期, 表示已签到
                if (mDate.equals(signInfo.getLastSignDay())) {
                    // The done state sets no listener, so a listener attached on an earlier resume
                    // stays active.
                    txtGoSign.setText("");
                    txtGoSign.setBackground(ContextCompat.getDrawable(this, R.drawable.has_complte));
                } else {
                    setSignListener();
                }
            } else {
                setSignListener();
            }
        } else {
            setSignListener();
        }

        // 判断是否已执行分享操作
        time = System.currentTimeMillis();
        shareTime = AppSettingUtil.getInstant().readLong("last_share_curr_time");
        // Share counts as done when the last stored share time falls on the same calendar day as
        // now.
        if (TimeUtils.isSameDate(new Date(time), new Date(shareTime))) {
            txtGoShare.setText("");
            txtGoShare.setBackground(ContextCompat.getDrawable(this, R.drawable.has_complte));
        } else {
            txtGoShare.setText(getString(R.string.go_share));
            txtGoShare.setBackground(ContextCompat.getDrawable(this, R.drawable.gold_detail_btn));
            txtGoShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 去原创分享
                    EventBus.getDefault().post(new SkipEvent("News",null));
                }
            });
        }

        // Runs after the buttons are set; the presenter clears the list and requests the first
        // page again.
        presenter.onResume();
    }

    /**
     * Called on each resume that is not marked as signed, replacing any earlier listener; a tap
     * opens SignActivity.
     */
    private void setSignListener() {
        txtGoSign.setText(getString(R.string.go_sign));
        txtGoSign.setBackground(ContextCompat.getDrawable(VipGoldActivity.this, R.drawable.gold_detail_btn));
        txtGoSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进去签到
                SignActivity.start(VipGoldActivity.this);
            }
        });
    }

    @Override
    public TextView getTxtLoadMore() {
        return txtLoadMore;
    }

    @Override
    public TextView getTodayGoldTxt() {
        return txtTodayGold;
    }

    @Override
    public TextView getTxtGoldDetail() {
        return txtGoldDetail;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_gold;
    }

    @Override
    public void onClick(View view) {
        presenter.onClick(view);
    }

}
