/*
 * Edits one profile field of the signed-in account, chosen by the EXTRA_SCHEME_TYPE extra, and
 * saves it to the server. initViews copies nickname, birth date, sex and favourite from
 * AccountManager into the static accountInfo and prefills the input with EXTRA_OLD_CONTENT. It
 * also adds a save button to the action bar and schedules the keyboard. submitInput validates the
 * text, writes it into the matching accountInfo field and posts an UpdateUserInfoRequest answered
 * by SaveUserInfoCallback.
 */
package com.fenvemex.hsbb.views.activities;

import androidx.appcompat.app.ActionBar;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.web.request.usercenter.UpdateUserInfoRequest;
import com.fenvemex.hsbb.common.utils.AccountManager;

import java.util.Timer;

public class AccountInfoEditActivity extends BaseActivity {
    public static final String EXTRA_SCHEME_TYPE = "scheme_type";
    public static final String EXTRA_OLD_CONTENT = "old_content";

    /**
     * Caps what the input field accepts at 15 characters.
     */
    private static final int LENGTH_FILTER_MAX = 15;

    /**
     * A Timer running on a daemon thread and shared by every instance of this screen.
     */
    private static final Timer KEYBOARD_TIMER = new Timer(true);

    /**
     * Static, so all instances share it. initViews reloads it from AccountManager each time before
     * editing.
     */
    static User accountInfo = new User();

    /**
     * Set while a save request is out, so repeated taps send only one request. initViews clears
     * it.
     */
    boolean saving = false;

    public static final int TYPE_NICKNAME = 1;
    public static final int TYPE_BIRTHDAY = 2;
    public static final int TYPE_SEX = 3;
    public static final int TYPE_FAVORITE = 4;
    private int schemeType = 0;

    private static final int MAX_LENGTH = 16;
    EditText inputText = null;
    private String oldContent = null;

    private String getInputText() {
        return inputText.getText()
                .toString();
    }

    public AccountInfoEditActivity() {
        super(R.layout.activity_account_info_edit);
    }

    final void submitInput() {
        if (saving) {
            return;
        }

        String input = inputText.getText()
                .toString();
        // The checks run in order: empty, unchanged from EXTRA_OLD_CONTENT, then longer than
        // MAX_LENGTH. The first failure shows a toast and nothing is sent.
        if (input.isEmpty()) {
            showToast(getString(R.string.input_string_is_null));
            return;
        }

        if (input.equals(oldContent)) {
            showToast(getString(R.string.input_string_is_same));
            return;
        }

        if (input.length() > MAX_LENGTH) {
            showToast(getString(R.string.input_string_too_long));
            return;
        }

        switch (schemeType) {
            case TYPE_NICKNAME:
                accountInfo.setNickName(getInputText());
                break;
            case TYPE_BIRTHDAY:
                accountInfo.setBirthDate(getInputText());
                break;
            case TYPE_SEX:
                // The sex is typed as the account shows it (AccountManager.getUserSexString).
                accountInfo.setSex("男".equals(getInputText()) ? AccountManager.ACCOUNT_MALE
                        : "女".equals(getInputText()) ? AccountManager.ACCOUNT_FEMALE : AccountManager.ACCOUNT_SECRET);
                break;
            case TYPE_FAVORITE:
                accountInfo.setFav(getInputText());
                break;
            default:
                finish();
                break;
        }
        showToast(getString(R.string.user_info_saving));

        saving = true;

        // All four fields are sent. The ones not edited here keep the values loaded in initViews;
        // the picture, remark and line are the account's own.
        UpdateUserInfoRequest request = new UpdateUserInfoRequest(application);
        request.addParams(accountInfo.getNickName(), AccountManager.getInstance().getHeadUrl(),
                "" + accountInfo.getSex(), AccountManager.getInstance().getRemark(), accountInfo.getBirthDate(),
                accountInfo.getFav(), HsRegionManager.getInstance().getLineCode());
        request.post(HSCMSBase.class, new SaveUserInfoCallback(this));
    }

    @Override
    protected void initViews() {
        accountInfo.setNickName(AccountManager.getInstance()
                .getUserName());
        accountInfo.setBirthDate(AccountManager.getInstance()
                .getBirthDate());
        accountInfo.setSex(AccountManager.getInstance()
                .getUserSex());
        accountInfo.setFav(AccountManager.getInstance()
                .getUserFav());

        saving = false;

        inputText = findViewById(R.id.et_input_text);
        InputFilter[] filters = {new InputFilter.LengthFilter(LENGTH_FILTER_MAX)};
        inputText.setFilters(filters);

        // A missing type reads as 0, which matches no TYPE_ constant, so no title is set below.
        schemeType = getIntent().getExtras()
                .getInt(EXTRA_SCHEME_TYPE);

        inputText.setText(getIntent().getExtras()
                .getString(EXTRA_OLD_CONTENT));

        // The same extra is kept so that submitInput can detect an unchanged value.
        oldContent = getIntent().getExtras()
                .getString(EXTRA_OLD_CONTENT);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.back);

        View customActionButton = LayoutInflater.from(this)
                .inflate(R.layout.custom_actionbar_button, null);
        TextView saveButton = customActionButton.findViewById(R.id.save_button);
        saveButton.setOnClickListener(new SaveButtonClickListener(this));

        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams params =
                new ActionBar.LayoutParams(
                        ActionBar.LayoutParams.WRAP_CONTENT,
                        ActionBar.LayoutParams.WRAP_CONTENT);
        // Places the custom save button at the right end of the action bar.
        params.gravity = Gravity.RIGHT;
        actionBar.setCustomView(customActionButton, params);

        switch (schemeType) {
            case TYPE_NICKNAME:
                actionBar.setTitle(R.string.account_info_edit_nickname);
                break;
            case TYPE_BIRTHDAY:
                actionBar.setTitle(R.string.account_info_edit_birthday);
                break;
            case TYPE_SEX:
                actionBar.setTitle(R.string.account_info_edit_sex);
                break;
            case TYPE_FAVORITE:
                actionBar.setTitle(R.string.account_info_edit_fav);
                break;
        }

        // Puts the cursor after the prefilled text.
        inputText.setSelection(inputText.length());

        inputText.requestFocus();

        Timer timer = KEYBOARD_TIMER;
        // Shows the keyboard 100 ms later, after focus was requested above. The shared Timer runs
        // the task on its own thread.
        timer.schedule(new ShowKeyboardTask(this), 100);
    }

    /**
     * The lifecycle hooks required by BaseActivity need no work on this screen.
     */
    @Override
    protected void onActivityStart() {

    }

    @Override
    protected void onActivityResume() {

    }

    @Override
    protected void onActivityPause() {

    }

    @Override
    protected void onActivityStop() {

    }
}
