/*
 * Shows a user's profile page for the id passed in the TARGET_ID extra. onCreate binds the views,
 * reads the extras, and sets a blurred default background. onResume fetches the user info again
 * every time the page returns to the front. The page is treated as the user's own when the
 * logged-in uid equals the target id. Only in that case is a settings button shown, and it leads
 * to the account profile. The avatar and blurred background are then chosen from the sex the
 * server returns.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ImageUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.request.ChatUserinfoRequest;
import com.fenvemex.hsbb.chat.request.SendBarragemsgRequest;
import com.fenvemex.hsbb.chat.views.DrawableTextSpan;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBarrage;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.entity.Barrage;
import com.fenvemex.hsbb.common.entity.BarrageDataBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.Utils;
import com.fenvemex.hsbb.common.widget.RoundImageView;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChatUserCenterActivity extends HSBaseActivity implements View.OnClickListener {
    /**
     * 目标 Id
     */
    public static final String TARGET_ID = "targetId";
    public static final String TAG = "ChatUserCenterActivity";
    private String mTargetId;
    private TextView btnRightSet;
    private ImageView imgBg;
    // The title layout's back arrow (common_back) is the TextView that HSBaseActivity styles.
    private TextView imgBack;
    //头像
    private RoundImageView sdwUserIcon;
    private TextView txtNickName, txtAge, txtIntroduce, txtHobby, btnSend, btnGoChat;
    private LinearLayout linBtns;
    //是否是本人
    private boolean isMySelf;
    //当前登录用户id
    private String myUid;
    //对方的用户id
    private String targetUserId;
    private String headUrl;
    /**
     * Filled only by a successful reply in requestData; loadHeadBySex reads its sex.
     */
    BarrageDataBean userData;
    List<Barrage> barrages = new ArrayList<>();
    int barrageIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_usercenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initata();
        initListener();
    }

    private void initView() {
        setCommonBackTitle(8, "个人中心", true);
        btnRightSet = findViewById(R.id.common_right);
        btnRightSet.setOnClickListener(this);

        imgBg = findViewById(R.id.img_bg);
        imgBack = findViewById(R.id.common_back);

        sdwUserIcon = findViewById(R.id.sdw_user_icon);
        txtNickName = findViewById(R.id.txt_nike_name);
        txtAge = findViewById(R.id.txt_age);
        txtIntroduce = findViewById(R.id.txt_intrduce);
        txtHobby = findViewById(R.id.txt_hobby);
        btnSend = findViewById(R.id.txt_send_bullet_screen);
        btnGoChat = findViewById(R.id.txt_go_chat);
        linBtns = findViewById(R.id.lin_btn);
    }

    private void initata() {
        // The "way" extra comes from start and defaults to 0; it is only sent as a statistics
        // parameter.
        int way = getIntent().getIntExtra("way", 0);
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_34, StatisticsManager.addExtParameter("way", String.valueOf(way)));
        mTargetId = getIntent().getStringExtra(TARGET_ID);
        // When no one is logged in myUid stays null, so the check below fails and isMySelf is
        // false.
        if (AccountManager.getInstance().isLogin()) {
            myUid = AccountManager.getInstance().getUser().getUid();
        }
        // The settings button is shown, with its icon set, only on one's own page; on other users'
        // pages it is GONE.
        if (!TextUtils.isEmpty(myUid) && myUid.equals(mTargetId)) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_my_setting);
            btnRightSet.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            isMySelf = true;
            btnRightSet.setVisibility(View.VISIBLE);
        } else {
            isMySelf = false;
            btnRightSet.setVisibility(View.GONE);
        }
        // requireNonNull throws at once if the default head drawable cannot be loaded; the blurred
        // bitmap is a placeholder until requestData answers.
        Bitmap bitmap = ImageUtils.drawable2Bitmap(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.app_head_big_img)));
        imgBg.setImageBitmap(ImageUtils.renderScriptBlur(bitmap, 5));
    }

    /**
     * Called from onResume, so returning from the account settings reloads the profile.
     */
    private void requestData() {
        ChatUserinfoRequest chatUserinfoRequest = new ChatUserinfoRequest(this);
        chatUserinfoRequest.addParams(mTargetId);
        chatUserinfoRequest.post(HSCMSBarrage.class, new CMSRequestBase.CMSRequestListener<HSCMSBarrage>() {
            @Override
            public void onReponseSuccess(HSCMSBarrage bris) {
                // The avatar changes only when the reply succeeds, has code 0 and carries data;
                // otherwise the current images are kept.
                if (bris.isSuccess()) {
                    if (bris.getResultCode() == 0 && bris.getData() != null) {
                        userData = bris.getData();
                        loadHeadBySex();
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSBarrage bris) {
                // On a failed request only the avatar is reset to the default head; the background
                // stays as it was.
                sdwUserIcon.setImageResource(R.drawable.app_head_big_img);
            }
        });
    }

    /**
     * Maps sex 1 and 2 to their icons; any other value, such as 0, falls back to the default head
     * image.
     */
    private int getDrawableIdBySex(int sex) {
        if (sex == 1) {
            return R.drawable.icon_chat_sex_man;
        } else if (sex == 2) {
            return R.drawable.icon_chat_sex_female;
        }
        return R.drawable.app_head_big_img;
    }

    private void loadHeadBySex() {
        int redId = getDrawableIdBySex(userData.sex);
        sdwUserIcon.setImageResource(redId);
        // The same resource is decoded to a Bitmap because the blur works on bitmaps, not on
        // resource ids; radius 5 is within the blur's allowed range of up to 25.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), redId);
        imgBg.setImageBitmap(ImageUtils.renderScriptBlur(bitmap, 5));
    }

    private void sendBarragemsgRequest(String msgContent) {
        SendBarragemsgRequest request = new SendBarragemsgRequest(this);
        request.addParams(targetUserId, msgContent);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            // A success toast appears only when the reply reports success; failures show nothing.
            @Override
            public void onReponseSuccess(HSCMSBase bris) {
                if (bris.isSuccess()) {
                    Utils.shortToast(ChatUserCenterActivity.this, "发送成功");
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase bris) {

            }
        });
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnGoChat.setOnClickListener(this);
        sdwUserIcon.setOnClickListener(this);
    }

    /**
     * 带图标的文字片段
     */
    private SpannableStringBuilder createSpannable(Drawable icon, String content, int textSize) {
        // The content gets nine spaces before it and two after, and the span is set over the whole
        // padded string. The padding is therefore part of the text the span covers.
        SpannableStringBuilder builder = new SpannableStringBuilder("         " + content + "  ");
        DrawableTextSpan span = new DrawableTextSpan(icon, content, textSize, ContextCompat.getColor(this, R.color.white));
        builder.setSpan(span, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void onClick(View v) {
        // initListener replaces the title's back listener, so the back arrow finishes here.
        if (v == imgBack) {
            finish();
        } else if (v == btnGoChat) {
            ChatActivity.startChatDetailActivity(this, mTargetId, mTargetId, targetUserId, "YOUR_JMESSAGE_APP_KEY");
        } else if (v == btnRightSet) {
            // The settings of one's own page: the account's profile (name, signature, sex,
            // birthday, hobbies), which the app routes as /app/AccountActivity.
            ARouter.getInstance().build("/app/AccountActivity").navigation(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    boolean paused;

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Starts this page for a target id; the way value is only reported in the statistics event
     * sent from initata.
     */
    public static void start(Context context, String targetId, int way) {
        Intent intent = new Intent(context, ChatUserCenterActivity.class);
        intent.putExtra(TARGET_ID, targetId);
        intent.putExtra("way", way);
        context.startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
