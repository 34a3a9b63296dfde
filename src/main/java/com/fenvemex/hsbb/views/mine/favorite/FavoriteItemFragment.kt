/*
 * Lists favorites for one load type, taken from the fragment arguments, using
 * FavoriteItemViewModel for data. initData stores the type, wires the RecyclerView to a
 * FavNewsListAdapter and sets up the empty-state button. onFragmentLoad asks the view model to
 * load. The communityListData observer then fills the adapter and switches between the list and
 * the empty view. Item taps are throttled to one per second and sent to a detail screen chosen by
 * the item's type.
 */
package com.fenvemex.hsbb.views.mine.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ObjectUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.bean.FavoritesBean
import com.fenvemex.hsbb.common.base.HSLazyFragment
import com.fenvemex.hsbb.common.base.SimpleBindingAdapter
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews
import com.fenvemex.hsbb.common.event.SkipEvent
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.JsonBuilder
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder
import com.fenvemex.hsbb.databinding.FragmnetFavoriteItemBinding
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.community.CommunityDetailActivity
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity
import com.fenvemex.hsbb.views.web.page.NewsPageZYActivity
import com.fenvemex.hsbb.views.web.page.NewsPhotoActivity
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class FavoriteItemFragment
    : HSLazyFragment<FragmnetFavoriteItemBinding, FavoriteItemViewModel>() {


    private var communityAdapter: FavNewsListAdapter? = null
    // Time in milliseconds of the last accepted tap; starting at 0 lets the first tap through.
    private var lastClickTime: Long = 0

    companion object {
        const val INTENT_LOAD_TYPE = "community_type"
        const val TYPE_MY = 0
        const val TYPE_FAVORITE = 1
        const val TYPE_GREAT = 2

        /**
         * The type goes into the arguments bundle before the fragment is attached, so initData can
         * read it back under INTENT_LOAD_TYPE.
         */
        fun newInstance(type: Int, title: String): FavoriteItemFragment {
            val itemFragment = FavoriteItemFragment()
            val args = Bundle()
            args.putInt(INTENT_LOAD_TYPE, type)
            args.putString("key_pager_channel", title)
            itemFragment.arguments = args
            return itemFragment
        }
    }

    private val itemClickListener = object : BaseViewHolder.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            try {
                val current = Calendar.getInstance()
                // Example: taps at 5000 ms and 5600 ms, and the second is dropped because 600 is
                // not over 1000. A tap at 6100 ms passes, since 1100 ms have gone by since 5000.
                if (current.timeInMillis - lastClickTime > 1000) {
                    lastClickTime = current.timeInMillis
                    val clickItem = communityAdapter?.getItem(position)
                    if (clickItem != null) {
                        StatisticsManager.infoLog(
                            FavoriteActivityPresenter::class.java.simpleName + "-onItemClick",
                            "clickItem:$clickItem"
                        )
                        // The clicked item goes through JSON into an HSNews, so every detail
                        // screen receives an HSNews whatever class the list item has.
                        val hsNews =
                            JsonBuilder.getObjectFromJsonString(JSON.toJSONString(clickItem), HSNews::class.java) as HSNews
                        activity?.run {
                            // Types other than 1 to 4 open nothing; type 4 passes only the article
                            // code.
                            when (clickItem.type) {
                                1 -> //1：资讯
                                    NewsPageWLActivity.goThisAct(this, hsNews)
                                2 -> //2：章鱼搜索页
                                    NewsPageZYActivity.goThisAct(this, hsNews)
                                3 -> //3：图片集
                                    NewsPhotoActivity.goThisAct(this, hsNews)
                                4 -> //4：帖子
                                    CommunityDetailActivity.goThisAct(
                                        this,
                                        hsNews.articleCode
                                    )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure in the conversion or the navigation is printed and logged, then
                // swallowed, so a tap cannot crash the screen.
                e.printStackTrace()
                StatisticsManager.errorLog(e)
            }
        }
    }

    override fun initData() {
        super.initData()
        // If there are no arguments, the type falls back to TYPE_MY.
        viewModel.loadType = arguments?.getInt(INTENT_LOAD_TYPE) ?: 0
        if (viewModel.loadType == TYPE_MY) {

            val adapter = SimpleBindingAdapter<FavoritesBean>(
                context,
                R.layout.list_item_infoflow_community,
                19,
                object : SimpleBindingAdapter.ItemViewClick<FavoritesBean> {

                    override fun getClickView(binding: ViewDataBinding?): View {
                        return binding!!.root
                    }

                    override fun onViewClick(position: Int, itemData: FavoritesBean?) {

                    }

                    override fun onLongClick(position: Int, itemData: FavoritesBean?) {

                    }
                })

        }

        communityAdapter = FavNewsListAdapter(requireActivity())
        binding.recycle.layoutManager = LinearLayoutManager(activity)
        binding.recycle.adapter = communityAdapter

        // Without this assignment, taps on rows would not reach the throttled handler above.
        communityAdapter?.onItemClickListener = itemClickListener

        // The empty-state button posts a SkipEvent naming a destination and closes the activity:
        // "WiFi" for TYPE_MY, "News" for TYPE_FAVORITE. Any other type does nothing.
        binding.defaultNoData.setOnClickListener {
            when (viewModel.loadType) {
                TYPE_MY -> {
                    EventBus.getDefault().post(SkipEvent("WiFi", null))
                    activity?.finish()
                }
                TYPE_FAVORITE -> {
                    EventBus.getDefault().post(SkipEvent("News", null))
                    activity?.finish()
                }
            }
        }
        // Starts on the empty view until the first result arrives; this only has an effect when
        // the user is logged in.
        showDefault(false)
    }

    override fun onFragmentLoad() {
        super.onFragmentLoad()
        // Loading waits for the lazy-load callback instead of running in initData, so a page is
        // fetched only when the base class reports it loaded.
        viewModel?.run {
            loadCommunityData()
        }
    }

    override fun onFragmentLoadStop() {
        super.onFragmentLoadStop()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.communityListData.observe(this, Observer {
            if (null != it) {
                // A null value, sent through call() on failure, leaves the adapter's earlier list
                // in place. Emptiness is then judged from the adapter's own list, so after a
                // failed reload the old items stay visible.
                communityAdapter?.updateListData(it)
            }
            showDefault(ObjectUtils.isNotEmpty(communityAdapter?.newsEntities))
        })

        viewModel.noMoreFlagEvent.observe(this, Observer {
            binding.falgNoMore.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    // true shows the list and false shows the empty layout with a prompt chosen by type. When
    // nobody is logged in, this method changes nothing.
    private fun showDefault(isShow: Boolean) {
        if (AccountManager.getInstance().isLogin) {
            if (isShow) {
                binding.recycle.visibility = View.VISIBLE
                binding.layoutDefaultNoLogin.visibility = View.GONE
            } else {
                binding.recycle.visibility = View.GONE
                binding.layoutDefaultNoLogin.visibility = View.VISIBLE
                when (viewModel.loadType) {
                    TYPE_MY -> binding.defaultNoData.text = "去社区看看~"
                    TYPE_FAVORITE -> binding.defaultNoData.text = "去看文章~"
                }
            }
        }

    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragmnet_favorite_item
    }

    override fun initVariableId(): Int {
        return 2
    }
}
