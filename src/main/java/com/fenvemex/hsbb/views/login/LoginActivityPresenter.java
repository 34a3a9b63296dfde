/*
 * Drives the password login screen. It reacts to view clicks and to auto-login events, checks the
 * phone number and password held by the view, and sends one login request at a time. On the reply
 * it stores or clears the account and opens the next screen. The presenter registers itself on the
 * default EventBus when built and must reach onDestroy to unregister. Check failures and server
 * errors appear through viewer.showLoginTip. A successful reply posts login status events, picks
 * the main screen from loginType, and posts a PersonalMessageEvent.
 */
package com.fenvemex.hsbb.views.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSUser;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.TelephoneUtils;
import com.fenvemex.hsbb.events.AutoLoginEvent;
import com.fenvemex.hsbb.events.LoginStatusEvent;
import com.fenvemex.hsbb.events.LoginStatusEvent2;
import com.fenvemex.hsbb.events.PersonalMessageEvent;
import com.fenvemex.hsbb.interfaces.view.login.ILoginActivity;
import com.fenvemex.hsbb.movie.ui.MovieMainActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.NetworkUtil;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.web.request.usercenter.LoginRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivityPresenter extends HSPresenter<ILoginActivity>
{

    /**
     * Set at construction and compared with ManualLoginEvent.login_metro after a successful login:
     * equal opens HSMainActivity, any other value opens MovieMainActivity. It is also forwarded to
     * the SMS login screen.
     */
    public int loginType;

    /**
     * True from the moment a request is posted until either callback runs; login() returns early
     * while it is set, so a second tap cannot send a second request.
     */
    private boolean isLogining = false;


    public LoginActivityPresenter(ILoginActivity viewer, int loginType)
    {
        super(viewer);
        this.loginType = loginType;

        // Registering here is what lets onEventMainThread receive AutoLoginEvent. It is paired
        // with the unregister in onDestroy; without that, the bus would keep a reference to this
        // presenter and keep delivering to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Matches the register in the constructor; a presenter that never reaches onDestroy stays
        // subscribed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Runs on the main thread because it writes to view fields. The event's phone number wins when
     * it is non-empty and still valid after trimming, and is then also shown in the view;
     * otherwise the number already typed in the view is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AutoLoginEvent event)
    {
        try
        {
            String mobile = null;
            if (!TextUtils.isEmpty(event.getPhoneNum()) && TelephoneUtils.isValidPhoneNum(TelephoneUtils.trimTelNum(event.getPhoneNum())))
            {
                mobile = TelephoneUtils.trimTelNum(event.getPhoneNum());
                viewer.setPhoneNum(mobile);
            }
            else
            {
                mobile = viewer.getLoginPhoneNum();
            }

            // mobile may be the view's own text at this point, so it is checked again; an invalid
            // number only shows the tip and no request is made.
            if (TelephoneUtils.isValidPhoneNum(mobile))
            {

                String pass = mobile.substring(5);
                viewer.setPassword(pass);
                // login() reads the phone and password back from the view, so the setters above
                // must run first.
                login();

            }
            else
            {
                viewer.showLoginTip(getActivity().getString(R.string.tip_enter_right_phone));
            }
        }
        catch (Exception e)
        {
            // Any exception is printed and reported to statistics instead of escaping to the event
            // bus.
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_close:
                exit();
                break;
            case R.id.img_password_visible:
                viewer.changePasswordVisible();
                break;
            // Login needs the rule checkbox ticked, otherwise only a toast appears. The appnet_37
            // event is sent after login() returns, whether or not the checks passed or a request
            // was already running.
            case R.id.btn_login:
                KeyboardUtils.hideSoftInput(getActivity());
                if (viewer.isAgreeRule()) {
                    login();
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_37);
                }else{
                    viewer.showToast(ContextManager.getString(R.string.text_login_agree_rule));
                }
                break;
            case R.id.txt_forget_password:
                forgetPassword();
                break;
            case R.id.txt_short_message_login:
                // Opens RegisterActivity with the typed phone number and loginType, and records
                // the number in the appnet_38 event.
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                String phoneNum = viewer.getLoginPhoneNum();
                intent.putExtra(SMSVerification.INTNET_PHONE, phoneNum);
                intent.putExtra("loginType", loginType);
                getActivity().startActivity(intent);
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_38,
                        StatisticsManager.addExtParameter("phone", phoneNum));
                break;
            default:
                break;
        }
    }

    private void forgetPassword()
    {
        // Opens ResetConfirm with the typed phone number so the reset flow starts with it, then
        // records the number in the applogin_01 event.
        Intent intent = new Intent(getActivity(), ResetConfirm.class);
        intent.putExtra(SMSVerification.INTNET_PHONE, viewer.getLoginPhoneNum());
        getActivity().startActivity(intent);

        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.applogin_01,
                StatisticsManager.addExtParameter("phone", viewer.getLoginPhoneNum()));
    }

    /**
     * Checks run in order: phone, empty password, then length under 6. Each failure shows its own
     * tip and stops, so a 5-character password stops at the third check. The in-flight flag is
     * only checked afterwards, so tips still update while a request is running.
     */
    private void login()
    {
        final String phoneNum = viewer.getLoginPhoneNum();

        if (!TelephoneUtils.isValidPhoneNum(phoneNum))
        {
            viewer.showLoginTip(getActivity().getString(R.string.tip_enter_right_phone));
            return;
        }

        String password = viewer.getPassword();
        if (TextUtils.isEmpty(password))
        {
            viewer.showLoginTip(getActivity().getString(R.string.tip_password_cannot_empty));
            return;
        }

        if (password.length() < 6)
        {
            viewer.showLoginTip(getActivity().getString(R.string.tip_password_lenth_error));
            return;
        }

        // Replaces any earlier tip once all checks pass.
        viewer.showLoginTip("");

        if (isLogining)
            return;

        isLogining = true;

        // type only feeds the log line; the request itself receives the literal "2".
        int type = 2;
        viewer.showLoading(ContextManager.getString(R.string.login_ing));
        final String imsi = NetworkUtil.getPhoneImsi();

        LoginRequest request = new LoginRequest(ContextManager.getAppContext());
        request.addParams("2", phoneNum, password, imsi);
        StatisticsManager.infoLog(LoginActivityPresenter.class.getSimpleName()+"-login","loginType:"+type+" phoneNum:"+phoneNum+" imsi:"+imsi);
        // Both callbacks cancel the loading view and clear isLogining first, so the screen is
        // usable again whichever branch follows.
        request.post(HSUser.class, new CMSRequestBase.CMSRequestListener<HSUser>()
        {
            @Override
            public void onReponseSuccess(HSUser mResult)
            {
                viewer.cancelLoading();
                SDKTools.getInstance().setUserPhone(phoneNum);
                isLogining = false;
                // A reply counts as a login only when it holds a user with both a non-empty mobile
                // and a non-empty userId; any other success reply shows the generic failure tip.
                if (mResult != null && mResult.getUser() != null
                        && !TextUtils.isEmpty(mResult.getUser().getMobile())
                        && !TextUtils.isEmpty(mResult.getUser().getUserId()))
                {

                    // The two decode calls run before updateUser, so the account manager receives
                    // the user object after they have processed it.
                    LoginRequest.decodePhoneNum(mResult);
                    LoginRequest.decodeUserId(mResult);

                    AccountManager.getInstance().updateUser(mResult.getUser(), false);

                    // Login status events are posted before the next screen is started.
                    gotoOpenNet();

                    if (loginType == ManualLoginEvent.login_metro){
                        HSMainActivity.startMain(getActivity());
                    }else{
                        MovieMainActivity.startMovieMainActivity(getActivity());
                    }

                    EventBus.getDefault().post(new PersonalMessageEvent(PersonalMessageEvent.redAll));

                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_102);
                }
                else
                {
                    viewer.showLoginTip(ContextManager.getString(R.string.LD_login_fail));
                }
            }

            @Override
            public void onReponseFailure(HSUser mResult)
            {
                viewer.cancelLoading();
                isLogining = false;
                // The stored user is read before the error is shown so the branch below can mark
                // it.
                User user = AccountManager.getInstance().getUser();
                // A reply with a non-empty message gets a code-specific tip; a null reply or an
                // empty message gets the generic failure tip.
                if (mResult != null && !TextUtils.isEmpty(mResult.getResultMsg()))
                {
                    showLoginErrInfo(mResult.getResultCode(), mResult.getResultMsg());
                }
                else
                {
                    viewer.showLoginTip(ContextManager.getString(R.string.LD_login_fail));
                }

                // Result code 24 clears the stored account with updateUser(null, true). For any
                // other failure, an existing stored user is kept but flagged with
                // setUserExit(true).
                if (mResult != null && 24 == mResult.getResultCode())
                {
                    AccountManager.getInstance().updateUser(null, true);
                }
                else if (user != null)
                {
                    user.setUserExit(true);
                    AccountManager.getInstance().updateUser(user, false);
                }

                // The reported error code is null when there is no reply object.
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_20,
                    mResult==null?StatisticsManager.addErrorCode(null):
                            StatisticsManager.addErrorCode(mResult.getResultCode()));
            }
        });
    }


    /**
     * 打开上网
     */
    private void gotoOpenNet()
    {
        // Posts both login status events with true; an exception while posting is logged and does
        // not stop the success path.
        try
        {
            EventBus.getDefault().post(new LoginStatusEvent(true));
            EventBus.getDefault().post(new LoginStatusEvent2(true));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    /**
     * Maps server result codes to tips. Codes 30 and 27 show the server's own message, and 30 also
     * opens SMSVerification with the typed number. Unlisted codes fall back to the generic failure
     * tip. This is only reached when the reply message is non-empty.
     */
    private void showLoginErrInfo(int errCode, String info)
    {
        switch (errCode)
        {
            case 14:
                viewer.showLoginTip(ContextManager.getString(R.string.tip_user_not_register));
                viewer.showToast(ContextManager.getString(R.string.tip_user_not_register_1));
                break;
            case 24:
                viewer.showLoginTip(ContextManager.getString(R.string.tip_user_freeze));
                break;
            case 12:
                viewer.showLoginTip(ContextManager.getString(R.string.tp_code_invalide));
                break;
            case 11:
                viewer.showLoginTip(ContextManager.getString(R.string.tip_enter_right_code));
                break;
            case 10:
                viewer.showLoginTip(ContextManager.getString(R.string.tip_enter_right_password_1));
                break;
            case 30:
                viewer.showLoginTip(info);
                Intent intent = new Intent(getActivity(), SMSVerification.class);
                String mPhoneNum = viewer.getLoginPhoneNum();
                intent.putExtra(SMSVerification.INTNET_PHONE, mPhoneNum);
                getActivity().startActivity(intent);
                break;
            case 27:
                viewer.showLoginTip(info);
                break;
            default:
                viewer.showLoginTip(ContextManager.getString(R.string.LD_login_fail));
                break;
        }
    }

    /**
     * 退出
     */
    public void exit()
    {
        // Only asks the view for a confirmation dialog; nothing is closed here.
        try
        {
            viewer.showExitConfirmDialog();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
}
