/*
 * Lets the user edit their nickname. The field starts with the "UserName" intent extra, and the
 * save button checks the text before anything is sent. A valid name goes to the server together
 * with the gender, birthday and hobby read from AccountManager. mBIsSaving blocks a second request
 * while one is pending, and both response callbacks clear it. On success the cached account is
 * updated from userInfo, a UserInfoUpdatedEvent is posted on the EventBus and the screen closes.
 * Any other outcome only shows a failure toast.
 */
package com.fenvemex.hsbb.views.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.models.events.UserInfoUpdatedEvent;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseCommonData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseUserInfoData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request.ChangeUserInfoRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 个人修改界面
 */
public class ChangeUserNameActivity extends BaseSlideActivity
{
    /**
     * Checked against the untrimmed text, so leading and trailing spaces count toward the 20
     * characters even though the saved nickname is trimmed.
     */
    private static final int MAX_INPUT_LENGTH = 20;

    EditText textUserName;
    private TextView mTxtChangeNameBtn;
    private ImageView mImgDelete;
    /**
     * Name supplied by the caller. A save whose text equals it exactly is refused.
     */
    private String oldString;
    boolean isModify;
    /**
     * Set just before the request and cleared in both onResponse and onError. While it is true,
     * save taps return at once.
     */
    boolean mBIsSaving;
    /**
     * Carries the values sent in the request. After a successful save the same object is written
     * into AccountManager.
     */
    ResponseUserInfoData userInfo;


    public ChangeUserNameActivity()
    {
        super(R.layout.activity_change_username);
    }

    @Override
    protected void installService()
    {

    }

    @Override
    protected void installBroadcast()
    {

    }

    @Override
    protected void initialView()
    {
        userInfo = new ResponseUserInfoData();
        // If the extra is absent this is null and the field starts empty. The later equals check
        // against null then never matches.
        oldString = getIntent().getStringExtra("UserName");
        findViewById(R.id.img_line).setVisibility(View.GONE);
        mImgDelete = findViewById(R.id.img_delete);
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        textUserName = findViewById(R.id.et_change_username);
        textUserName.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                isModify = hasFocus;
            }
        });
        mTxtChangeNameBtn = findViewById(R.id.text_save_name);
        mTxtChangeNameBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveButtonClicked();
            }
        });
        textUserName.setText(oldString);
        // Puts the cursor at the trimmed length. For "Tom" that is 3, so any trailing spaces stay
        // after the cursor.
        textUserName.setSelection(textUserName.getText().toString().trim().length());

        mImgDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing the field means the next save stops at the empty-input check.
                textUserName.setText("");
            }
        });
    }

    @Override
    protected void uninstallService()
    {

    }

    @Override
    protected void uninstallBroadcast()
    {

    }

    /**
     * 点击保存
     */
    final void saveButtonClicked()
    {
        if (mBIsSaving)
        {
            return;
        }

        String newString = textUserName.getText().toString();

        // The special-character check runs before the other checks and shows its own toast, so
        // those checks never see such text.
        if (compileExChar(newString))
        {
            return;
        }

        if (newString.isEmpty() && TextUtils.isEmpty(newString))
        {
            showToast(getString(R.string.input_string_is_null));
            return;
        }
        // The comparison uses the untrimmed text. With an old name of "Tom", the input "Tom "
        // passes here and is saved as "Tom" after trimming.
        if (newString.equals(oldString))
        {
            showToast(getString(R.string.input_string_is_same));
            return;
        }
        if (newString.length() > MAX_INPUT_LENGTH)
        {
            showToast(getString(R.string.input_string_too_long));
            return;
        }
        showToast(getString(R.string.user_info_saving));
        mBIsSaving = true;
        userInfo.setNickname(textUserName.getText().toString().trim());
        // 添加性别、生日字段
        userInfo.setGender(AccountManager.getInstance().getUserSex());
        userInfo.setBirthday(AccountManager.getInstance().getUserBirthday());
        userInfo.setHobby(AccountManager.getInstance().getUserFav());

        // The arguments are read back from userInfo after the setters above, so the request and
        // the later cache update use the same values.
        new ChangeUserInfoRequest(application)
                .request(new OnResponseListener3<ResponseCommonData>()
                        {
                            @Override
                            public void onResponse(ResponseCommonData msg)
                            {
                                mBIsSaving = false;
                                // Only code "99" counts as success. Any other code leaves the
                                // screen open so the user can try again.
                                if (msg.getCode().equals("99"))
                                {
                                    // 修改成功
                                    AccountManager.getInstance().updateAccountInfo(userInfo);
                                    showToast(getString(R.string.user_info_save_successfully));

                                    EventBus.getDefault().post(new UserInfoUpdatedEvent());
                                    finish();
                                } else
                                {
                                    showToast(getString(R.string.user_info_save_fail));
                                }
                            }

                            @Override
                            public void onError(String status)
                            {
                                mBIsSaving = false;
                                showToast(getString(R.string.user_info_save_fail));
                            }
                        },
                        AccountManager.getInstance().getUserId(), userInfo.getNickname(), userInfo.getGender(),
                        userInfo.getBirthday(), userInfo.getHobby());
    }

    /**
     * 控制EditText不能输入特殊字符
     */
    private boolean compileExChar(String str)
    {
        boolean flag = false;
        // A character class of ASCII punctuation and common full-width Chinese punctuation.
        // Letters, digits, spaces, the underscore and the ASCII hyphen are not listed. For
        // example, "a_b" passes and "a!b" is rejected.
        String limitEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

        Pattern pattern = Pattern.compile(limitEx);
        Matcher matcher = pattern.matcher(str);
        // find() succeeds on a single listed character anywhere in the string. The text does not
        // have to consist only of such characters.
        if (matcher.find())
        {
            Toast.makeText(ChangeUserNameActivity.this, "不允许输入特殊符号！", Toast.LENGTH_LONG)
                    .show();
            flag = true;
        }
        return flag;
    }

}
