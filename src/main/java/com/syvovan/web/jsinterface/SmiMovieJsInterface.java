/*
 * Exposes to page JavaScript a method that closes the host activity, and formats code-plus-data
 * replies as JSON.
 */
package com.syvovan.web.jsinterface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.syvovan.web.WebFragment;

public class SmiMovieJsInterface implements SmiJsInterface {

    private final Activity mActivity;

    private WebFragment mWebFragment;

    public SmiMovieJsInterface(Activity activity, WebFragment webFragment) {
        this.mActivity = activity;
        this.mWebFragment = webFragment;
    }

    /**
     * The annotation makes this method callable from JavaScript once the object is registered on a
     * WebView; such calls arrive off the UI thread.
     */
    @JavascriptInterface
    public void pmap_closepage() {
        mActivity.finish();
    }

    /**
     * Wraps a result under code and data keys; for example, code 1 with data "ok" gives JSON
     * holding "code":1 and "data":"ok".
     */
    public String getWebResponse(int code, Object data) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("data", data);
        return result.toJSONString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {

    }
}
