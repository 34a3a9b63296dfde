/*
 * Handles clicks on the one-tap login screen: log in with the displayed phone number alone, switch
 * to the password screen, or close. A login sends a mobile-only LoginRequest and disables the
 * view's login button until a reply arrives. On success it stores the user, may post login status
 * events, opens the main screen chosen by loginType and finishes the activity. On failure the view
 * shows the server message or a generic tip, and the stored account is cleared or flagged as
 * exited.
 */
package com.fenvemex.hsbb.views.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.fenvemex.hsbb.events.LoginStatusEvent;
import com.fenvemex.hsbb.events.LoginStatusEvent2;
import com.fenvemex.hsbb.events.PersonalMessageEvent;
import com.fenvemex.hsbb.interfaces.view.login.ILoginChoiceActivity;
import com.fenvemex.hsbb.movie.ui.MovieMainActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.NetworkUtil;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.web.request.usercenter.LoginRequest;

import org.greenrobot.eventbus.EventBus;

public class LoginChoiceActivityPresenter extends HSPresenter<ILoginChoiceActivity>
{
	/**
	 * Compared with ManualLoginEvent.login_metro after login to choose HSMainActivity or
	 * MovieMainActivity, and forwarded when switching to LoginActivity.
	 */
	private int loginType;

	public LoginChoiceActivityPresenter(ILoginChoiceActivity viewer, int loginType)
	{
		super(viewer);
		this.loginType = loginType;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
    		case R.id.btn_login:
    			KeyboardUtils.hideSoftInput(getActivity());
                if (viewer.isAgreeRule()) {
                    gotoLogin();
                }else{
                    viewer.showToast(ContextManager.getString(R.string.text_login_agree_rule));
                }
    			break;
    		// Opens LoginActivity with the same loginType and leaves this screen open beneath it.
    		case R.id.btn_switch_account:
    			Intent intent = new Intent(getActivity(), LoginActivity.class);
    			intent.putExtra("loginType", loginType);
    			getActivity().startActivity(intent);
    			
    			StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.applogin_12);
    			break;
    		// Finishes the screen, then posts LoginStatusEvent(false) only if no account is logged
    		// in.
    		case R.id.img_close:
				getActivity().finish();
				confirmExit();
				break;
		}
	}

    /**
     * The number is checked before anything else; an invalid one shows a tip and sends nothing. No
     * password is read: the request carries only the type 3, the number and the IMSI.
     */
    private void gotoLogin()
    {
				final String phoneNum = viewer.getRegisterPhoneNum();
                StatisticsManager.infoLog(LoginChoiceActivityPresenter.class.getSimpleName() + "-gotoLogin", "phoneNum:" + phoneNum);
				if (!TelephoneUtils.isValidPhoneNum(phoneNum))
				{
					viewer.showRegisterTip(ContextManager.getString(R.string.text_no_take_phone_number));
					return;
				}
				viewer.showLoading(ContextManager.getString(R.string.login_ing));
        		final String imsi = NetworkUtil.getPhoneImsi();
				LoginRequest request = new LoginRequest(getActivity());
                request.addParamsMobile(3, phoneNum, imsi);
				StatisticsManager.infoLog(LoginChoiceActivityPresenter.class.getSimpleName() + "-gotoLogin", "type:3 mobile:"+phoneNum+" imsi:"+imsi);
				// Disabling the button before posting blocks repeat taps; every path through both
				// callbacks turns it back on.
				viewer.isLogin().setEnabled(false);
				request.post(HSUser.class, new CMSRequestBase.CMSRequestListener<HSUser>()
				{
					@Override
					public void onReponseSuccess(HSUser mResult)
					{
                        viewer.cancelLoading();
                        SDKTools.getInstance().setUserPhone(phoneNum);
						Log.d("LoginRequest", "LoginRequest success");
                        // A null reply re-enables the button and returns with no tip, leaving the
                        // screen as it was.
                        if(mResult == null) {
                            viewer.isLogin().setEnabled(true);
                            return;
                        }

						User userModel = mResult.getUser();
                        // Same acceptance rule as the password screen: the user must have a
                        // non-empty mobile and userId.
                        if(userModel != null && !TextUtils.isEmpty(userModel.getMobile()) &&
                                !TextUtils.isEmpty(userModel.getUserId())) {
                            LoginRequest.decodePhoneNum(mResult);
                            LoginRequest.decodeUserId(mResult);

                            AccountManager.getInstance().updateUser(userModel, false);
                            StatisticsManager.infoLog(LoginChoiceActivityPresenter.class.getSimpleName() + "-gotoLogin", "status:" + userModel.getStatus());

                            // Login status events are posted for any status other than 1; with
                            // status 1 the user is still stored and the next screen still opens.
                            if (mResult.getUser().getStatus() != 1) {
                                gotoOpenNet();
                            }

                            EventBus.getDefault().post(new PersonalMessageEvent(PersonalMessageEvent.redAll));

                            if (loginType == ManualLoginEvent.login_metro) {
                                HSMainActivity.startMain(getActivity());
                            } else {
                                MovieMainActivity.startMovieMainActivity(getActivity());
                            }

                            // Finishes only after the next screen has been started; the button is
                            // still re-enabled below.
                            getActivity().finish();

                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_105);
                        } else {
                            viewer.showLoginTip(ContextManager.getString(R.string.LD_login_fail));
                        }

						viewer.isLogin().setEnabled(true);
					}

					@Override
					public void onReponseFailure(HSUser mResult)
					{
                        viewer.cancelLoading();
                        viewer.isLogin().setEnabled(true);

                        Log.d("LoginRequest", "LoginRequest fail");
                        // The server message is shown only when the code is not -1 and the message
                        // is non-empty; otherwise the generic failure tip appears. Both calls
                        // write to the same tip field.
                        if (mResult != null && mResult.getResultCode() != -1 && !TextUtils.isEmpty(mResult.getResultMsg()))
                        {
                            viewer.showRegisterTip(mResult.getResultMsg());
                        }
                        else
                        {
                            viewer.showLoginTip(ContextManager.getString(R.string.LD_login_fail));
                        }

                        // Code 24 clears the stored account. Any other failure keeps an existing
                        // stored user but flags it with setUserExit(true). No statistics event is
                        // sent on failure here.
                        if (mResult != null && 24 == mResult.getResultCode())
                        {
                            AccountManager.getInstance().updateUser(null, true);
                        }
                        else
                        {
                            User user = AccountManager.getInstance().getUser();
                            if (user != null)
                            {
                                user.setUserExit(true);
                                AccountManager.getInstance().updateUser(user, false);
                            }
                        }
					}
				});
    }

    /**
     * 打开上网
     */
    private void gotoOpenNet()
    {
        // Posts both login status events with true; a posting exception is logged so the success
        // path continues.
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

    private void confirmExit()
    {
        // Only signals a logged-out status when no account is logged in; it shows no dialog and
        // sends no request.
        if (!AccountManager.getInstance().isLogin()){
            EventBus.getDefault().post(new LoginStatusEvent(false));
        }
    }
}
