/*
 * Screen where the user picks a sex and one of eight age groups. onCreate creates the presenter
 * and then binds the views, and every registered tap is forwarded to the presenter. The presenter
 * records the choice and calls back onSelectSex or onSelectAge, which repaint the highlight. The
 * int constants are the codes both sides share: 0 and 1 for sex, and 2 through 9 for the age
 * buttons in order. Binding the views also sends one statistics event.
 */
package com.fenvemex.hsbb.views.mine.interested;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.interfaces.view.mine.IPerfectUserActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

public class PerfectUserActivity extends HSBaseActivity implements View.OnClickListener, IPerfectUserActivity {

    /**
     * Created in onCreate, this receives every click and owns the selection state; the activity
     * only paints what it is told.
     */
    PerfectUserPresenter presenter;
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
     * A tap here goes to the presenter, which shows a toast instead of moving on until both a sex
     * and an age group have been chosen.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initViews registers listeners, because onClick forwards
        // straight to it.
        presenter = new PerfectUserPresenter(this);

        //初始化视图
        initViews();


    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The ids looked up in initViews are expected in this layout. If one is missing, findViewById
     * returns null and initListener throws a NullPointerException.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    /**
     * Binds all widgets, then registers listeners, then reports the screen. Listeners must come
     * after binding because initListener dereferences every field.
     */
    protected void initViews() {
        manLayout = findViewById(R.id.layout_man);
        womanLayout = findViewById(R.id.layout_woman);
        ageButton1 = findViewById(R.id.btn_age1);
        ageButton2 = findViewById(R.id.btn_age2);
        ageButton3 = findViewById(R.id.btn_age3);
        ageButton4 = findViewById(R.id.btn_age4);
        ageButton5 = findViewById(R.id.btn_age5);
        ageButton6 = findViewById(R.id.btn_age6);
        ageButton7 = findViewById(R.id.btn_age7);
        ageButton8 = findViewById(R.id.btn_age8);
        nextButton = findViewById(R.id.txt_basic_next);

        imgMan = findViewById(R.id.img_man);
        imgWoman = findViewById(R.id.img_woman);
        txtMan = findViewById(R.id.text_man);
        txtWoman = findViewById(R.id.text_woman);

        initListener();

        // Sent once each time the views are bound, which happens once per onCreate.
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_26);
    }

    /**
     * The activity is the single listener for all eleven clickable views, so one onClick sees
     * every tap and the view id tells them apart.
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
        // No decision is made here; the presenter switches on the view id and calls back into
        // onSelectSex or onSelectAge.
        presenter.onClick(view);
    }

    /**
     * Receives PERSONALITYMAN or PERSONALITYWOMAN from the presenter.
     */
    @Override
    public void onSelectSex(int sex) {
        setChooseSexIconStatus(sex);
    }

    /**
     * Receives one of the age codes 2 to 9 from the presenter.
     */
    @Override
    public void onSelectAge(int age) {
        setChooseAgeIconStatus(age);
    }

    /**
     * 选择 性别
     *
     * @param sex
     */
    public void setChooseSexIconStatus(int sex) {
        // Both options are first reset to their unselected icon and grey label, so only the chosen
        // one ends up highlighted. A value other than 0 or 1 leaves both unselected.
        imgMan.setImageResource(R.drawable.interest_mans);
        imgWoman.setImageResource(R.drawable.interest_womans);

        txtMan.setTextColor(ContextCompat.getColor(this, R.color.text_color_light_gray));
        txtWoman.setTextColor(ContextCompat.getColor(this, R.color.text_color_light_gray));

        // For example, sex 1 swaps in the selected woman icon and gives its label the
        // personality_sex color.
        switch (sex) {
            case PERSONALITYMAN:
                imgMan.setImageResource(R.drawable.interest_man);
                txtMan.setTextColor(ContextCompat.getColor(this, R.color.personality_man));
                break;
            case PERSONALITYWOMAN:
                imgWoman.setImageResource(R.drawable.interest_woman);
                txtWoman.setTextColor(ContextCompat.getColor(this, R.color.personality_sex));
                break;
        }
    }

    /**
     * 选择 年龄段
     *
     * @param age
     */
    public void setChooseAgeIconStatus(int age) {

        // All eight buttons are reset to a white background and black text before one is
        // highlighted, so a new pick clears the previous one.
        ageButton1.setBackgroundResource(R.drawable.btn_bg_basic_white);
        ageButton2.setBackgroundResource(R.drawable.btn_bg_basic_white);
        ageButton3.setBackgroundResource(R.drawable.btn_bg_basic_white);
        ageButton4.setBackgroundResource(R.drawable.btn_bg_basic_white);
        ageButton5.setBackgroundResource(R.drawable.btn_bg_basic_white);
        ageButton6.setBackgroundResource(R.drawable.btn_bg_basic_white);
        ageButton7.setBackgroundResource(R.drawable.btn_bg_basic_white);
        ageButton8.setBackgroundResource(R.drawable.btn_bg_basic_white);

        ageButton1.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        ageButton2.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        ageButton3.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        ageButton4.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        ageButton5.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        ageButton6.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        ageButton7.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        ageButton8.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));

        // Codes map to buttons in order, from code 2 for ageButton1 to code 9 for ageButton8, and
        // any other value leaves every button unselected. For example, age 5 gives ageButton4 a
        // red background and white text.
        switch (age) {
            case PERSONALITYAGE1:
                ageButton1.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton1.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case PERSONALITYAGE2:
                ageButton2.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton2.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case PERSONALITYAGE3:
                ageButton3.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton3.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case PERSONALITYAGE4:
                ageButton4.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton4.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case PERSONALITYAGE5:
                ageButton5.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton5.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case PERSONALITYAGE6:
                ageButton6.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton6.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case PERSONALITYAGE7:
                ageButton7.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton7.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case PERSONALITYAGE8:
                ageButton8.setBackgroundResource(R.drawable.btn_bg_basic_red);
                ageButton8.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
        }
    }
}
