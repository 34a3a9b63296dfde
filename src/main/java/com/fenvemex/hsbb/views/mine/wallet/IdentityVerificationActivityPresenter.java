/*
 * Drives an identity-verification screen whose view, reached through the inherited viewer, holds
 * an authorization flag, a bind flag and the entered name and ID number. Clicks arrive in onClick:
 * one opens the user agreement in CommonH5Activity, one starts third-party authorization, and one
 * checks the form and posts the verification request. Authorization goes through
 * UMShareAPI.getPlatformInfo, and its completion builds a UserThirdBind that thirdBind posts to
 * the server. Submission is refused until the viewer reports authorization, so authorization must
 * come first. A successful verification ends the activity with a result for its caller.
 */
package com.fenvemex.hsbb.views.mine.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.UserThirdBind;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.interfaces.view.mine.IIdentityVerificationActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.web.request.usercenter.IdentityAuthRequest;
import com.fenvemex.hsbb.web.request.usercenter.ThirdBindRequest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class IdentityVerificationActivityPresenter extends HSPresenter<IIdentityVerificationActivity> {
    public IdentityVerificationActivityPresenter(IIdentityVerificationActivity view) {
        super(view);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; clicks on any view other than the three ids below
        // do nothing here.
        switch (v.getId()) {
            case R.id.user_agreement: //用户协议
                CommonH5Activity.goToThisAct(getActivity(), "http://files.example/uploads/wifi/luodiye/html/CreateLink20190322034835.html",
                        getActivity().getString(R.string.user_agreement));
                break;
            case R.id.txt_binding_mode://微信绑定
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_38);
                // Authorization starts only when the WEIXIN client is installed; otherwise the
                // user only sees a toast asking them to install it.
                if(!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)){
                    ToastUtils.showShort(ContextManager.getString(R.string.install_weixin));
                }else{
                    authorization(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.identity_verification_submit://提交身份信息校验
                // Checks run in order and stop at the first failure: authorization, then name,
                // then number. TextUtils.isEmpty rejects only null or zero length, so a number of
                // "   " passes and is sent as typed.
                if (!viewer.isAuthorization()) {
                    ToastUtils.showShort(getActivity().getString(R.string.text_bind_weixin));
                } else if (TextUtils.isEmpty(viewer.getUploadIdentityName())) {
                    ToastUtils.showShort(getActivity().getString(R.string.text_identity_name_error));
                }else if (TextUtils.isEmpty(viewer.getUploadIdentityNum())) {
                    ToastUtils.showShort(getActivity().getString(R.string.text_identity_num_error));
                } else {
                    IdentityAuth(viewer.getUploadIdentityName(), viewer.getUploadIdentityNum());
                }
                break;
        }
    }
    /**
     * Shows a loading indicator, posts the name and number through IdentityAuthRequest, and
     * handles the reply in the listener. Both callbacks cancel the indicator and send the
     * appsetting_62 event, with status "1" from the success callback and "0" from the failure
     * callback.
     */
    private void IdentityAuth(String name, String num) {
        viewer.showLoading(ContextManager.getAppContext().getString(R.string.text_identity_load));
        IdentityAuthRequest mIdentityAuthRequest = new IdentityAuthRequest(getActivity());
        mIdentityAuthRequest.addParams(name, num);
        // The number is logged as "***" whenever it has content; only a null or empty number is
        // written as it is.
        StatisticsManager.infoLog(IdentityVerificationActivityPresenter.class.getSimpleName() + "-IdentityAuth",
                "name=" + name + (",num=" + (TextUtils.isEmpty(num) ? num : "***")));
        mIdentityAuthRequest.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase hscmsBase) {
                viewer.cancelLoading();
                // Only result code 0 counts as verified. A success callback with any other code,
                // or with a null body, just hides the loading indicator and leaves the screen
                // open.
                if (hscmsBase != null && hscmsBase.getResultCode() == 0) {
                    ToastUtils.showShort(hscmsBase.getResultMsg());
                    Intent intent=new Intent();
                    // The caller receives result code 2 with SP_STATUS and SP_AUTHSTATUS both set
                    // to 1, and the activity then finishes.
                    intent.putExtra(BusinessCityActivity.SP_STATUS,1);
                    intent.putExtra(BusinessCityActivity.SP_AUTHSTATUS,1);
                    getActivity().setResult(2,intent);
                    getActivity().finish();
                    StatisticsManager.infoLog(IdentityVerificationActivityPresenter.class.getSimpleName() + "-IdentityAuth",
                            "身份证校验成功");
                }
                StatisticsManager.Builder().send(ContextManager.getAppContext(),
                        StatisticsEvenMgr.appsetting_62, StatisticsManager.addExtParameter("status", "1"));
            }
            @Override
            public void onReponseFailure(HSCMSBase hscmsBase) {
                viewer.cancelLoading();
                // The server message is shown only when the body exists, its code is not -1 and
                // the message is non-empty. Every other case, a null body included, falls back to
                // the generic identity error text.
                if (hscmsBase != null && hscmsBase.getResultCode() != -1 && !TextUtils.isEmpty(hscmsBase.getResultMsg())) {
                    ToastUtils.showShort(hscmsBase.getResultMsg());
                } else {
                    ToastUtils.showShort(getActivity().getString(R.string.text_identity_error));
                }
                if (hscmsBase != null) {
                    StatisticsManager.infoLog(IdentityVerificationActivityPresenter.class.getSimpleName() + "-IdentityAuth",
                            "身份证校验失败code=" + hscmsBase.getResultCode());
                }
                StatisticsManager.Builder().send(ContextManager.getAppContext(),
                        StatisticsEvenMgr.appsetting_62, StatisticsManager.addExtParameter("status", "0"));
            }
        });
    }

    /**
     * Returns at once when the viewer already reports authorization, so repeated taps do not start
     * a second request. The flag is set before the call, and the empty-data, error and cancel
     * paths in the listener clear it again, which lets the user retry.
     */
    private void authorization(final SHARE_MEDIA share_media) {
        if (viewer.isAuthorization()) {
            return;
        }
        viewer.authorization(true);
        UMShareConfig umShareConfig = new UMShareConfig();
        // The config asks for authorization when user info is fetched, and it is applied to the
        // shared UMShareAPI instance before getPlatformInfo runs.
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getActivity()).setShareConfig(umShareConfig);
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d("UMLogin", "onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d("UMLogin", "onComplete, platform: " + share_media);
                // A null or empty map, or one without a uid, counts as failure: the authorization
                // flag is cleared and no bind request is sent.
                if (map == null || map.size() == 0 || TextUtils.isEmpty(map.get("uid"))) {
                    viewer.authorization(false);
                    ToastUtils.showShort(ContextManager.getString(R.string.get_user_info_failed));
                    return;
                }
                Log.d("UMLogin", "uid: " + map.get("uid"));
                // Access and refresh tokens are logged only as "***" when present, or as null when
                // absent, never in clear.
                Log.d("UMLogin", "accessToken: " + (map.get("accessToken") != null ? "***" : null));
                Log.d("UMLogin", "name: " + map.get("name"));
                Log.d("UMLogin", "gender: " + map.get("gender"));
                Log.d("UMLogin", "iconurl: " + map.get("iconurl"));
                Log.d("UMLogin", "openid: " + map.get("openid"));
                Log.d("UMLogin", "refreshToken: " + (map.get("refreshToken") != null ? "***" : null));

                UserThirdBind userThirdBind = new UserThirdBind();
                //绑定到第三方账号
                userThirdBind.setThirdId(map.get("openid"));
                // The third source is fixed at 1, whatever platform was passed to authorization.
                userThirdBind.setThirdSource(1);
                userThirdBind.setAccessToken(map.get("accessToken"));
                userThirdBind.setRefreshToken(map.get("refreshToken"));
                userThirdBind.setThirdHeaderUrl(map.get("iconurl"));
                // The nickname comes from the "screen_name" key and the screen name from the
                // "name" key, so the map keys do not line up with the setter names.
                userThirdBind.setThirdNickName(map.get("screen_name"));
                userThirdBind.setScreenName(map.get("name"));
                userThirdBind.setUnionid(map.get("unionid"));

                // Gender maps "男" to 1, "女" to 2, and anything else to 0, a missing or empty value
                // included; for example, "m" gives 0.
                int sex = 0;
                String sexStr = map.get("gender");
                if (!StringUtils.isEmpty(sexStr)) {
                    if (sexStr.equals("男")) {
                        sex = 1;
                    } else if (sexStr.equals("女")) {
                        sex = 2;
                    }
                }
                userThirdBind.setThirdSex(sex);
                thirdBind(userThirdBind);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d("UMLogin", "onError");
                viewer.authorization(false);
                ToastUtils.showShort(ContextManager.getString(R.string.text_error_fail));
                StatisticsManager.infoLog(IdentityVerificationActivityPresenter.class.getSimpleName() + "-onError",
                        "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d("UMLogin", "onCancel");
                ToastUtils.showShort(ContextManager.getString(R.string.text_authorization_fail));
                viewer.authorization(false);
                StatisticsManager.infoLog(IdentityVerificationActivityPresenter.class.getSimpleName() + "-onCancel",
                        "授权被取消");
            }
        });
    }
    /**
     * Posts the bind together with the device info from WifiGlobalInfo. On code 0 the bind flag is
     * set and the authorization flag stays set, which is what later lets the submit click pass its
     * first check.
     */
    private void thirdBind(UserThirdBind userThirdBind) {
        ThirdBindRequest thirdBindRequest = new ThirdBindRequest(ContextManager.getAppContext());
        thirdBindRequest.addParams(userThirdBind, WifiGlobalInfo.getDeviceInfo());
        StatisticsManager.infoLog(IdentityVerificationActivityPresenter.class.getSimpleName() + "-thirdBind",
                "UserThirdBind:" + userThirdBind);
        thirdBindRequest.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase hscmsBase) {
                // A success callback with a non-zero code clears both the bind flag and the
                // authorization flag.
                if (hscmsBase != null && hscmsBase.resultCode == 0) {
                    viewer.isBindWeixin(true);
                    StatisticsManager.infoLog(IdentityVerificationActivityPresenter.class.getSimpleName() + "-thirdBind",
                            "微信绑定成功");
                } else {
                    viewer.isBindWeixin(false);
                    viewer.authorization(false);
                }
            }
            @Override
            public void onReponseFailure(HSCMSBase hscmsBase) {
                // Uses the same message rule as the verification failure. Both flags are then
                // cleared, so the user has to authorize again before submitting.
                if (hscmsBase != null && hscmsBase.getResultCode() != -1 && !TextUtils.isEmpty(hscmsBase.getResultMsg())) {
                    ToastUtils.showShort(hscmsBase.getResultMsg());
                } else {
                    ToastUtils.showShort(getActivity().getString(R.string.text_third_bind_error));
                }
                viewer.isBindWeixin(false);
                viewer.authorization(false);
                if (hscmsBase != null) {
                    StatisticsManager.infoLog(IdentityVerificationActivityPresenter.class.getSimpleName() + "-thirdBind",
                            "微信绑定失败code=" + hscmsBase.getResultCode());
                }
            }
        });
    }


}
