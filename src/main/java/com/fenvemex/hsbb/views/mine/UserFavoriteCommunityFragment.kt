/*
 * Shows a user's community posts in a two-column staggered grid with pull-to-refresh, and a text
 * placeholder when the list is empty or nobody is signed in. newInstance packs the load type and
 * the other user's id into arguments, and initData copies them into the view model before building
 * the adapter, the grid and the refresh header. onFragmentLoad and onRefresh both ask the view
 * model to fetch. The observer set in initViewObservable feeds each result to the adapter,
 * switches between the list and the placeholder, and ends the refresh animation.
 */
package com.fenvemex.hsbb.views.mine

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ObjectUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.HSLazyFragment
import com.fenvemex.hsbb.common.base.SimpleBindingAdapter
import com.fenvemex.hsbb.common.entity.WifiCommunityBean
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.widget.recycleview.SpacesItemDecoration
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout
import com.fenvemex.hsbb.common.widget.refresh.header.ClassicsHeader
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshLoadMoreListener
import com.fenvemex.hsbb.databinding.FragmnetUserFavoriteCommunityBinding
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.community.CommunityDetailActivity
import com.fenvemex.hsbb.views.wifi.WifiCommunityView

/**
 * The fragment is its own refresh listener, so the refresh layout calls back into onRefresh and
 * onLoadMore below.
 */
