/*
 * Shows the account holder's profile header and a three-page tabbed list under it, and refreshes
 * the header from the stored account and from a server request. initData reads the tab titles,
 * builds the pager and its custom tab views, then asks the server for user info. onFragmentLoad
 * repeats that request only when the shared isUserRequest flag has been set, clears the flag, and
 * then redraws. A good response is stored through AccountManager before updateUserInfo runs, and
 * updateUserInfo draws only from AccountManager, never from the response itself. The hobby row
 * shows either a local placeholder chip or the list sent by the view model's userHobbyStr, which
 * is observed in initViewObservable.
 */
package com.fenvemex.hsbb.views.mine

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.tabs.TabLayout
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.bean.CommunityNumData
import com.fenvemex.hsbb.common.JsonParse.HSUser
import com.fenvemex.hsbb.common.base.HSLazyFragment
import com.fenvemex.hsbb.common.entity.Hobby
import com.fenvemex.hsbb.common.event.ManualLoginEvent
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.common.widget.pagerAdapter.ReadFragmentPagerAdapter
import com.fenvemex.hsbb.databinding.FragmentUserBinding
import com.fenvemex.hsbb.events.PersonalMessageEvent
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.utils.NetworkUtil
import com.fenvemex.hsbb.views.HSMainActivity
import com.fenvemex.hsbb.views.MainActivityViewModel
import com.fenvemex.hsbb.web.request.usercenter.LoginRequest
import com.fenvemex.hsbb.web.request.usercenter.UserInfoRequest

import org.greenrobot.eventbus.EventBus

class UserCenterFragment : HSLazyFragment<FragmentUserBinding, UserCenterFragmentViewModel>() {

    private var pagerAdapter: ReadFragmentPagerAdapter? = null
    /**
     * Titles come from R.array.user_community_tabs. initialView reads indexes 0 to 2, so the array
     * needs at least three entries; with fewer, the indexing throws inside that method's try
     * block.
     */
    private var tabs: Array<String> = arrayOf()

    /**
     * initData clears this list before initialView appends three pages, so running initData again
     * does not stack duplicate pages in the adapter.
     */
    private var fragments = ArrayList<Fragment>()

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs on every lazy load. The network request runs only if another caller set isUserRequest.
     * The header is then redrawn from stored data and the fan counts are fetched.
     */
    override fun onFragmentLoad() {
        super.onFragmentLoad()
        if (isUserRequest) {
            RequestUserInfo()
        }
        // The flag is reset on every pass, so one set of the flag triggers exactly one extra
        // request.
        isUserRequest = false
        updateUserInfo()
        viewModel.getFansNumbers()
    }

    override fun onFragmentLoadStop() {
        super.onFragmentLoadStop()

    }

    override fun initData() {
        super.initData()
        tabs = this.resources.getStringArray(R.array.user_community_tabs)
        fragments.clear()
        initialView()

        // This call ignores isUserRequest. RequestUserInfo itself returns at once when nobody is
        // logged in.
        RequestUserInfo()
    }


