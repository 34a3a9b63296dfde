/*
 * Shows a three-page image pager the first time the app runs at a given version code, then sends
 * the user on to the main screen or the protocol screen. goThisActivity is the entry point: it
 * compares the version code saved under "guid_code" with the current one. When they differ, it
 * starts this activity with the link URL in the "PNUrl" extra and saves the current code. onCreate
 * fills the pager from GuideAdapter and swaps the page indicator for the go button on the last
 * page. The button forwards "PNUrl" to HSMainActivity only when "isShowProtocol" is stored as
 * true.
 */
package com.fenvemex.hsbb.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.fenvemex.hsbb.ProtocolActivity
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.AppStateManager
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.SharePreferenceManager

import kotlinx.android.synthetic.main.activity_guide.*

/**
 * 引导界面
 */
class GuideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarVisibility(this, false)
        setContentView(R.layout.activity_guide)

        // These two app-state flags are written on every creation of this screen, including when
        // the system recreates it.
        AppStateManager.setSystemRestarted(false)
        AppStateManager.setDealed(true)

        val guides = ArrayList<Int>()
        guides.add(R.drawable.guide_1)
        guides.add(R.drawable.guide_2)
        guides.add(R.drawable.guide_3)
        image_guide.adapter = GuideAdapter(guides)
        image_guide.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // With three images the last index is 2, so only page 2 shows the go button;
                // swiping back from it hides the button again.
                if (position == guides.size - 1) {
                    indicator.visibility = View.GONE
                    btn_go.visibility = View.VISIBLE
                } else {
                    btn_go.visibility = View.GONE
                    indicator.visibility = View.VISIBLE
                    // Only indexes 0 and 1 pick an indicator image; a fourth guide image would
                    // leave page 2 showing whatever image was set before.
                    if (position == 0) {
                        indicator.setImageResource(R.drawable.guide_indicator1)
                    } else if (position == 1) {
                        indicator.setImageResource(R.drawable.guide_indicator2)
                    }
                }
            }
        })
        btn_go.setOnClickListener {
            // The default is false, so when nothing is stored the button leads to
            // ProtocolActivity.
            val isShowProtocol = SharePreferenceManager.get(this, "isShowProtocol", false) as Boolean?
            if (isShowProtocol == true) {
                HSMainActivity.startMain(
                    this@GuideActivity,
                    intent.extras?.getString("PNUrl").orEmpty()
                )
                finish()
                // Zero animation ids turn off the transition for this switch.
                overridePendingTransition(0, 0)
            } else {
                startActivity(Intent(this, ProtocolActivity::class.java))
                finish()
            }
        }
    }

    companion object {

        /**
         * 进入新手引导页
         *
         * @return true 进入过 引导页
         */
        fun goThisActivity(activity: Activity, linkUrl: String): Boolean {
            val currentAppVersion = AppUtils.getAppVersionCode()

            val doIntercept = SharePreferenceManager.get(activity, "guid_code", 0)

            // The is Int check also covers a stored value of another type; any mismatch falls
            // through and shows the guide.
            if (doIntercept is Int && currentAppVersion == doIntercept) {
                return false
            } else {
                val it = Intent(activity, GuideActivity::class.java)
                val bundle = Bundle()
                bundle.putString("PNUrl", linkUrl)
                it.putExtras(bundle)
                activity.startActivity(it)
                // The code is saved as soon as the guide starts, so leaving the guide early still
                // stops it from showing again at this version.
                SharePreferenceManager.put(activity, "guid_code", AppUtils.getAppVersionCode())
                return true
            }
        }
    }

    // Each page is a full-size ImageView built from one drawable id; the page key is the view
    // itself, not a wrapper object.
    private class GuideAdapter(newViews: List<Int>) : PagerAdapter() {

        private val views = ArrayList<Int>()

        init {
            views.clear()
            views.addAll(newViews)
        }

        override fun getCount(): Int {
            return views.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the ImageView as the page key, so identity comparison is
            // enough.
            return view === `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(ContextManager.getAppContext())
            imageView.adjustViewBounds = true
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            imageView.setImageResource(views[position])
            // ViewPager only asks for positions below getCount, so the modulo leaves the position
            // unchanged.
            imageView.setTag(R.id.glide_tag, position % views.size)
            container.addView(imageView)
            return imageView
        }
    }
}
