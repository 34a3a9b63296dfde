/*
 * Shows one page of the splash guide, chosen by the arguments bundle: the page index picks the
 * indicator image and the page image, and the GOAPP flag decides whether the go-to-app button is
 * visible. newInstance writes the INDEX and GOAPP keys that setupViews reads back later. Pressing
 * the button asks the hosting activity's SplashPresenter to fetch the city setting. Because of
 * that, the fragment only works inside a SplashActivity.
 */
package com.syvovan.metro.module.splash.guide

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp
import com.syvovan.metro.R
import com.syvovan.metro.module.splash.SplashActivity
import com.syvovan.metro.module.splash.SplashPresenter
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate

class GuideFragment: BaseFragmentTemp<PresenterTemplate>(), GuideFragmentView {
    companion object {
        const val INDEX = "Index"
        const val GOAPP = "GoApp"

        /**
         * goApp defaults to false, so the button appears only on pages that were created with
         * true.
         */
        fun newInstance(index: Int, goApp: Boolean = false): GuideFragment {
            val fragment = GuideFragment()
            val args = Bundle()
            args.putBoolean(GOAPP, goApp)
            args.putInt(INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }

    override fun findViews() {
    }

    override fun createPresenter(): PresenterTemplate {
        return newPresenter()
    }

    protected fun newPresenter(): GuideFragmentPresenter {
        return GuideFragmentPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.metro_fragment_guide
    }

    override fun setupViews() {
        // INVISIBLE hides the button but keeps its space in the layout, so pages with and without
        // the button lay out alike.
        requireView().findViewById<Button>(R.id.btnGoApp).visibility = if (bundle.getBoolean(GOAPP, false)) View.VISIBLE else View.INVISIBLE
        // Index 0 and index 1 pick the first two images, and any other value, such as 2, 7 or -1,
        // falls to the third; a missing INDEX reads as 0.
        requireView().findViewById<ImageView>(R.id.iv_guide_indicate).setImageResource(
            when (bundle.getInt(INDEX)) {
                0 -> R.drawable.pic_guide_indicate_1
                1 -> R.drawable.pic_guide_indicate_2
                else -> R.drawable.pic_guide_indicate_3
            }
        )
        requireView().findViewById<ImageView>(R.id.iv_guide).setImageResource(
            when (bundle.getInt(INDEX)) {
                0 -> R.drawable.pic_guide_page_1
                1 -> R.drawable.pic_guide_page_2
                else -> R.drawable.pic_guide_page_3
            }
        )
    }

    override fun setListeners() {
        // Both casts throw ClassCastException unless the host is a SplashActivity whose presenter
        // is a SplashPresenter.
        requireView().findViewById<Button>(R.id.btnGoApp).setOnClickListener {
            ((currentActivity as SplashActivity).presenter as SplashPresenter).getCitySetting()
        }
    }

}
