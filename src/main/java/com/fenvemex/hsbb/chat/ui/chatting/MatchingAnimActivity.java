/*
 * Reads a JSON list of strangers from the launch intent, shows each avatar as a round image in one
 * of eight head slots with a placeholder chosen by gender, then starts eight staggered, endlessly
 * pulsing scale animations on the picture views. start() packs the JSON under STRANGERS_DATA,
 * initialView parses it and calls gather, and gather calls initChatGif once per slot. Each started
 * AnimatorSet is kept in animatorSets so that onDestroy can cancel it. The back button routes to
 * the main screen and finishes this one.
 */
package com.fenvemex.hsbb.chat.ui.chatting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.entity.Stranger;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 匹配动画
 */
public class MatchingAnimActivity extends HSBaseActivity implements View.OnClickListener {

    /**
     * Extra key that start() writes the JSON string under and initialView reads it back from.
     */
    public static final String STRANGERS_DATA = "strangers_data";

    private ImageView imgPictureOne;
    private ImageView imgPictureTwo;
    private ImageView imgPictureThree;
    private ImageView imgPictureFour;
    private ImageView imgPictureFive;
    private ImageView imgPictureSix;
    private ImageView imgPictureSeven;
    private ImageView imgPictureEight;
    /**
     * Avatar views in slot order one to eight; stranger i in the parsed list is drawn into
     * imgHead.get(i).
     */
    private ArrayList<ImageView> imgHead = new ArrayList<>();
    /**
     * Every AnimatorSet started by initChatGif; they repeat forever, so onDestroy must cancel
     * them.
     */
    private final List<AnimatorSet> animatorSets = new ArrayList<>();

