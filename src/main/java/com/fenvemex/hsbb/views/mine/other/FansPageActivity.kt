/*
 * Shows another user's profile page: avatar, name, level, sex icon, age, signature, hobby chips
 * and a follow button, above two paged lists of that user's community content. The user id arrives
 * in the launching intent's extras under INTENT_USER_ID. initData copies it into the view model
 * and builds the tabs, and the page finishes if the id is empty. On each onResume the header is
 * first blanked through updateUserInfo(null), then the view model is asked for the user info and
 * fan count. Observers registered in initViewObservable feed the results back into updateUserInfo,
 * the hobby chips and changeFollowStatus, which styles the follow button both for the first load
 * and after each toggle.
 */
package com.fenvemex.hsbb.views.mine.other

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.tabs.TabLayout
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.bean.OtherUserBean
import com.fenvemex.hsbb.common.base.HSActivity
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.common.utils.StatusBarUtil
import com.fenvemex.hsbb.common.widget.pagerAdapter.ReadFragmentPagerAdapter
import com.fenvemex.hsbb.databinding.ActivityOtherUserBinding
import com.fenvemex.hsbb.events.PersonalMessageEvent
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.utils.ShapeDrawableUtils
import com.fenvemex.hsbb.views.mine.UserFavoriteCommunityFragment

import org.greenrobot.eventbus.EventBus

class FansPageActivity : HSActivity<ActivityOtherUserBinding, FansPageViewModel>() {

    /**
     * Created only when the user id is non-empty, so it stays null otherwise; onDestroy checks for
     * that.
     */
    private var pagerAdapter: ReadFragmentPagerAdapter? = null
    /**
     * Empty until initData loads R.array.user_community_tabs, which must happen before initialView
     * and makeTabView index into it.
     */
    private var tabs = arrayOf<String>()
    /**
     * Cleared in initData before initialView adds the two pages, so running initData again does
     * not stack duplicate fragments.
     */
    private val fragments = ArrayList<Fragment>()


    /**
     * Runs on every return to the page, so the header is reset and then refetched each time. The
     * reset comes first so that the otherUserInfo observer fills the header afterwards.
     */
    override fun onResume() {
        super.onResume()
        updateUserInfo(null)
        viewModel.requestOtherUserInfo()//请求用户信息
        viewModel.getFansNumbers()//请求粉丝数量
    }


