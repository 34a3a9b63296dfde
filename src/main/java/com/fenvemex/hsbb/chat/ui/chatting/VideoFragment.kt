/*
 * Hosts a three-page tab screen whose first tab is a topic page, and keeps the header, tab styling
 * and status bar in step with the selected tab. On create, the layout is inflated, the fragment
 * registers with EventBus, the pager and tabs are built, and a presenter is made; EventBus is
 * released again in onDestroyView. Tab listeners restyle the tabs and header. Page listeners
 * forward selection to the child page. An EventBus message can jump back to the first page.
 */
package com.fenvemex.hsbb.chat.ui.chatting

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fenvemex.hsbb.chat.R
import com.fenvemex.hsbb.chat.ui.forum.TopicFragment
import com.fenvemex.hsbb.chat.ui.message.ChatNewsFragment
import com.fenvemex.hsbb.common.base.HSBaseFragment
import com.fenvemex.hsbb.common.event.SkipEventParameter
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.StatusBarUtil
import com.fenvemex.hsbb.common.widget.pagerAdapter.ReadFragmentPagerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoFragment : HSBaseFragment(), View.OnClickListener, IChatFragment {

    /**
     * Set in onAttach. Every tab listener, makeTabView and getMainActivity dereference it with !!,
     * so they must not run before the fragment is attached.
     */
    private var mActivity:Activity?=null
    override fun getMainActivity(): Activity {
        return mActivity!!
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        mActivity=context as Activity
    }


    /**
     * TOPIC is both the tab index of the topic page and the key that onEventMainThread compares
     * against.
     */
    companion object {
        const val TOPIC = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.fragment_chat, container, false)
        // The check stops a second registration when onCreateView runs again for the same
        // instance, for example when it returns from the back stack.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initialView(view!!)
        imitateStatusBar()
        presenter = ChatFragmetPresenter(this)
        return view
    }

    private lateinit var layoutHead: LinearLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private var tabs: Array<String> = arrayOf()
    private var fragments: ArrayList<Fragment> = ArrayList<Fragment>()
    private var presenter: ChatFragmetPresenter? = null

    private fun initialView(view: View) {
        layoutHead = view.findViewById(R.id.layout_head)
        viewPager = view.findViewById(R.id.pager_chat) as ViewPager//主的viewPager 滚动的内容
        tabLayout = view.findViewById(R.id.chat_type_tab) as TabLayout
        // The titles array is indexed by the same position as the fragments list, so its order
        // must match the three fragments added below.
        tabs = resources.getStringArray(R.array.video_tab)//获取 tab标题
        this.fragments = ArrayList()
        val topicFragment = TopicFragment()
        val topicBundle = Bundle()
        // With TOPIC = 0, the first title is passed to TopicFragment as its channel key.
        topicBundle.putString("key_pager_channel", tabs[TOPIC])
        topicFragment.arguments = topicBundle
        fragments.add(topicFragment)
        fragments.add(MatchingFragment())
        fragments.add(ChatNewsFragment())
        (0 until tabs.size).forEach { tabLayout.addTab(tabLayout.newTab().setText(tabs[it])) }
        tabLayout.setupWithViewPager(viewPager, false)
        val adapter = ReadFragmentPagerAdapter(childFragmentManager, this.fragments)
        viewPager.adapter = adapter
        // Pages within three positions of the current one are retained, so with three pages every
        // child fragment stays alive.
        viewPager.offscreenPageLimit = 3
        var i = 0
        // i++ reads the old value before incrementing. On the first pass getTabAt(0) is used and i
        // becomes 1, so makeTabView(i - 1) builds the view for index 0. Each tab therefore gets
        // its own custom view.
        for (tab in tabs) {
            tabLayout.getTabAt(i++)?.customView = makeTabView(i - 1)
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(selTab: TabLayout.Tab) {

                selTab.customView?.let {
                    val title = it.findViewById<TextView>(R.id.chat_tab)
                    val indication = it.findViewById<View>(R.id.tab_item_indication)
                    indication.visibility = View.VISIBLE
                    val tp = title.paint
                    tp.isFakeBoldText = true
                    // Position 0 uses white text with light status bar icons and a shadow drawable
                    // behind the header. Every other position uses dark text, dark icons and a
                    // transparent header.
                    if (selTab.getPosition() == 0) {
                        val colorWhite = ContextCompat.getColor(mActivity!!,android.R.color.white)
                        title.setTextColor(colorWhite)
                        tabLayout.setSelectedTabIndicatorColor(colorWhite)
                        indication.setBackgroundColor(colorWhite)
                        // The transparent status bar colour is applied only when the theme call
                        // returns true.
                        if (StatusBarUtil.setStatusBarDarkTheme(activity, false)) {
                            StatusBarUtil.setStatusBarColor(activity, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent))
                        }
                        layoutHead.setBackgroundResource(R.drawable.bg_video_shadow)
                    } else {
                        val colorDark = ContextCompat.getColor(mActivity!!,R.color.text_color_black)
                        title.setTextColor(colorDark)
                        tabLayout.setSelectedTabIndicatorColor(colorDark)
                        indication.setBackgroundColor(colorDark)
                        if (StatusBarUtil.setStatusBarDarkTheme(activity, true)) {
                            StatusBarUtil.setStatusBarColor(activity, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent))
                        }
                        layoutHead.setBackgroundColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent))
                    }

                    // Selecting position 1 stores the current time in TopicFragment's static
                    // stayTime.
                    if (selTab.getPosition() == 1) {
                        val time = System.currentTimeMillis()
                        TopicFragment.stayTime = time
                    }
                }
            }

            // Reverses the selected styling: grey text, hidden indicator and no fake bold.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    val title = it.findViewById<TextView>(R.id.chat_tab)
                    val indication = it.findViewById<View>(R.id.tab_item_indication)
                    title.setTextColor(ContextCompat.getColor(mActivity!!,R.color.text_color_grey))
                    indication.visibility = View.INVISIBLE
                    val tp = title.paint
                    tp.isFakeBoldText = false
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The page position indexes the fragments list directly. Only HSBaseFragment pages
                // are notified through onSelect.
                val fragment = fragments[position]
                if (fragment is HSBaseFragment) {
                    fragment.onSelect()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        viewPager.setCurrentItem(0)
    }


    override fun onResume() {
        super.onResume()
    }


    private fun makeTabView(position: Int): View {
        val mInflater = LayoutInflater.from(mActivity)
        // The temporary LinearLayout parent lets the layout params resolve, while attach=false
        // keeps the view detached so TabLayout can own it.
        val moreTab = mInflater.inflate(R.layout.tab_chat_item, LinearLayout(mActivity), false)
        val title = moreTab.findViewById<TextView>(R.id.chat_tab)
        title.text = tabs[position]
        // Only the first tab starts styled as selected, with black 14sp text and a visible
        // indicator. The other tabs keep the layout's defaults until a tab listener restyles them.
        if (position == 0) {
            val indication = moreTab.findViewById<View>(R.id.tab_item_indication)
            title.setTextColor(ContextCompat.getColor(mActivity!!,R.color.black))
            indication.visibility = View.VISIBLE
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        return moreTab
    }

    override fun onClick(v: View) {

        // If presenter is still null, before onCreateView has run, the click does nothing.
        presenter?.onClick(v)
    }


    //跳转到频道
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SkipEventParameter) {
        // TOPIC.toString() is "0", so only a navKey of "0" moves the pager to the topic page. Any
        // other key is ignored.
        val navKey = event.navKey
        if (TOPIC.toString() == navKey) {
            viewPager.setCurrentItem(0)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreateView, so events never reach a fragment whose
        // views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 选中
     */
    override fun onSelect() {
        super.onSelect()
        // Sets the head back to white when this fragment is selected, except on tab 0, which keeps
        // its shadow behind the white titles.
        if (viewPager.currentItem == 0) {
            layoutHead.setBackgroundResource(R.drawable.bg_video_shadow)
        } else {
            // Unlike onTabSelected, which leaves the header transparent off tab 0, this path
            // paints it white.
            layoutHead.setBackgroundColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.white))
        }
    }
}
