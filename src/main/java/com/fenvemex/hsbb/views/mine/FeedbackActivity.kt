/*
 * Hosts the customer-service chat page in a web view. initData sets the title, then passes the
 * logged-in user's phone and nickname, with the fixed account and chat ids, to the web view's
 * init. If that init fails, a toast is shown and the page closes; onDestroy releases the web view
 * before the activity is torn down.
 */
package com.fenvemex.hsbb.views.mine

import com.blankj.utilcode.util.ToastUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.HSActivity
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.databinding.ActivityOnlineServiceBinding
import com.torvovio.fast.hollyucjar.XMWebView

/**
 * 在线客服: the customer-service chat page (XMWebView), opened instead of the feedback form when the
 * server's config turns the service on. The logged-in user's phone and name go with it.
 */
class FeedbackActivity : HSActivity<ActivityOnlineServiceBinding, OnlineServiceViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_online_service
    }

    override fun initVariableId(): Int {
        return 2
    }

    override fun initData() {
        super.initData()
        setCommonBackTitle(NewCommonBackLayoutBinding.bind(findViewById(R.id.layout_title)), 0, getString(R.string.mine_online_service_title))
        val params = HashMap<String, String>()
        val user = AccountManager.getInstance().user
        // With no logged-in user the map stays empty; missing phone or nickname values become
        // empty strings rather than null.
        if (user != null) {
            params["phone"] = user.mobile ?: ""
            params["name"] = user.nickName ?: ""
        }
        // The callback runs when the chat page cannot start: it shows a failure toast and closes
        // the activity.
        binding.webview.initWebView(ACCOUNT_ID, CHAT_ID, params, XMWebView.InitCallBack {
            ToastUtils.showShort(R.string.mine_online_service_fail)
            finish()
        })
    }

    override fun onDestroy() {
        // The web view's own onDestory is called before super.onDestroy, while the binding is
        // still usable.
        binding.webview.onDestory()
        super.onDestroy()
    }

    companion object {
        private const val ACCOUNT_ID = "YOUR_SERVICE_ACCOUNT_ID"
        private const val CHAT_ID = "YOUR_SERVICE_CHAT_ID"
    }
}
