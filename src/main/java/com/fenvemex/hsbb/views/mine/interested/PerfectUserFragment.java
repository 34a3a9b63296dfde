/*
 * Fragment form of the sex and age-group picker, using the same view ids and the same codes (0 and
 * 1 for sex, 2 to 9 for age). It handles its own clicks without a presenter: each tap repaints the
 * highlight and records a stored value in userInfo. The next button and saveInfo both write the
 * selection as JSON to app settings under SP_USER_SEX_AGE, provided both parts are chosen. The
 * next button does not navigate anywhere. The styling methods need the Context saved in onAttach,
 * so they only work while the fragment is attached.
 */
package com.fenvemex.hsbb.views.mine.interested;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.PersonalityUserInfo;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

/**
 * The selection lives in this fragment rather than in a presenter, so clearing the highlight and
 * storing the value happen in the same onClick.
 */
public class PerfectUserFragment extends Fragment implements View.OnClickListener{


    /*
     * 男生
     * */
    LinearLayout manLayout;
    /*
     * 女生
     * */
    LinearLayout womanLayout;

    /**
     * 学生
     */
    TextView ageButton1;

    /**
     * 青年（男）
     */
    TextView ageButton2;
    /**
     * 青年（女）
     */
    TextView ageButton3;
    /**
     * 中年（男）
     */
    TextView ageButton4;
    /**
     * 中年（女）
     */
    TextView ageButton5;

    /**
     * 熟年（男）
     */
    TextView ageButton6;
    /**
     * 熟年（女）
     */
    TextView ageButton7;

    /**
     * 老人
     */
    TextView ageButton8;

    /**
     * A tap here saves the selection once both parts are chosen; nothing else happens on that tap.
     */
    TextView nextButton;
    /**
     * Icon and label pairs for the two sex options, restyled together by setChooseSexIconStatus.
     */
    private ImageView imgMan;
    private ImageView imgWoman;
    private TextView txtMan;
    private TextView txtWoman;

    /*
     * 表示点击的是男
     * */
    public static final int PERSONALITYMAN = 0;
    /*
     * 表示点击的是女
     * */
    public static final int PERSONALITYWOMAN = 1;

    /**
     * 选择年龄段 学生
     */
    public static final int PERSONALITYAGE1 = 2;
    /**
     * 选择年龄段 青年（男）
     */
    public static final int PERSONALITYAGE2 = 3;
    /**
     * 选择年龄段 青年（女）
     */
    public static final int PERSONALITYAGE3 = 4;
    /**
     * 选择年龄段 中年（男）
     */
    public static final int PERSONALITYAGE4 = 5;
    /**
     * 选择年龄段 中年（女）
     */
    public static final int PERSONALITYAGE5 = 6;

    /**
     * 选择年龄段 熟年（男）
     */
    public static final int PERSONALITYAGE6 = 7;
    /**
     * 选择年龄段 熟年（女）
     */
    public static final int PERSONALITYAGE7 = 8;

    /**
     * 选择年龄段 老人
     */
    public static final int PERSONALITYAGE8 = 9;

    /**
     * Preference key that both onClick and saveInfo use for the JSON holding sex and age level.
     * Each save overwrites the previous value.
     */
    public static String SP_USER_SEX_AGE = "user_sex_age";

