/*
 * Shows the about screen, with a toolbar title, the app version line and two text views that each
 * open a fixed web page in WebActivity. The presenter adds no logic, so all behaviour lives in
 * these activity callbacks. Other screens open it through the companion startActivity.
 */
package com.syvovan.metro.module.setting.about

import android.content.Context
import android.widget.TextView
import com.syvovan.commonmodel.mvpImp.BaseActivityTemp
import com.syvovan.metro.R
import com.syvovan.metro.app.MetroApplication
import com.syvovan.web.WebActivity
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate
import com.seldarel.commonlib.utils.AppInfoUtils
import com.seldarel.commonlib.utils.intent.SmartIntent

class AboutUsActivity : BaseActivityTemp<PresenterTemplate>(), AboutUsView {
    override fun createPresenter(): PresenterTemplate {
        return createAboutUsPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.metro_activity_about_us
    }

    override fun findViews() {
    }

    override fun setListeners() {
        // Opens a fixed page in the in-app WebActivity, with the current activity as the launching
        // context.
        findViewById<TextView>(R.id.tv_start).setOnClickListener {
            WebActivity.startActivity(currentActivity, "http://terms.example/upload/service.html")
        }
        findViewById<TextView>(R.id.tv_end).setOnClickListener {
            WebActivity.startActivity(currentActivity, "http://terms.example/upload/privacy.html")
        }
    }

    protected fun createAboutUsPresenter(): AboutUsPresenter {
        return AboutUsPresenter(this)
    }

    override fun setupView() {
        mToolbarHelper.showNavCenter("关于我们")
        val tvVersion: TextView = findViewById(R.id.tvVersion)
        // The text is "V", then the version name, then whatever MetroApplication.getApplication()
        // turns into as a string, in parentheses.
        tvVersion.text = "V" + AppInfoUtils.getVersionName(this) + "(" + MetroApplication.getApplication() +")"
    }


    companion object {

        fun startActivity(context: Context) {
            // This is the entry point for other screens; SmartIntent builds and fires the explicit
            // intent.
            SmartIntent(context).setClass(AboutUsActivity::class.java).go()
        }
    }

}
