/*
 * Refreshes the signed-in user's account data from the server for the pay screen, or asks for a
 * manual login when no user is signed in. A successful reply whose user has a non-empty mobile and
 * user id is decoded and stored through AccountManager. Any other reply, or a failed request,
 * shows the wallet failure toast.
 */
package com.fenvemex.hsbb.views.pay;

import android.text.TextUtils;
import android.view.View;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSUser;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.interfaces.view.IPayActivity;
import com.fenvemex.hsbb.web.request.usercenter.LoginRequest;
import com.fenvemex.hsbb.web.request.usercenter.UserInfoRequest;

import org.greenrobot.eventbus.EventBus;

public class PayPresenter extends HSPresenter<IPayActivity> {
    public PayPresenter(IPayActivity iPayActivity) {
        super(iPayActivity);
    }

    @Override
    public void onClick(View v) {

    }

    void refreshUserInfo() {
        // When no user is logged in, no request is sent; instead a ManualLoginEvent carrying the
        // current activity is posted on the default EventBus.
        if (AccountManager.getInstance().isLogin()) {
            viewer.showLoading(ContextManager.getString(R.string.loading));
            UserInfoRequest userInfoRequest = new UserInfoRequest(ContextManager.getAppContext());
            // The request is keyed by the stored user's mobile, with an empty second parameter.
            userInfoRequest.addParams(AccountManager.getInstance().getUser().getMobile(), "");
            userInfoRequest.post(HSUser.class, new CMSRequestBase.CMSRequestListener<HSUser>() {
                @Override
                public void onReponseSuccess(HSUser hsUser) {
                    viewer.cancelLoading();
                    if (hsUser != null && hsUser.getUser() != null && !TextUtils.isEmpty(hsUser.getUser().getMobile())
                            && !TextUtils.isEmpty(hsUser.getUser().getUserId())) {
                        // The phone number and user id are decoded on the response before it is
                        // handed to updateUser.
                        LoginRequest.decodePhoneNum(hsUser);
                        LoginRequest.decodeUserId(hsUser);
                        AccountManager.getInstance().updateUser(hsUser.getUser(), true);
                    } else {
                        viewer.showToast(ContextManager.getString(R.string.book_pay_wallet_fail));
                    }
                }

                @Override
                public void onReponseFailure(HSUser hsUser) {
                    viewer.cancelLoading();
                    viewer.showToast(ContextManager.getString(R.string.book_pay_wallet_fail));
                }
            });
        } else {
            EventBus.getDefault().post(new ManualLoginEvent(getActivity()));
        }
    }
}
