/*
 * Account information screen acting as the view for AccountActivityPresenter. The activity only
 * finds views and forwards every click, the back key and activity results to the presenter; the
 * presenter pushes data in through the update and set methods and reads the edited nickname,
 * signature, sex and birthday back through the getters. The hobby row stays disabled until hobby
 * data arrives, and the back key asks the presenter to check for unsaved changes instead of
 * closing directly.
 */
package com.fenvemex.hsbb.views.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.entity.Hobby;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.interfaces.view.mine.IAccountActivity;

import java.util.ArrayList;
import java.util.Date;

/**
 * 账号信息页面-我的
 */
public class AccountActivity extends HSBaseActivity implements View.OnClickListener, IAccountActivity {


    private EditText txtUserName;
    private EditText txtSignature;
    private TextView layoutSave;
    private ImageView imgUserPicture;
    private TextView genderText;
    private TextView birthdayText;
    private RadioGroup genderSelecter;
    private RelativeLayout LayoutHobby;
    private TextView hobbyValue;
    private RelativeLayout layoutHeadImg;
    private AccountActivityPresenter presenter;
    /**
     * Holds the last date passed to setBirthData; empty until then.
     */
    private String birth = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialView();
        initListener();
        // Created last, after the listeners are set; the listeners only reach it when a click
        // arrives.
        presenter = new AccountActivityPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account;
    }

    private void initListener() {
        layoutSave.setOnClickListener(this);
        layoutHeadImg.setOnClickListener(this);
        findViewById(R.id.layout_birthday).setOnClickListener(this);

        LayoutHobby.setOnClickListener(this);
    }

    private void initialView() {
        imgUserPicture = findViewById(R.id.img_user_picture);
        txtUserName = findViewById(R.id.text_nickname);
        txtSignature = findViewById(R.id.text_signature);
        layoutSave = findViewById(R.id.layout_save);
        layoutHeadImg = findViewById(R.id.layout_head_img);
        findViewById(R.id.img_back).setOnClickListener(this);

        TextView commonTitle = findViewById(R.id.common_title);
        commonTitle.setText(getString(R.string.user_msg));
        findViewById(R.id.img_line).setVisibility(View.VISIBLE);

        genderSelecter = findViewById(R.id.sex_selector);
        genderText = findViewById(R.id.sex_text);
        birthdayText = findViewById(R.id.text_birthday);
        LayoutHobby = findViewById(R.id.layout_hobby);
        // Enabled again in showSelectHobby, so the row cannot be tapped before hobby data has been
        // shown.
        LayoutHobby.setEnabled(false);
        hobbyValue = findViewById(R.id.text_hobby);

    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the key itself never closes the screen; what
        // happens next is left to checkUnsavedChanges.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            presenter.checkUnsavedChanges();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Expects at least three values: the message, the label of the button that saves through the
     * presenter, and the label of the button that closes without saving.
     */
    @Override
    public void showDialog(String... params) {
        super.showDialog(params);
        new AlertDialog.Builder(AccountActivity.this)
                .setMessage(params[0])
                .setPositiveButton(params[1], (dialog, which) -> presenter.saveUserInfo())
                .setNegativeButton(params[2], (dialog, which) -> finish())
                .show();
    }

    @Override
    public void updatePicture(String file) {
        // Sex 1 and 2 pick their own placeholder and error drawables, any other value a generic
        // one; in every branch the image is circle-cropped, the placeholder shown while loading
        // and the error drawable if the load fails.
        if (AccountManager.getInstance().getUserSex() == 1) {//男
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.icon_chat_sex_man)
                    .error(R.drawable.icon_chat_sex_man);
            Glide.with(this)
                    .load(file)
                    .apply(options)
                    .into(imgUserPicture);
        } else if (AccountManager.getInstance().getUserSex() == 2) {//女
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.icon_chat_sex_female)
                    .error(R.drawable.icon_chat_sex_female);
            Glide.with(this)
                    .load(file)
                    .apply(options)
                    .into(imgUserPicture);
        } else {
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.app_head_big_img)
                    .error(R.drawable.app_head_big_img);
            Glide.with(this)
                    .load(file)
                    .apply(options)
                    .into(imgUserPicture);
        }
    }

    @Override
    public void updateGender(int sex) {
        // Once sex is 1 or 2 it is shown as fixed text and the selector is hidden, so it can be
        // chosen only while the value is unknown.
        switch (sex) {
            case 1:
                genderText.setText(R.string.information_man);
                genderText.setVisibility(View.VISIBLE);
                genderSelecter.setVisibility(View.GONE);
                break;
            case 2:
                genderText.setText(R.string.information_woman);
                genderText.setVisibility(View.VISIBLE);
                genderSelecter.setVisibility(View.GONE);
                break;
            default:
                genderText.setVisibility(View.GONE);
                genderSelecter.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setBirthData(String birth) {
        try {
            // Stored before parsing, so getBirthday still returns it if parsing or the zodiac
            // lookup throws, and the displayed text is then left as it was.
            this.birth = birth;
            Date date = TimeUtils.string2Date(birth, "yyyy-MM-dd");
            String zodiac = TimeUtils.getZodiac(date);
            // For "1990-05-20" the label becomes the date, two spaces, then its zodiac sign.
            birthdayText.setText(new StringBuilder(birth).append("  ").append(zodiac));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showSelectHobby(ArrayList<Hobby> hobbyDatas) {
        LayoutHobby.setEnabled(true);
        StringBuilder sb = new StringBuilder();
        // Selected names are joined with a slash and the trailing one removed: Music and Travel
        // give "Music/Travel"; with nothing selected the label is empty.
        for (int i = 0; i < hobbyDatas.size(); i++) {
            if (hobbyDatas.get(i).isSelect()) {
                sb.append(hobbyDatas.get(i).getHobbyName());
                sb.append("/");
            }
        }
        String newStr = sb.toString();
        if (newStr.endsWith("/")){
            newStr = newStr.substring(0,newStr.length() - 1);
        }
        hobbyValue.setText(newStr);
    }

    @Override
    public String getBirthday() {
        // Never returns null: a null or empty birth gives an empty string.
        if (!TextUtils.isEmpty(birth)) {
            return birth;
        } else {
            return "";
        }
    }

    @Override
    public void updateNickName(String name) {
        txtUserName.setText(name);
        // Puts the cursor after the last character.
        txtUserName.setSelection(txtUserName.getText().length());
    }

    @Override
    public void updateRemark(String remark) {
        txtSignature.setText(remark);
    }

    @Override
    public String getNickName() {
        return txtUserName.getText().toString().trim();
    }

    @Override
    public int getSex() {
        // A stored sex other than 0 wins over the selector; otherwise the checked radio button
        // maps to 1 or 2, and no check gives 0.
        if (AccountManager.getInstance().getUserSex() != 0) {
            return AccountManager.getInstance().getUserSex();
        } else {
            int realSelect = genderSelecter.getCheckedRadioButtonId();
            if (R.id.gender_man == realSelect) {
                return 1;
            } else if (R.id.gender_female == realSelect) {
                return 2;
            } else {
                return 0;
            }
        }
    }

    @Override
    public String getRemark() {
        return txtSignature.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // All clicks, including the back arrow, are handled by the presenter.
        presenter.onClick(v);
    }

    /**
     * Convenience launcher needing only a context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountActivity.class));
    }
}
