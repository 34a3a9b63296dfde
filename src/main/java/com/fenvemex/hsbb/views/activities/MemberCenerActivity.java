/*
 * Shows the user's member level, the login days still needed for the next level and the number of
 * free lottery draws, and opens the lottery page when draws are allowed. The level from the
 * launching intent is shown first. Each onResume then asks the server for the level details, and
 * on a success code setUserDate overwrites the texts and turns the lottery row on or off. onClick
 * launches the web page only when that row is clickable and the local user table has at least one
 * row.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.UserDao;
import com.fenvemex.infoflow.web.ActBaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.UserLevelInfo;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request.GetUserLevelDetailInfiRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.melnera.activity.ContentActivity;
import com.fenvemex.hsbb.common.utils.AccountManager;

/**
 * 会员中心
 */
public class MemberCenerActivity extends BaseSlideActivity implements View.OnClickListener {
    private TextView mTxtLevel;
    private TextView mTxtCunulativeTime;
    private TextView mTxtLuckyDraw;
    private TextView mTxtFreeLuckyDraw;
    private RelativeLayout luckDrawLayout;
    /**
     * Read only in onClick, to check that at least one user row is stored locally before the
     * lottery opens.
     */
    private UserDao userDao;
    /**
     * Rebuilt on each lottery click; no other method reads it.
     */
    private String url;

    public MemberCenerActivity() {
        super(R.layout.activity_member_center);
    }

    @Override
    protected void initialView() {
        findViewById(R.id.img_line).setVisibility(View.GONE);
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        luckDrawLayout = findViewById(R.id.luck_draw_layout);
        mTxtLevel = findViewById(R.id.text_level);
        mTxtCunulativeTime = findViewById(R.id.text_cunulative_time);
        mTxtLuckyDraw = findViewById(R.id.text_lucky_draw);
        mTxtFreeLuckyDraw = findViewById(R.id.text_free_draw);
        luckDrawLayout.setOnClickListener(this);
        userDao = DbManager.getDaoSession(this).getUserDao();
        // Shown until the server answers; a missing "level" extra displays "LV 0会员".
        int le = getIntent().getIntExtra("level", 0);
        mTxtLevel.setText("LV " + le + "会员");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen comes to the front, so the level and draw count are fetched
        // again after returning from the lottery page.
        getUserLevel();
    }

    @Override
    protected void installService() {

    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void uninstallBroadcast() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.luck_draw_layout:
                // Clicks are ignored when the DAO is null or the user table is empty; loadAll
                // reads every row just to count them.
                if (userDao != null && userDao.loadAll().size() > 0) {
                    // Appends the ulottery type parameter to the shared activity URL, which is
                    // built with a null argument.
                    url = ActBaseRequest.getUrl(null) + "&type=ulottery";
                    Intent intent = new Intent(this, ContentActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("Que", true);
                    intent.putExtra("titles", "抽奖");
                    startActivity(intent);
                }
                break;
        }
    }

    private void getUserLevel() {

        new GetUserLevelDetailInfiRequest(this).request(new OnResponseListener3<UserLevelInfo>() {
            @Override
            public void onResponse(UserLevelInfo response) {
                // Only code 99 is acted on; any other code, and onError, leave the screen showing
                // its previous values.
                if (response.getCode() == 99) {
                    setUserDate(response);
                }
            }

            @Override
            public void onError(String error) {

            }
        }, AccountManager.getInstance().getUserId());
    }

    /**
     * Expects the response's detail info and its myright part to be non-null, because every line
     * here dereferences them.
     */
    final void setUserDate(final UserLevelInfo userLevelInfo) {
        mTxtLevel.setText("LV " + userLevelInfo.getUserLevelDetailInfo().getLevel() + "会员");
        // Levels 3 and above use the total login days from getNextlday, and lower levels use the
        // consecutive days from getNextcday. For example, level 2 with nextcday 4 shows "…连续登录4天".
        // Level 3 with nextlday 0 leaves the previous text in place.
        if ((userLevelInfo.getUserLevelDetailInfo().getLevel()) >= 3) {
            if (userLevelInfo.getUserLevelDetailInfo().getNextlday() != 0)
                mTxtCunulativeTime.setText("升级到下一级还需要累计登录" + userLevelInfo.getUserLevelDetailInfo().getNextlday() + "天");
        } else {
            if (userLevelInfo.getUserLevelDetailInfo().getNextcday() != 0)
                mTxtCunulativeTime.setText("升级到下一等级还需连续登录" + userLevelInfo.getUserLevelDetailInfo().getNextcday() + "天");
        }

        // With at least one draw the row turns #ffbe22 and clickable. At zero or below it turns
        // #b2b2b2, and setClickable(false) stops onClick from firing. The free-draw count text is
        // written the same way in both branches.
        if (userLevelInfo.getUserLevelDetailInfo().getMyright().getDnum() > 0) {
            mTxtLuckyDraw.setTextColor(Color.parseColor("#ffbe22"));
            luckDrawLayout.setClickable(true);
            mTxtFreeLuckyDraw.setText("升级免费抽奖" + userLevelInfo.getUserLevelDetailInfo().getMyright().getDnum() + "次");
        } else {
            mTxtFreeLuckyDraw.setText("升级免费抽奖" + userLevelInfo.getUserLevelDetailInfo().getMyright().getDnum() + "次");
            mTxtLuckyDraw.setTextColor(Color.parseColor("#b2b2b2"));
            luckDrawLayout.setClickable(false);
        }
    }
}
