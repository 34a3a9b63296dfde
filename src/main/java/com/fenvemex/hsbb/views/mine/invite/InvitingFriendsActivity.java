/*
 * Shows the invite-a-friend screen. It builds a QR code from the signed-in user's id, encrypted
 * with AESUtils, placed into the invite page address and followed by the current millisecond time.
 * It also offers three share buttons and a rules link in the title bar. This activity is the
 * single click listener for all of them, and onClick routes by view id. A click either opens the
 * rules page in CommonH5Activity, or picks a SHARE_MEDIA target, records a statistics event,
 * rebuilds the invite address the same way and hands it to ShareManager. userId is read once in
 * initialView and reused by onClick, so initialView has to run before any click.
 */
package com.fenvemex.hsbb.views.mine.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.share.ShareManager;
import com.fenvemex.hsbb.common.utils.AESUtils;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.QRCodeUtils;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InvitingFriendsActivity extends HSBaseActivity implements View.OnClickListener{
    private ImageView imgInvite;
    private TextView mShareWeixin;
    private TextView mShareQuan;
    private TextView mShareQq;
    /**
     * Set in initialView from AccountManager's current user and reused by every share in onClick.
     */
    private String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inviting_friends;
    }



    /**
     * Fills the title bar, builds the QR image, then registers this activity as the click handler
     * for the share buttons.
     */
    private void initialView() {
        setCommonBackTitle(0, getString(R.string.mine_item_invite));
        // The shared title bar's right-hand text view is reused as the rules link. Making it
        // visible and setting this activity as its listener lets onClick handle R.id.common_right.
        TextView rightView = findViewById(R.id.common_right);
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(getString(R.string.mine_inviting_friends_rules));
        rightView.setOnClickListener(this);

        imgInvite = findViewById(R.id.img_invite);//邀请好友
        mShareWeixin = findViewById(R.id.share_weixin);//微信
        mShareQuan = findViewById(R.id.share_quan);//朋友圈
        mShareQq = findViewById(R.id.share_qq);//qq

       // 生成二维码图片

            userId = AccountManager.getInstance().getUser().getUserId();
            // The timestamp is taken when the screen is created, so the QR content ends in
            // "&time=" followed by that moment's milliseconds and differs each time the screen is
            // opened.
            long time = System.currentTimeMillis();
            String encrypt = AESUtils.encrypt("YOUR_AES_KEY", userId);
            String inviteUrl = "http://files.example/uploads/app/AppH5/redPacket4New/index.html?userId=" + encrypt;
            String url = inviteUrl + "&time=";
            // Encodes the full link, time included, into a 280 by 280 bitmap.
            Bitmap bitmapInvite = QRCodeUtils.generateBitmap(url + time, 280, 280);
            imgInvite.setImageBitmap(bitmapInvite);

            mShareWeixin.setOnClickListener(this);
            mShareQuan.setOnClickListener(this);
            mShareQq.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Stays null for the rules link, so that case leaves the switch with break and the share
        // block below is skipped; only the three share ids set a value.
        SHARE_MEDIA share_media = null;
        switch (v.getId()) {
            case R.id.common_right:
                String rule = "http://files.example/uploads/app/AppH5/redPacket4New/rules_invite.html";
                String title = getResources().getString(R.string.mine_inviting_friends_rules);
                CommonH5Activity.goToThisAct(this, rule, title);
                break;
            case R.id.share_weixin://微信好友
                share_media = SHARE_MEDIA.WEIXIN;
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appshare_01);
                break;
            case R.id.share_quan://微信朋友圈
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appshare_02);
                break;
            case R.id.share_qq://qq
                share_media = SHARE_MEDIA.QQ;
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appshare_04);
                break;
            // Clicks from any other view return here, before any share or statistics work.
            default:
                return;

        }
        // Reached with a non-null target only after one of the three share buttons, whose
        // statistics event has already been sent above.
        if (share_media != null) {
            try {
                String title = getString(R.string.text_inviting_friends_share_title);
                String contextText = "";
                // A fresh timestamp is taken for each share, so the shared link differs from the
                // one in the QR image and from earlier shares.
                long time = System.currentTimeMillis();
                String encrypt = AESUtils.encrypt("YOUR_AES_KEY", userId);
                String inviteUrl = "http://files.example/uploads/app/AppH5/redPacket4New/index.html?userId=" + encrypt;
                String url = inviteUrl + "&time=";
                String shareUrl = url + time;
                String thumbPath = "";
                String thumbUrl = "";
                String articelCode = "";

                // Only the title, the link and the target platform carry values; the content,
                // thumbnail and article code arguments are empty strings and the last argument is
                // null.
                ShareManager.getInstance().directShare(this, title, contextText, shareUrl, thumbPath, thumbUrl, articelCode, share_media, null);
                StatisticsManager.infoLog(InvitingFriendsActivity.class.getSimpleName() + "-onClick", "title:" + title + " contextText:" + contextText + " url:" + "http://files.example/uploads/app/AppH5/redPacket4New/index.html?userId=" +
                        " thumbUrl:" + thumbUrl + " media:" + share_media +
                        " articleCode:" + articelCode);
                // Clears ShareManager's static mShareing flag right after directShare returns.
                ShareManager.mShareing = false;
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
        }

    }


    /**
     * Starts this screen with a plain Intent and no extras; the user id comes from AccountManager
     * instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InvitingFriendsActivity.class);
        context.startActivity(intent);
    }
}