    override fun initData() {
        super.initData()
        // The status bar is made transparent only when switching to the dark theme reports
        // success.
        if (StatusBarUtil.setStatusBarDarkTheme(this, true))
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent))

        // Each level is null-checked, and a missing id leaves viewModel.otherUserId unchanged;
        // initialView then tests that value for emptiness.
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                val userId = bundle.getString(INTENT_USER_ID)
                if (userId != null) {
                    viewModel.otherUserId = userId
                }
            }
        }
        // Must come before initialView, which reads tabs[0] and tabs[2].
        tabs = resources.getStringArray(R.array.user_community_tabs)
        fragments.clear()
        initialView()
    }

    private fun initialView() {
        try {
            // The back listener is set before the id check, so it exists in both branches.
            findViewById<View>(R.id.back).setOnClickListener { finish() }
            // finish() does not leave this method, so the tab listener and pager settings after
            // the if/else still run when the id is empty.
            if (StringUtils.isEmpty(viewModel.otherUserId)) {
                finish()
            } else {
                // Fragment types 1 (posts) and 2 (liked) pair with tab titles 0 and 2, so index 1
                // of user_community_tabs (收藏, type 3) is skipped. The array must hold at least three entries.
                fragments.add(UserFavoriteCommunityFragment.newInstance(1, tabs[0], viewModel.otherUserId))
                fragments.add(UserFavoriteCommunityFragment.newInstance(2, tabs[2], viewModel.otherUserId))


                // Adds one tab for each of the two fragments.
                for (i in 0..1) {
                    val tab = binding.tabs.newTab()
                    binding.tabs.addTab(tab)
                }

                binding.tabs.setupWithViewPager(binding.viewpager, false)
                pagerAdapter = ReadFragmentPagerAdapter(supportFragmentManager, fragments)
                binding.viewpager.setAdapter(pagerAdapter)
                // Titles for the custom views are given as tabs indexes, not tab positions: the
                // second tab passes 2 so that its title matches the second fragment.
                binding.tabs.getTabAt(0)?.setCustomView(makeTabView(0))
                binding.tabs.getTabAt(1)?.setCustomView(makeTabView(2))
            }


            // Restyles the custom tab views. Selecting a tab makes its title bold and black and
            // shows its indicator; unselecting a tab turns its title gray, removes the bold and
            // hides the indicator. Tabs without a custom view are ignored.
            binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(selTab: TabLayout.Tab) {
                    val cView = selTab.customView
                    if (cView != null) {
                        val tab = cView!!.findViewById<TextView>(R.id.chat_tab)
                        val line = cView!!.findViewById<View>(R.id.tab_item_indication)
                        line.visibility = View.VISIBLE
                        val TP = tab.paint
                        TP.isFakeBoldText = true
                        tab.setTextColor(ContextManager.getColor(R.color.text_color_black))
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val cView = tab.customView
                    if (cView != null) {
                        val tab = cView!!.findViewById<TextView>(R.id.chat_tab)
                        val line = cView!!.findViewById<View>(R.id.tab_item_indication)
                        tab.setTextColor(ContextManager.getColor(R.color.text_color_light_gray))
                        line.visibility = View.INVISIBLE
                        val TP = tab.paint
                        TP.isFakeBoldText = false
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
            // A limit of 2 keeps both pages alive when switching between them.
            binding.viewpager.setOffscreenPageLimit(2)
            binding.viewpager.setCurrentItem(0)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * position indexes tabs, not the TabLayout. The throwaway LinearLayout only provides layout
     * params with attach set to false. The cast further down requires the indicator's parent in
     * tab_chat_item to be a RelativeLayout.
     */
    private fun makeTabView(position: Int): View {
        val view = LayoutInflater.from(this).inflate(R.layout.tab_chat_item, LinearLayout(this), false)
        val tabText = view.findViewById<TextView>(R.id.chat_tab)
        tabText.text = tabs[position]
        val indicator = view.findViewById<View>(R.id.tab_item_indication)
        indicator.setBackgroundColor(ContextManager.getColor(R.color.text_color_black))

        // Only title index 0 starts black with its indicator shown; other titles keep the colour
        // and visibility set in the layout.
        if (position == 0) {
            tabText.setTextColor(ContextManager.getColor(R.color.text_color_black))
            indicator.visibility = View.VISIBLE
        }

        val TP = tabText.paint
        // Bold is applied to every title here, whatever the position.
        TP.isFakeBoldText = true
        val params = indicator.layoutParams as RelativeLayout.LayoutParams
        // A 15dp margin on each side shortens the indicator line relative to the tab width.
        params.setMargins(ConvertUtils.dp2px(15f), 0, ConvertUtils.dp2px(15f), 0)
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        return view
    }


    /**
     * A null bean resets the header and hides its parts; a non-null bean fills every field and
     * shows them. Exceptions are printed and swallowed, so a failed update leaves the header
     * partly filled.
     */
    private fun updateUserInfo(b: OtherUserBean?) {
        try {
            if (b != null) {
                binding.txtLevel.text = b.levelTitle
                binding.userName.text = b.nickName
                val headUrl = b.headUrl
                ImageLoader.loadRoundImage(this, headUrl, binding.imgPhoto, R.drawable.app_head_big_img)

                // Sex 1 shows the male icon and 2 the female icon; any other value clears the left
                // drawable.
                if (b.sex == 1) {
                    val drawable = ContextCompat.getDrawable(ContextManager.getAppContext(), R.drawable.icn_user_man)
                    binding.userAge.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                } else if (b.sex == 2) {
                    val drawable = ContextCompat.getDrawable(ContextManager.getAppContext(), R.drawable.icn_user_woman)
                    binding.userAge.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                } else {
                    binding.userAge.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                binding.imgPhoto.visibility = View.VISIBLE

                val remark = b.remark
                // An empty remark falls back to the default signature string.
                if (StringUtils.isEmpty(remark)) {
                    binding.userSignature.text = getString(R.string.user_default_signature)
                } else {
                    binding.userSignature.text = remark
                }

                binding.userSignature.visibility = View.VISIBLE
                binding.userAge.text = viewModel.getAge(b)
                binding.userAge.visibility = View.VISIBLE

                // Empty hobbys shows a single placeholder chip. Otherwise viewModel.getUserHobby
                // is given the raw string, and the userHobbyStr observer rebuilds the chips from
                // the list it posts.
                if (StringUtils.isEmpty(b.hobbys)) {
                    val hobbyTv = TextView(this)
                    hobbyTv.text = ContextManager.getString(R.string.user_no_hobby)
                    hobbyTv.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.text_color_light_gray))
                    hobbyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    hobbyTv.background = ContextManager.getDrawable(R.drawable.bg_user_hobby)
                    hobbyTv.setPadding(ConvertUtils.dp2px(10f), ConvertUtils.dp2px(4f), ConvertUtils.dp2px(10f), ConvertUtils.dp2px(4f))
                    binding.userHobby.removeAllViews()
                    binding.userHobby.addView(hobbyTv)
                } else {
                    viewModel.getUserHobby(b.hobbys)
                }
                binding.userHobby.visibility = View.VISIBLE
                binding.statusIsFans.visibility = View.VISIBLE
                changeFollowStatus(b.isFollow)
                // The listener is re-set on every update, so it always captures the latest bean
                // and passes its userId through AccountManager.decodeUserId.
                binding.statusIsFans.setOnClickListener {
                    viewModel.changeFollowStatus(b, AccountManager.decodeUserId(b.userId)) }
            } else {
                ImageLoader.loadRoundImage(this, "", binding.imgPhoto, R.drawable.app_head_big_img)
                binding.userName.text = ""
                binding.userSignature.visibility = View.INVISIBLE
                binding.userAge.visibility = View.INVISIBLE
                // This branch also posts a redLogout PersonalMessageEvent. Since onResume calls it
                // with null, the event is posted on every resume.
                EventBus.getDefault().post(PersonalMessageEvent(PersonalMessageEvent.redLogout))
                binding.userHobby.visibility = View.INVISIBLE
                binding.statusIsFans.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun initVariableId(): Int {
        return 2
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Clears the container, then adds one chip per hobby with a 10dp left margin; an empty
        // list leaves the container empty.
        viewModel.userHobbyStr.observe(this, Observer { hobbys ->
            binding.userHobby.removeAllViews()
            for (hobby in hobbys) {
                val tv = TextView(this@FansPageActivity)
                tv.background = ContextManager.getDrawable(R.drawable.bg_user_hobby)
                tv.text = hobby.hobbyName
                tv.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.text_color_light_gray))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                tv.setPadding(ConvertUtils.dp2px(10f), ConvertUtils.dp2px(4f), ConvertUtils.dp2px(10f), ConvertUtils.dp2px(4f))
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(ConvertUtils.dp2px(10f), 0, 0, 0)
                binding.userHobby.addView(tv, params)
            }
        })
        viewModel.otherUserInfo.observe(this, Observer { otherUserBean ->
            if (otherUserBean != null)
                updateUserInfo(otherUserBean)
        })
        // Each toggle result makes the button visible again and restyles it with the returned
        // status.
        viewModel.changeFollowStatusEvent.observe(this, Observer { integer ->
            binding.statusIsFans.visibility = View.VISIBLE
            changeFollowStatus(integer)
        })
    }

    /**
     * Status 1 gives the followed style: transparent fill, a 1dp border with 20dp corners, and
     * text in the border colour. Any other value, such as 0, gives the red rounded not-followed
     * button with white text.
     */
    private fun changeFollowStatus(followStatus: Int) {
        if (followStatus == 1) {
            binding.statusIsFans.text = ContextManager.getString(R.string.user_fans_follow)
            binding.statusIsFans.background = ShapeDrawableUtils.getCornerDrawable(ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent), Color.parseColor("#ffa1a1a8"), ConvertUtils.dp2px(1f), ConvertUtils.dp2px(20f).toFloat())
            binding.statusIsFans.setTextColor(Color.parseColor("#A1A1A8"))
        } else {
            binding.statusIsFans.text = ContextManager.getString(R.string.user_fans_not_follow)
            binding.statusIsFans.background = ContextCompat.getDrawable(this,R.drawable.btn_bg_red_round_normal)
            binding.statusIsFans.setTextColor(ContextManager.getColor(R.color.white))
        }

    }

    /**
     * Notifies the adapter only if initialView created it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (pagerAdapter != null)
            pagerAdapter!!.notifyDataSetChanged()
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_other_user
    }


    companion object {
        /**
         * 用户ID
         */
        const val INTENT_USER_ID = "fans_id"

        /**
         * 传递用户ID启动当前页面
         *
         * @param activity 需要打开当前页的activity
         * @param fansId   待展示的用户信息 id
         */
        fun goThisActivity(activity: Activity, fansId: String) {
            // Stores fansId under INTENT_USER_ID, the key initData reads back into
            // viewModel.otherUserId.
            val intent = Intent(activity, FansPageActivity::class.java)
            val bundle = Bundle()
            bundle.putString(INTENT_USER_ID, fansId)
            activity.startActivity(intent.putExtras(bundle))
        }
    }
}
