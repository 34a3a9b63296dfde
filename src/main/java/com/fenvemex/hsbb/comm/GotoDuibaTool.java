/*
 * Opens the points shop for the current user. A user who is not logged in gets a ManualLoginEvent
 * posted and nothing else happens. For a logged-in user, a shop URL saved in app settings is
 * opened directly in CommonH5Activity when it is a network URL. Otherwise a loading dialog is set
 * up and the shop address is requested from the server: with a GET through DuibaUrlRequest when
 * duibaUrl is given, or with a POST through CreditsUrlRequest when it is empty. Both success
 * callbacks start ShopActivity with the returned address in the "URL" extra or show a toast, and
 * both callbacks dismiss the dialog.
 */
package com.fenvemex.hsbb.comm;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSDuibaUrl;
import com.fenvemex.hsbb.common.JsonParse.HSCreditsUrl;
import com.fenvemex.hsbb.common.base.LoadingDialog;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.duiba.ShopActivity;
import com.fenvemex.hsbb.web.request.app.ConfigRequest;
import com.fenvemex.hsbb.web.request.infoflow.DuibaUrlRequest;
import com.fenvemex.hsbb.web.request.usercenter.CreditsUrlRequest;

import org.greenrobot.eventbus.EventBus;

public class GotoDuibaTool {

    /**
     * 跳转到积分商城
     */
    public static void gotoDuiba(final Activity activity, String duibaUrl) {
        try {

            //没有登录直接去登录
            if (!AccountManager.getInstance().isLogin()) {
                // The login is only requested through the event bus; this call does not retry the
                // shop once the login has finished.
                EventBus.getDefault().post(new ManualLoginEvent(activity));
            } else {
                // The saved setting takes priority over both server requests, including an
                // explicit duibaUrl argument.
                String url = AppSettingUtil.getInstant().readString(ConfigRequest.SP_SHOP_URL);
                // URLUtil.isNetworkUrl accepts only http or https addresses, so any other saved
                // value falls through to the server requests.
                if (!StringUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
                    CommonH5Activity.goToThisAct(activity, url, ContextManager.getString(R.string.title_shop));
                    return;
                }

                final LoadingDialog loadingDialog = new LoadingDialog(activity, R.style.upgrade_dlg);
                loadingDialog.creatSimpleDialog(ContextManager.getString(R.string.loading));
                // The dialog can be cancelled by the user, but the request keeps running and its
                // callback still dismisses the dialog and may start ShopActivity.
                loadingDialog.setCancelable(true);


                if (!TextUtils.isEmpty(duibaUrl)) {
                    // When the URL has the placeholder, it is replaced by the user id. Otherwise
                    // the id is appended as "&userId=...", which forms a proper query only if
                    // duibaUrl already contains "?": "x?a=1" becomes "x?a=1&userId=42".
                    if (duibaUrl.contains("__USERID__")) {
                        duibaUrl = duibaUrl.replace("__USERID__", AccountManager.getInstance().getUserId());
                    } else {
                        duibaUrl += "&userId=" + AccountManager.getInstance().getUserId();
                    }

                    // Uses the application context for the request, while the callbacks start
                    // ShopActivity from the activity captured here.
                    DuibaUrlRequest duibaUrlRequest = new DuibaUrlRequest(ContextManager.getAppContext(), duibaUrl);
                    duibaUrlRequest.get(HSCMSDuibaUrl.class, new CMSRequestBase.CMSRequestListener<HSCMSDuibaUrl>() {

                        @Override
                        public void onReponseSuccess(HSCMSDuibaUrl response) {
                            loadingDialog.dismiss();
                            // A null response or empty data is handled like a failure, with the
                            // same toast.
                            if (response != null && !TextUtils.isEmpty(response.getData())) {
                                Intent intent = new Intent(activity, ShopActivity.class);
                                intent.putExtra("URL", response.getData());
                                activity.startActivity(intent);
                            } else {
                                Toast.makeText(ContextManager.getAppContext(), R.string.shop_url_fail, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onReponseFailure(HSCMSDuibaUrl response) {
                            loadingDialog.dismiss();
                            Toast.makeText(ContextManager.getAppContext(), R.string.shop_url_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    CreditsUrlRequest creditsUrlRequest = new CreditsUrlRequest(ContextManager.getAppContext());
                    creditsUrlRequest.post(HSCreditsUrl.class, new CMSRequestBase.CMSRequestListener<HSCreditsUrl>() {

                        @Override
                        public void onReponseSuccess(HSCreditsUrl response) {
                            loadingDialog.dismiss();
                            if (response != null && !TextUtils.isEmpty(response.getData())) {
                                Intent intent = new Intent(activity, ShopActivity.class);
                                intent.putExtra("URL", response.getData());
                                activity.startActivity(intent);
                                // The statistics event is sent only on this credits-request path,
                                // not on the duibaUrl path.
                                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appduiba_02);
                            } else {
                                Toast.makeText(ContextManager.getAppContext(), R.string.shop_url_fail, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onReponseFailure(HSCreditsUrl response) {
                            loadingDialog.dismiss();
                            Toast.makeText(ContextManager.getAppContext(), R.string.shop_url_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        } catch (Exception e) {
            // An exception here is printed and reported through errorLog; the user sees no toast
            // for it.
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
}
