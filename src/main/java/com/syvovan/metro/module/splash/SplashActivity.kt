/*
 * Draws the launch screen, which SplashPresenter drives. The presenter picks either a three-page
 * guide pager for a first run or a countdown layout for a returning user. It may also show an ad
 * image, and tapping that image skips to the main screen and the ad's web page. The activity hands
 * the presenter the launching URI and receives the city picker's result in onActivityResult. Every
 * presenter call casts to SplashPresenter, which holds because createPresenter returns one.
 */
package com.syvovan.metro.module.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.syvovan.commonmodel.mvpImp.BaseActivityTemp
import com.syvovan.metro.R
import com.syvovan.metro.module.selectcity.SelectCityActivity
import com.syvovan.metro.module.splash.guide.GuideFragment
import com.syvovan.metro.service.metro.response.SplashInfo
import com.seldarel.commonlib.image.ImageUtils
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate

class SplashActivity : BaseActivityTemp<PresenterTemplate>(), View.OnClickListener, SplashView {

    /**
     * The adapter is built only when showUIStatus(true) attaches it to the pager, so returning
     * users never create the guide fragments. The third page alone gets the extra true flag.
     */
    private val adapter: GuideFragmentAdapter by lazy {
        GuideFragmentAdapter(ArrayList<Fragment>().apply {
            add(GuideFragment.newInstance(0))
            add(GuideFragment.newInstance(1))
            add(GuideFragment.newInstance(2, true))
        }, supportFragmentManager)
    }


    override fun createPresenter(): PresenterTemplate {
        return createSplashPresenter()
    }

    override fun getIntentData(): Uri? {
        return intent?.data
    }

    /**
     * The ad image loads from bean.spurl. A tap calls goToMain with bean.gourl, which cancels the
     * countdown and opens that web page on top of the main screen.
     */
    override fun showAdUI(bean: SplashInfo) {
        ImageUtils.getInstance().with(this)
            .display(bean.spurl)
            .into(findViewById(R.id.ivAd))
        findViewById<ImageView>(R.id.ivAd).setOnClickListener {
            (this.presenter as SplashPresenter).goToMain(bean.gourl)
        }
        this.findViewById<TextView>(R.id.tvAdTips).visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.tvCountDownTime).visibility = View.VISIBLE
    }

    /**
     * btnGoApp takes the permission path in getCitySetting rather than going straight to goToMain.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnGoApp -> {
                (this.presenter as SplashPresenter).getCitySetting()
            }
        }
    }

    override fun findViews() {

    }


    /**
     * Only one of the two layouts is visible at a time. INVISIBLE keeps the hidden one in the
     * layout but does not draw it.
     */
    override fun showUIStatus(isFirst: Boolean) {
        if (isFirst) {
            this.findViewById<ConstraintLayout>(R.id.constraintFirst).visibility = View.VISIBLE
            this.findViewById<ConstraintLayout>(R.id.constraintNotFirst).visibility = View.INVISIBLE
            this.findViewById<ViewPager>(R.id.vp).adapter = adapter
        } else {
            this.findViewById<ConstraintLayout>(R.id.constraintFirst).visibility = View.INVISIBLE
            this.findViewById<ConstraintLayout>(R.id.constraintNotFirst).visibility = View.VISIBLE
        }
    }

    /**
     * This shows the whole seconds the presenter passes in, such as 2 when 2400 ms remain.
     */
    override fun updateCountDownTimeText(time: Long) {
        this.findViewById<TextView>(R.id.tvCountDownTime).text = time.toString()
    }

    override fun getLayoutResId(): Int {
        return R.layout.metro_activity_splash
    }

    protected fun createSplashPresenter() = SplashPresenter(this)

    /**
     * initFirstUI does nothing, so initStatus alone decides which layout and whether a countdown
     * runs.
     */
    override fun setupView() {
        initFirstUI()
        (presenter as SplashPresenter).initStatus()
    }

    override fun setListeners() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 matches the request code SplashPresenter uses to start SelectCityActivity. A picked
        // city comes back as its code: the picker, opened with it, loads and keeps it; then routing
        // is retried, this time without an ad url.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            val cityCode = data?.getStringExtra("RESULT_PARAM_CITY_CODE")
            if (!cityCode.isNullOrEmpty()) {
                startActivityForResult(Intent(this, SelectCityActivity::class.java).putExtra(SelectCityActivity.PARAM_CITY_CODE, cityCode), 1000)
            } else {
                (presenter as SplashPresenter).goToMain()
            }
        }
    }

    private fun initFirstUI() {
    }
}