    public static String SP_USER_INTEREST = "user_interest";
    /**
     * Assigned in onAttach and used for every color lookup in the two styling methods.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The selection in progress. Both save paths treat a sex or age level of 0 as not chosen,
     * which is why the stored values are offset so a real choice is never 0.
     */
    private PersonalityUserInfo userInfo = new PersonalityUserInfo();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_user_info, container, false);


        // Lookups go through the freshly inflated root, because the fragment's own view is not
        // available until onCreateView returns.
        manLayout = v.findViewById(R.id.layout_man);
        womanLayout = v.findViewById(R.id.layout_woman);
        ageButton1 = v.findViewById(R.id.btn_age1);
        ageButton2 = v.findViewById(R.id.btn_age2);
        ageButton3 = v.findViewById(R.id.btn_age3);
        ageButton4 = v.findViewById(R.id.btn_age4);
        ageButton5 = v.findViewById(R.id.btn_age5);
        ageButton6 = v.findViewById(R.id.btn_age6);
        ageButton7 = v.findViewById(R.id.btn_age7);
        ageButton8 = v.findViewById(R.id.btn_age8);
        nextButton = v.findViewById(R.id.txt_basic_next);

        imgMan = v.findViewById(R.id.img_man);
        imgWoman = v.findViewById(R.id.img_woman);
        txtMan = v.findViewById(R.id.text_man);
        txtWoman = v.findViewById(R.id.text_woman);

        initListener();

        // Sent each time the fragment's view is created, so a recreated view reports again.
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_26);

        return v;
    }

    /**
     * The fragment is the single listener for all eleven clickable views; onClick tells them apart
     * by view id.
     */
    private void initListener() {
        manLayout.setOnClickListener(this);
        womanLayout.setOnClickListener(this);
        ageButton1.setOnClickListener(this);
        ageButton2.setOnClickListener(this);
        ageButton3.setOnClickListener(this);
        ageButton4.setOnClickListener(this);
        ageButton5.setOnClickListener(this);
        ageButton6.setOnClickListener(this);
        ageButton7.setOnClickListener(this);
        ageButton8.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_man:
                setChooseSexIconStatus(PERSONALITYMAN);
                // Sex is stored as code plus one, so man is 1 and woman is 2, which keeps 0 free
                // to mean no choice.
                userInfo.setSex(PERSONALITYMAN+1);
                break;

            case R.id.layout_woman:
                setChooseSexIconStatus(PERSONALITYWOMAN);
                userInfo.setSex(PERSONALITYWOMAN+1);
                break;
            case R.id.btn_age1:
                setChooseAgeIconStatus(PERSONALITYAGE1);
                // The age level is code minus PERSONALITYAGE2 plus 2, which is code minus 1. For
                // example, btn_age1 (code 2) stores 1 and btn_age8 (code 9) stores 8, so a chosen
                // level is never 0.
                userInfo.setAgeLevel(PERSONALITYAGE1-PERSONALITYAGE2+2);
                break;
            case R.id.btn_age2:
                setChooseAgeIconStatus(PERSONALITYAGE2);
                userInfo.setAgeLevel(PERSONALITYAGE2-PERSONALITYAGE2+2);
                break;

            case R.id.btn_age3:
                setChooseAgeIconStatus(PERSONALITYAGE3);
                userInfo.setAgeLevel(PERSONALITYAGE3-PERSONALITYAGE2+2);
                break;
            case R.id.btn_age4:
                setChooseAgeIconStatus(PERSONALITYAGE4);
                userInfo.setAgeLevel(PERSONALITYAGE4-PERSONALITYAGE2+2);
                break;
            case R.id.btn_age5:
                setChooseAgeIconStatus(PERSONALITYAGE5);
                userInfo.setAgeLevel(PERSONALITYAGE5-PERSONALITYAGE2+2);
                break;
            case R.id.btn_age6:
                setChooseAgeIconStatus(PERSONALITYAGE6);
                userInfo.setAgeLevel(PERSONALITYAGE6-PERSONALITYAGE2+2);
                break;
            case R.id.btn_age7:
                setChooseAgeIconStatus(PERSONALITYAGE7);
                userInfo.setAgeLevel(PERSONALITYAGE7-PERSONALITYAGE2+2);
                break;

            case R.id.btn_age8:
                setChooseAgeIconStatus(PERSONALITYAGE8);
                userInfo.setAgeLevel(PERSONALITYAGE8-PERSONALITYAGE2+2);
                break;

            case R.id.txt_basic_next:
                //保存数据
                try {
                    // Both parts must be non-zero; otherwise a toast asks for the missing choice
                    // and the return skips the save.
                    int sex = userInfo.getSex();
                    int ageLevel = userInfo.getAgeLevel();
                    if(sex == 0 || ageLevel == 0){
                        ToastUtils.showShort(R.string.guide_text_select_sexAge);
                        return;
                    }
                    // Only the two fields are copied into a fresh object before it is serialized.
                    PersonalityUserInfo u = new PersonalityUserInfo();
                    u.setSex(sex);
                    u.setAgeLevel(ageLevel);
                    AppSettingUtil.getInstant().saveString(SP_USER_SEX_AGE, JsonBuilder.getStringFromModel(u));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Persists the selection like the next button but without a toast, returning silently when
     * either part is 0. It has no try block, so an exception from serializing or saving reaches
     * the caller.
     */
    public void saveInfo(){
        int sex = userInfo.getSex();
        int ageLevel = userInfo.getAgeLevel();
        // The log line is written before the check, so an incomplete selection still records its
        // zero values.
        StatisticsManager.infoLog(PerfectUserFragment.class.getSimpleName() + "-saveInfo",
                "sex:"+sex+" ageLevel"+ageLevel);
        if(sex == 0 || ageLevel == 0){
            return;
        }
        PersonalityUserInfo u = new PersonalityUserInfo();
        u.setSex(sex);
        u.setAgeLevel(ageLevel);
        AppSettingUtil.getInstant().saveString(SP_USER_SEX_AGE, JsonBuilder.getStringFromModel(u));
    }

    /**
     * 选择 性别
     *
     * @param sex
     */
    public void setChooseSexIconStatus(int sex) {
        // Both options are reset to the unselected icon and grey label before one is highlighted;
        // a value other than 0 or 1 leaves both unselected.
        imgMan.setImageResource(R.drawable.interest_mans);
        imgWoman.setImageResource(R.drawable.interest_womans);

        txtMan.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
        txtWoman.setTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));

        switch (sex) {
            case PERSONALITYMAN:
                imgMan.setImageResource(R.drawable.interest_man);
                txtMan.setTextColor(ContextCompat.getColor(context, R.color.personality_man));
                break;
            case PERSONALITYWOMAN:
                imgWoman.setImageResource(R.drawable.interest_woman);
                txtWoman.setTextColor(ContextCompat.getColor(context, R.color.personality_sex));
                break;
        }
    }

    /**
     * 选择 年龄段
     *
     * @param age
     */
    public void setChooseAgeIconStatus(int age) {

        // All eight buttons are reset to white with black text first, so a new pick clears the
        // previous highlight.
        ageButton1.setBackgroundResource(R.drawable.btn_bg_basic_white);
        ageButton2.setBackgroundResource(R.drawable.btn_bg_basic_white);
        ageButton3.setBackgroundResource(R.drawable.btn_bg_basic_white);
        ageButton4.setBackgroundResource(R.drawable.btn_bg_basic_white);
        ageButton5.setBackgroundResource(R.drawable.btn_bg_basic_white);
        ageButton6.setBackgroundResource(R.drawable.btn_bg_basic_white);
        ageButton7.setBackgroundResource(R.drawable.btn_bg_basic_white);
        ageButton8.setBackgroundResource(R.drawable.btn_bg_basic_white);

        ageButton1.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
        ageButton2.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
        ageButton3.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
        ageButton4.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
        ageButton5.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
        ageButton6.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
        ageButton7.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
        ageButton8.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));

        // Code 2 maps to ageButton1 and so on up to code 9 for ageButton8; any other value leaves
        // all buttons plain.
        switch (age) {
            case PERSONALITYAGE1:
                ageButton1.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton1.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case PERSONALITYAGE2:
                ageButton2.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton2.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case PERSONALITYAGE3:
                ageButton3.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton3.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case PERSONALITYAGE4:
                ageButton4.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton4.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case PERSONALITYAGE5:
                ageButton5.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton5.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case PERSONALITYAGE6:
                ageButton6.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton6.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case PERSONALITYAGE7:
                ageButton7.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton7.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case PERSONALITYAGE8:
                ageButton8.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton8.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
        }
    }
}
