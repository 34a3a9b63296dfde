/*
 * Carries out page requests that are dispatched by name from URLs, acting on the activity and a
 * web presenter. Replies go back to JavaScript through the presenter: a function named by the
 * request's callback parameter receives a JSON string. Back goes through WebView history before
 * closing, refresh reloads through the presenter, and dialing needs a non-empty phone parameter.
 */
package com.syvovan.web.callback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvovan.web.WebPresenterImpl;
import com.syvovan.web.WebViewUtils;
import com.seldarel.commonlib.utils.SystemIntentUtils;

import java.util.Map;

public class JsCallbackImpl implements HxyJsCallback {
    /**
     * Query key whose value names the JavaScript function that receives a reply.
     */
    private static final String CALLBACK_KEY = "callback";

    private Activity mActivity;

    private WebPresenterImpl mPresenter;

    public JsCallbackImpl(Activity activity, WebPresenterImpl presenter) {
        this.mActivity = activity;
        this.mPresenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Native回调JS
     *
     * @param method js中的回调方法
     * @param json   要传到js的数据，json格式
     */
    private void callBackJs(String method, String json) {
        // Pairs the function name with the JSON payload and hands both to the presenter to run in
        // the page.
        mPresenter.performJs(new JsBean(method, json));
    }

    /**
     * 获取native回调js的方法名
     */
    private String getCallBackMethod(Map<String, String> map) {
        // An absent callback key gives a non-null string rather than null.
        return WebViewUtils.getParam(map, CALLBACK_KEY);
    }


    /**
     * JS 调用 Native 返回键方法
     * 若Webview可返回，则返回
     * 若Webview不可返回，则结束当前页
     */
    @Override
    public void nativeBack(String url, Map<String, String> param) {
        WebViewUtils.back(mActivity, mPresenter.getView().getWebView());
    }

    /**
     * JS 调用 Native 关闭当前界面方法
     */
    @Override
    public void nativeClose(String url, Map<String, String> param) {
        mActivity.finish();
    }

    @Override
    public void nativeOpenPage(String url, Map<String, String> param) {

    }

    /**
     * JS 调用 Native 返回首页
     */
    @Override
    public void nativeGoHome(String url, Map<String, String> param) {
        WebViewUtils.getParam(param, "index");
    }

    @Override
    public void nativeRefresh(String url, Map<String, String> param) {
        mPresenter.reload();
    }


    @Override
    public void nativeShare(String url, Map<String, String> param) {

    }

    /**
     * 返回 Token 给 首页（JS-Native）
     */
    @Override
    public void nativeGetToken(String url, Map<String, String> param) {
        String token = "";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", token);
        // Sends an object with the token under the key token, such as {"token":""} as built here,
        // to the function named by the callback parameter.
        callBackJs(getCallBackMethod(param), jsonObject.toJSONString());
    }

    @Override
    public void nativeGoLogin(String url, Map<String, String> param) {
    }


    @Override
    public void nativeGetCityInfo(String url, Map<String, String> param) {
        JSONObject jsonObject = new JSONObject();
    }

    /**
     * Native 拨打电话
     */
    @Override
    public void nativeCallPhone(String url, Map<String, String> param) {
        String phone = WebViewUtils.getParam(param, "phone");
        // Returns before dialing when phone is absent or empty; getParam already turns an absent
        // key into a non-null string.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        SystemIntentUtils.toDial(mActivity, phone);
    }

}