class UserFavoriteCommunityFragment : HSLazyFragment<FragmnetUserFavoriteCommunityBinding, UserFavoriteCommunityViewModel>(), OnRefreshLoadMoreListener {
    /**
     * Stays null until initData builds it, and the observer reaches it only through safe calls.
     */
    private var communityAdapter: SimpleBindingAdapter<WifiCommunityBean>? = null

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragmnet_user_favorite_community
    }

    // data binding variable id of the view model
    override fun initVariableId(): Int {
        return 2
    }

    override fun initData() {
        super.initData()

        // The fallback of 1 covers missing arguments; if the bundle exists but lacks the key,
        // getInt returns 0 instead.
        viewModel.loadType = arguments?.getInt(INTENT_LOAD_TYPE) ?: 1
        // Only a non-null id replaces the view model's empty default, which is then sent as the
        // request's userId.
        arguments?.getString(INTENT_OTHER_USERID)?.let {
            viewModel.otherUserId = it
        }

        // 19 is the data binding variable id of the item layout
        communityAdapter = WifiCommunityView.CommunityAdapter(ContextManager.appContext, R.layout.item_wifi_community, 19, object : SimpleBindingAdapter.ItemViewClick<WifiCommunityBean> {
            override fun getClickView(binding: ViewDataBinding): View {
                return binding.root
            }

            override fun onViewClick(position: Int, itemData: WifiCommunityBean) {
                try {
                    // Opens the detail screen from the current top activity and passes the post's
                    // communityId as a string.
                    CommunityDetailActivity.goThisAct(ActivityUtils.getTopActivity(), itemData.communityId.toString())

                    // Records the tap as a statistics event, with the item's title added as an
                    // extra parameter.
                    StatisticsManager.Builder()
                            .send(context, StatisticsEvenMgr.apphome_44, StatisticsManager.addExtParameter("title", itemData.title))
                } catch (e: Throwable) {
                }
            }

            override fun onLongClick(position: Int, itemData: WifiCommunityBean) {
            }

        })
        binding.recycle.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recycle.adapter = communityAdapter
        // Without this guard, each run of initData on the same RecyclerView would stack another
        // 8dp spacing decoration.
        if (binding.recycle.itemDecorationCount < 1) {
            val depth = ConvertUtils.dp2px(8f)
            // The same 8dp-derived pixel value is applied to all four sides of every item.
            binding.recycle.addItemDecoration(SpacesItemDecoration(depth, depth, depth, depth))
        }

        val headerView = ClassicsHeader(context)
        headerView.setBackgroundColor(Color.parseColor("#fffbfdfe"))
        headerView.setEnableLastTime(false)
        binding.refreshLayout.setRefreshHeader(headerView)
        // Only pull-down refresh is enabled, so the layout does not drive onLoadMore here.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(this)
        // Sets the starting state before any data arrives: the no-data placeholder, or the login
        // prompt when signed out.
        showDefault(false)
    }

    override fun onFragmentLoad() {
        super.onFragmentLoad()
        // Fetches the list the first time the lazy fragment becomes loaded.
        viewModel?.loadCommunityData()
    }

    override fun onFragmentLoadStop() {
        super.onFragmentLoadStop()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.communityListData.observe(this, Observer<List<WifiCommunityBean>> {
            // An empty or null result leaves the earlier items in the adapter, so the next line
            // decides visibility from the adapter's list rather than from this result.
            if (ObjectUtils.isNotEmpty(it)) {
                communityAdapter?.onItemDatasChanged(it)
            }
            showDefault(ObjectUtils.isNotEmpty(communityAdapter?.mDataList))
            // Both finish calls run for every emission, including the empty one sent on failure,
            // so the spinner always stops.
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh refetches the whole list with the same type and user id; no page parameter is
        // sent.
        viewModel?.loadCommunityData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel?.loadCommunityData()
    }

    // Shows the list, or the placeholder text matching the load type (1, 2 or 3)
    private fun showDefault(isShowContent: Boolean) {
        // The sign-in check comes first, so a signed-out user sees the login prompt even when
        // isShowContent is true.
        if (AccountManager.getInstance().isLogin) {
            if (isShowContent) {
                binding.recycle.visibility = View.VISIBLE
                binding.defaultNoLogin.visibility = View.GONE
            } else {
                binding.recycle.visibility = View.GONE
                binding.defaultNoLogin.visibility = View.VISIBLE
                binding.defaultNoLogin.setCompoundDrawablesWithIntrinsicBounds(null, ContextManager.getDrawable(R.drawable.bg_default_no_data), null, null)
                // For example, a signed-in user with loadType 2 and no items gets the no-data
                // string formatted with the type-2 phrase; for any loadType outside 1 to 3, the
                // text keeps whatever it held before.
                when (viewModel.loadType) {
                    1 -> binding.defaultNoLogin.text = String.format(ContextManager.getString(R.string.user_default_no_data), "发布动态")
                    2 -> binding.defaultNoLogin.text = String.format(ContextManager.getString(R.string.user_default_no_data), "赞过动态")
                    3 -> binding.defaultNoLogin.text = String.format(ContextManager.getString(R.string.user_default_no_data), "收藏动态")
                }
            }
        } else {
            binding.recycle.visibility = View.GONE
            binding.defaultNoLogin.visibility = View.VISIBLE
            binding.defaultNoLogin.setCompoundDrawablesWithIntrinsicBounds(null, ContextManager.getDrawable(R.drawable.bg_default_no_data), null, null)
            when (viewModel.loadType) {
                1 -> binding.defaultNoLogin.text = String.format(ContextManager.getString(R.string.user_default_no_login), "动态哦")
                2 -> binding.defaultNoLogin.text = String.format(ContextManager.getString(R.string.user_default_no_login), "赞过的动态")
                3 -> binding.defaultNoLogin.text = String.format(ContextManager.getString(R.string.user_default_no_login), "收藏的动态哦")
            }
        }
    }

    companion object {
        const val TYPE_MY = 0
        const val TYPE_FAVORITE = 1
        const val TYPE_GREAT = 2
        /**
         * These keys are shared between newInstance, which writes them, and initData, which reads
         * them.
         */
        const val INTENT_LOAD_TYPE = "community_type"
        const val INTENT_OTHER_USERID = "INTENT_other_UserId"
        /**
         * Here, type becomes the view model's loadType in initData, and title is stored under a
         * key that this class never reads.
         */
        fun newInstance(type: Int, title: String, otherUserId: String): UserFavoriteCommunityFragment {
            val fragment = UserFavoriteCommunityFragment()
            val args = Bundle()
            args.putInt(INTENT_LOAD_TYPE, type)
            args.putString("key_pager_channel", title)
            args.putString(INTENT_OTHER_USERID, otherUserId)
            fragment.arguments = args
            return fragment
        }
    }
}