    private RelativeLayout layoutPictureOne;
    private RelativeLayout layoutPictureTwo;
    private RelativeLayout layoutPictureThree;
    private RelativeLayout layoutPictureFour;
    private RelativeLayout layoutPictureFive;
    private RelativeLayout layoutPictureSix;
    private RelativeLayout layoutPictureSeven;
    private RelativeLayout layoutPictureEight;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_matching_animation;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialView();
        //标题栏颜色
        if (StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent));
        }

        // Sends the appchat_10 statistics event each time the activity is created.
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_10);
    }


    private void initialView() {
        try {
            ((ImageView) findViewById(R.id.common_back)).setOnClickListener(this);
            imgPictureOne = findViewById(R.id.img_picture_one);
            imgPictureTwo = findViewById(R.id.img_picture_two);
            imgPictureThree = findViewById(R.id.img_picture_three);
            imgPictureFour = findViewById(R.id.img_picture_four);
            imgPictureFive = findViewById(R.id.img_picture_five);
            imgPictureSix = findViewById(R.id.img_picture_six);
            imgPictureSeven = findViewById(R.id.img_picture_seven);
            imgPictureEight = findViewById(R.id.img_picture_eight);
            ImageView imgHeadPortraitOne = findViewById(R.id.img_head_portrait_one);
            ImageView imgHeadPortraitTwo = findViewById(R.id.img_head_portrait_two);
            ImageView imgHeadPortraitThree = findViewById(R.id.img_head_portrait_three);
            ImageView imgHeadPortraitFour = findViewById(R.id.img_head_portrait_four);
            ImageView imgHeadPortraitFive = findViewById(R.id.img_head_portrait_five);
            ImageView imgHeadPortraitSix = findViewById(R.id.img_head_portrait_six);
            ImageView imgHeadPortraitSeven = findViewById(R.id.img_head_portrait_seven);
            ImageView imgHeadPortraitEight = findViewById(R.id.img_head_portrait_eight);

            layoutPictureOne = findViewById(R.id.layout_picture_one);
            layoutPictureTwo = findViewById(R.id.layout_picture_two);
            layoutPictureThree = findViewById(R.id.layout_picture_three);
            layoutPictureFour = findViewById(R.id.layout_picture_four);
            layoutPictureFive = findViewById(R.id.layout_picture_five);
            layoutPictureSix = findViewById(R.id.layout_picture_six);
            layoutPictureSeven = findViewById(R.id.layout_picture_seven);
            layoutPictureEight = findViewById(R.id.layout_picture_eight);
            imgHead.add(imgHeadPortraitOne);
            imgHead.add(imgHeadPortraitTwo);
            imgHead.add(imgHeadPortraitThree);
            imgHead.add(imgHeadPortraitFour);
            imgHead.add(imgHeadPortraitFive);
            imgHead.add(imgHeadPortraitSix);
            imgHead.add(imgHeadPortraitSeven);
            imgHead.add(imgHeadPortraitEight);
            // With no extras at all the activity finishes at once; with extras but an empty or
            // null parsed list, no avatars are loaded and gather is never called.
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                String data = bundle.getString(STRANGERS_DATA);
                List<Stranger> strangerList = JsonBuilder.getObjectLstFromJsonString(data, Stranger.class);
                if (ObjectUtils.isNotEmpty(strangerList)) {
                    // A list longer than eight reaches imgHead.get(8) and throws; the outer catch
                    // swallows it, the first eight avatars keep their images and gather is
                    // skipped.
                    for (int i = 0; i < strangerList.size(); i++) {
                        String url = strangerList.get(i).getAvatar();
                        setPlaceholderImage(strangerList.get(i).getGender(), url, imgHead.get(i));
                    }
                    // All eight slots animate even when fewer strangers were parsed, e.g. three
                    // strangers fill heads one to three while all eight picture layouts still
                    // appear.
                    gather();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 匹配动图
     */
    private void initMatchAnimGif() {
    }


    private void setPlaceholderImage(int gender, String resUrl, ImageView view) {

        try {
            // Gender 1 uses the male icon as placeholder, 2 the female icon, and any other value
            // the default head image.
            if (gender == 1) {
                ImageLoader.loadRoundImage(this, resUrl, view, R.drawable.icon_chat_sex_man);
            } else if (gender == 2) {
                ImageLoader.loadRoundImage(this, resUrl, view, R.drawable.icon_chat_sex_female);
            } else {
                ImageLoader.loadRoundImage(this, resUrl, view, R.drawable.app_head_big_img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the data string through unchanged as an extra; any failure to start is printed and
     * also sent to StatisticsManager.errorLog.
     */
    public static void start(Context context, String data) {
        try {
            Intent intent = new Intent(context, MatchingAnimActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(STRANGERS_DATA, data);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    private void gather() {
        try {
            initMatchAnimGif();
            // Start delays are in milliseconds and stagger the reveals from 750 to 2500; slots
            // five and six share 2000 and so appear together.
            initChatGif(imgPictureOne, 750, layoutPictureOne);
            initChatGif(imgPictureTwo, 1000, layoutPictureTwo);
            initChatGif(imgPictureThree, 1250, layoutPictureThree);
            initChatGif(imgPictureFour, 1750, layoutPictureFour);
            initChatGif(imgPictureFive, 2000, layoutPictureFive);
            initChatGif(imgPictureSix, 2000, layoutPictureSix);
            initChatGif(imgPictureSeven, 2250, layoutPictureSeven);
            initChatGif(imgPictureEight, 2500, layoutPictureEight);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pulses imageView between 95% and full scale, and makes layout visible when the pulse first
     * starts, after delay has elapsed.
     */
    private void initChatGif(ImageView imageView, long delay, final RelativeLayout layout) {
        try {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.950F, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.950F, 1);
            AnimatorSet animatorSet = new AnimatorSet();//组合动画
            // The set's duration overrides each child's, so every half cycle (shrink or grow)
            // lasts 600 ms.
            animatorSet.setDuration(600);

            // With INFINITE repeat and REVERSE mode each scale swings 0.95 to 1 and back without
            // end, so the set never finishes on its own.
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleX.setRepeatMode(ValueAnimator.REVERSE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatMode(ValueAnimator.REVERSE);

            // AccelerateInterpolator(2) maps progress t to t^4; halfway through a 600 ms half
            // cycle the scale has moved only 1/16 of its range, from 0.95 to about 0.953.
            animatorSet.setInterpolator(new AccelerateInterpolator(2));
            animatorSet.setStartDelay(delay);

            animatorSet.play(scaleX).with(scaleY);//两个动画同时开始
            // The listener sits on scaleX, not on the set; its onAnimationStart fires once the
            // start delay has passed, so that is when the layout becomes visible.
            scaleX.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    layout.setVisibility(View.VISIBLE);
                }
            });
            animatorSet.start();
            // Stored only after start() succeeds; an exception earlier in this method leaves the
            // set untracked and unstarted.
            animatorSets.add(animatorSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the infinite repeats so that they no longer drive this activity's views
        // after it is destroyed; the list is then cleared.
        for (AnimatorSet set : animatorSets) {
            set.cancel();
        }
        animatorSets.clear();
        super.onDestroy();
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Back opens the "/app/HSMainActivity" route through ARouter and then finishes this
        // screen, rather than only popping it.
        if (v.getId() == R.id.common_back) {
            ARouter.getInstance().build("/app/HSMainActivity").navigation();
            finish();
        }
    }
}
