/*
 * Hosts the metro screen. onCreate sets a back title and puts a new MetroFragment into
 * R.id.pager_fragment. The fragment's go-home callback calls startActivity, which brings this
 * activity back to the front.
 */
package com.fenvemex.hsbb.views

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.syvovan.metro.module.sdk.MetroFragment
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.HSBaseActivity

class MetroActivity : HSBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_metro
    }

    fun initData() {
        setCommonBackTitle(8, "地铁")

        val navFrgment = MetroFragment.newInstance("", object : MetroFragment.OnMetroListener {
            override fun goToHomeActivity() {
                MetroActivity.startActivity(this@MetroActivity)
            }

        })
        supportFragmentManager.beginTransaction().replace(R.id.pager_fragment, navFrgment).commit()
    }

    companion object {

        fun startActivity(context: Context) {
            val intent = Intent(context, MetroActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP finishes activities above an existing instance and hands
            // it the intent through onNewIntent instead of creating a second copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }
}