    private fun initialView() {
        try {
            // The first arguments go 1, 3, 2 in tab order, so the second title is paired with type
            // 3 and the third title with type 2.
            fragments.add(UserFavoriteCommunityFragment.newInstance(1, tabs!![0], ""))
            fragments.add(UserFavoriteCommunityFragment.newInstance(3, tabs!![1], ""))
            fragments.add(UserFavoriteCommunityFragment.newInstance(2, tabs!![2], ""))
            for (i in tabs!!.indices) {
                val tab = binding.tabs.newTab()
                binding.tabs.addTab(tab)
            }
            // Passing false for autoRefresh means the tab layout does not rebuild its tabs when
            // the adapter's data set changes later.
            binding.tabs.setupWithViewPager(binding.viewpager, false)
            pagerAdapter = ReadFragmentPagerAdapter(childFragmentManager, fragments)
            binding.viewpager.adapter = pagerAdapter

            // Custom views are attached after the adapter is set, so they go onto the tabs that
            // exist once the pager is bound. Only position 0 starts in the selected style.
            for (i in tabs!!.indices) {
                val tab = binding.tabs.getTabAt(i)
                if (tab != null) {
                    tab.customView = makeTabView(i)
                }
            }

            // Selection applies black bold text with the indicator shown. Unselection applies
            // light gray, non-bold text with the indicator hidden. Any style change in makeTabView
            // must be mirrored here, or tabs will look different before and after their first
            // switch.
            binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(selTab: TabLayout.Tab) {
                    val customView = selTab.customView
                    if (customView != null) {
                        val item = customView.findViewById<TextView>(R.id.chat_tab)
                        val indication = customView.findViewById<View>(R.id.tab_item_indication)
                        indication.visibility = View.VISIBLE
                        val paint = item.paint
                        paint.isFakeBoldText = true
                        item.setTextColor(ContextManager.getColor(R.color.text_color_black))
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val customView = tab.customView
                    if (customView != null) {
                        val item = customView.findViewById<TextView>(R.id.chat_tab)
                        val indication = customView.findViewById<View>(R.id.tab_item_indication)
                        item.setTextColor(ContextManager.getColor(R.color.text_color_light_gray))
                        indication.visibility = View.INVISIBLE
                        val paint = item.paint
                        paint.isFakeBoldText = false
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })


            // A limit of 2 keeps both neighbours of the current page alive, so all three pages
            // stay created whichever page is shown.
            binding.viewpager.offscreenPageLimit = 2
            binding.viewpager.currentItem = 0
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * Inflates with a throwaway LinearLayout as parent so layout params resolve without attaching
     * the view. Every tab starts bold, but only index 0 gets black text and a visible indicator.
     * The cast on the indicator's params requires its parent in tab_chat_item to be a
     * RelativeLayout; otherwise it throws ClassCastException. The indicator gets 15dp margins on
     * both sides.
     */
    private fun makeTabView(position: Int): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.tab_chat_item, LinearLayout(activity), false)
        val tab = view.findViewById<TextView>(R.id.chat_tab)
        tab.text = tabs!![position]
        val indication = view.findViewById<View>(R.id.tab_item_indication)
        indication.setBackgroundColor(ContextManager.getColor(R.color.text_color_black))
        if (position == 0) {
            tab.setTextColor(ContextManager.getColor(R.color.text_color_black))
            indication.visibility = View.VISIBLE
        }

        val paint = tab.paint
        paint.isFakeBoldText = true
        val params = indication.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(ConvertUtils.dp2px(15f), 0, ConvertUtils.dp2px(15f), 0)
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        return view
    }

    /**
     * Redraws from the stored account only and makes no network call.
     */
    override fun autoRefresh() {
        updateUserInfo()
    }

    private fun RequestUserInfo() {
        try {
            if (!AccountManager.getInstance().isLogin) {
                return
            }

            // The IMSI and mobile are added only when the stored mobile is non-empty; otherwise
            // the request is posted without them.
            val phoneImsi = NetworkUtil.getPhoneImsi()
            val userInfoRequest = UserInfoRequest(ContextManager.getAppContext())
            if (!AccountManager.getInstance().getUser().getMobile().isNullOrEmpty()) {
                val mobile = AccountManager.getInstance().getUser().mobile
                userInfoRequest.addParams(mobile, phoneImsi)
                StatisticsManager.infoLog(UserCenterFragment::class.java!!.getSimpleName() + "-getUserInfo", "mobile and imsi params added")
            }

            userInfoRequest.post(HSUser::class.java, object : CMSRequestBase.CMSRequestListener<HSUser> {
                override fun onReponseSuccess(hsUserActive: HSUser?) {
                    // A response counts as good only when user, mobile and userId are all present.
                    // Both fields are decoded before the user is stored, so AccountManager keeps
                    // decoded values that updateUserInfo then shows.
                    if (hsUserActive?.user != null && !TextUtils.isEmpty(hsUserActive?.user!!.mobile) && !TextUtils.isEmpty(hsUserActive?.user!!.userId))
                    {
                        LoginRequest.decodePhoneNum(hsUserActive)
                        LoginRequest.decodeUserId(hsUserActive)
                        AccountManager.getInstance().updateUser(hsUserActive?.user, false)
                        updateUserInfo()
                    } else {
                        Toast.makeText(ContextManager.getAppContext(), ContextManager.getAppContext().getString(R.string.toast_get_useinfo_fail), Toast.LENGTH_SHORT).show()
                    }
                }
                // Every failure shows the toast. A resultCode of 24 clears the stored user with
                // updateUser(null, true). Any other failure keeps the user but marks it exited,
                // and does nothing if no user is stored.
                override fun onReponseFailure(hsUserActive: HSUser?) {
                    Log.d("HSBB_APP", "UserActiveRequest error: ")
                    Toast.makeText(ContextManager.getAppContext(), ContextManager.getAppContext().getString(R.string.toast_get_useinfo_fail), Toast.LENGTH_SHORT).show()
                    if (hsUserActive != null && 24 == hsUserActive.resultCode) {
                        AccountManager.getInstance().updateUser(null, true)
                    } else {
                        val user = AccountManager.getInstance().user
                        if (user != null) {
                            user!!.setUserExit(true)
                            AccountManager.getInstance().updateUser(user, false)
                        }
                    }
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * Public, so other code can force a redraw. The logged-in branch fills every header field from
     * AccountManager. The logged-out branch resets the header to placeholders, announces logout
     * over EventBus and empties the fan counts.
     */
    fun updateUserInfo() {
        try {
            if (AccountManager.getInstance().isLogin) {

                binding.txtLevel.text = AccountManager.getInstance().levelTitle
                // The level text is kept up to date but stays hidden in both branches.
                binding.txtLevel.visibility = View.INVISIBLE

                binding.userName.text = AccountManager.getInstance().userName
                val headUrl = AccountManager.getInstance().headUrl
                ImageLoader.loadRoundImage(activity, headUrl, binding.imgPhoto, R.drawable.app_head_big_img)
                // A sex of 1 picks the man icon and 2 the woman icon; null or any other value
                // clears the icon. The icon shares userAge with the age text as its left compound
                // drawable.
                if (AccountManager.getInstance().getUser()!!.getSex() != null && AccountManager.getInstance().getUser()!!.getSex() == 1) {
                    val drawable = ContextCompat.getDrawable(ContextManager.appContext, R.drawable.icn_user_man)
                    binding.userAge.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                } else if (AccountManager.getInstance().getUser()!!.getSex() != null && AccountManager.getInstance().getUser()!!.getSex() == 2) {
                    val drawable = ContextCompat.getDrawable(ContextManager.appContext, R.drawable.icn_user_woman)
                    binding.userAge.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                } else {
                    binding.userAge.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                binding.imgPhoto.visibility = View.VISIBLE
                // The unread count is read only to be logged here.
                val unReadMsg = AppSettingUtil.getInstant().readInt("unMsg")
                StatisticsManager.infoLog(UserCenterFragmentViewModel::class.java.getSimpleName() + "-updateUserInfo",
                        "UnMsgCount:$unReadMsg")
                var remark = AccountManager.getInstance().user.remark
                if (StringUtils.isEmpty(remark)) {
                    binding.userSignature.text = getString(R.string.user_default_signature)
                } else {
                    binding.userSignature.text = remark
                }
                binding.userSignature.visibility = View.VISIBLE
                binding.userAge.text = viewModel.getAge(AccountManager.getInstance().user)
                binding.userAge.visibility = View.VISIBLE
                binding.editInfo.visibility = View.VISIBLE

                // Empty hobbies get the placeholder chip at once. Otherwise the view model loads
                // them, and the userHobbyStr observer replaces the row's children when they
                // arrive.
                if (StringUtils.isEmpty(AccountManager.getInstance().user.hobbys)) {
                    addHobbyDefault()
                } else {
                    viewModel.getUserHobby()
                }
                binding.userHobby.visibility = View.VISIBLE

            } else {
                // An empty URL makes ImageLoader fall back to the default head drawable.
                ImageLoader.loadRoundImage(activity, "", binding.imgPhoto, R.drawable.app_head_big_img)

                binding.userName.text = ContextManager.getAppContext().getString(R.string.not_logined)
                binding.userSignature.text = getString(R.string.user_default_signature)
                // A fixed literal is shown in the age slot while logged out, with the sex icon
                // cleared next.
                binding.userAge.text = "\u767b\u5f55\u540e\u624d\u80fd\u8fde\u7f51\u54e6"
                binding.userAge.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                EventBus.getDefault().post(PersonalMessageEvent(PersonalMessageEvent.redLogout))

                addHobbyDefault()

                binding.txtLevel.visibility = View.INVISIBLE
                viewModel.fansNumData.set(CommunityNumData())
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Clears the hobby row and adds a single tappable chip. The tap checks login state when it
     * happens: logged in opens AccountActivity, otherwise it posts ManualLoginEvent with
     * login_metro.
     */
    private fun addHobbyDefault(){
        var tv = TextView(activity)
        tv.setText(R.string.user_add_hobby)
        tv.setTextColor(ContextCompat.getColor(ContextManager.appContext, R.color.text_color_light_gray))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tv.setBackground(ContextManager.getDrawable(R.drawable.bg_user_hobby))
        tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ContextManager.appContext, R.drawable.icn_user_add_hobby),null,null,null)
        tv.compoundDrawablePadding = ConvertUtils.dp2px(4f)
        tv.setPadding(ConvertUtils.dp2px(10f),ConvertUtils.dp2px(4f),ConvertUtils.dp2px(10f),ConvertUtils.dp2px(4f))
        binding.userHobby.removeAllViews()

        tv.setOnClickListener { v ->
            if (AccountManager.getInstance().isLogin){
                startActivity(AccountActivity::class.java)
            }else{
                EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext, ManualLoginEvent.login_metro))
            }
        }

        binding.userHobby.addView(tv)
    }

    override fun initVariableId(): Int {
        return 2
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_user
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.clickSlidMenuEvent.observe(this, Observer {
            // The cast assumes the host activity is an HSMainActivity.
            if (activity != null) {
                (activity as HSMainActivity).openSlidMenu()
            }
        })
        // Each emission clears the row and adds one chip per hobby, each with a 10dp left margin,
        // so an empty list leaves the row blank. The tvs!! throws if null is posted.
        viewModel.userHobbyStr.observe(this, Observer<ArrayList<Hobby>>{ tvs->
            binding.userHobby.removeAllViews()

            for (hobby in tvs!!) {
                var tv = TextView(activity)
                tv.setBackground(ContextManager.getDrawable(R.drawable.bg_user_hobby))
                tv.setText(hobby.hobbyName)
                tv.setTextColor(ContextCompat.getColor(ContextManager.appContext, R.color.text_color_light_gray))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                tv.setPadding(ConvertUtils.dp2px(10f),ConvertUtils.dp2px(4f),ConvertUtils.dp2px(10f),ConvertUtils.dp2px(4f))
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(ConvertUtils.dp2px(10f), 0, 0, 0)
                binding.userHobby.addView(tv,params)
            }

        })

        // This MainActivityViewModel is scoped to the activity, so it is shared with the host. Its
        // msgRedVisibleEvent is copied into this fragment's msgRedVisible field.
        requireActivity().let {
            var model =ViewModelProviders.of(it).get(MainActivityViewModel::class.java) as MainActivityViewModel
            model?.msgRedVisibleEvent?.observe(this, Observer{visible ->
                viewModel.msgRedVisible.set(visible)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (pagerAdapter != null) {
            pagerAdapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        @JvmField
        var isUserRequest: Boolean = false
    }
}
