/*
 * Shows the user's member level number fetched from the server and offers a lottery link that
 * opens the web lottery page. initialView binds the views and sends the level request once, so the
 * number is not fetched again when the screen is resumed. The link opens the page on every tap,
 * with no check of stored user rows or draw count.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.infoflow.web.ActBaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.UserLevelInfo;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request.GetUserLevelDetailInfiRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.melnera.activity.ContentActivity;
import com.fenvemex.hsbb.common.utils.AccountManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MemberLevelDetailActivity extends BaseSlideActivity implements View.OnClickListener {
    private TextView mTxtMemberLevel;
    private TextView mTxtMemberLevelTime;
    private TextView mTxtLuckDraw;
    private TextView mTxtLuckDrawNum;
    /**
     * Rebuilt on each lottery tap; no other method reads it.
     */
    private String url;
    private RelativeLayout luckDrawLayout;
    public MemberLevelDetailActivity(){
        super(R.layout.activity_member_level_detail);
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
        mTxtMemberLevelTime = findViewById(R.id.text_member_time);
        mTxtMemberLevel = findViewById(R.id.text_member_level);
        luckDrawLayout = findViewById(R.id.luck_draw_layout);
        mTxtLuckDraw = findViewById(R.id.text_choujing);
        mTxtLuckDrawNum = findViewById(R.id.text_luck_draw_num);
        // The listener is on the text view, not on luckDrawLayout, so only taps on the text itself
        // open the lottery.
        mTxtLuckDraw.setOnClickListener(this);
        // Sent after the views are bound, because the response callback writes to mTxtMemberLevel.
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
            case R.id.text_choujing:
                // Same URL and extras as the member center's lottery row: the shared base URL plus
                // the ulottery type.
                url = ActBaseRequest.getUrl(null) + "&type=ulottery";
                Intent intent = new Intent(this, ContentActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("Que", true);
                intent.putExtra("titles", "抽奖");
                startActivity(intent);
                break;
        }
    }

    private void getUserLevel() {
        new GetUserLevelDetailInfiRequest(this).request(new OnResponseListener3<UserLevelInfo>() {
            @Override
            public void onResponse(UserLevelInfo response) {
                // Only code 99 updates the text, and only with the bare level number. Other codes
                // and onError leave the layout's default text.
                if (response.getCode() == 99) {
                    mTxtMemberLevel.setText(response.getUserLevelDetailInfo().getLevel() + "");
                }
            }

            @Override
            public void onError(String error) {

            }
        }, AccountManager.getInstance().getUserId());
    }

    /**
     * Treats time as seconds since the epoch; for example, 90 becomes 90000 ms before it is
     * formatted as year, month, day, hour and minute in the device's default time zone.
     */
    private String getTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return format.format(new Date(time * 1000L));
    }
}
