/*
 * Shows the podcast play list as a full-width dialog pinned to the bottom of the screen. The view
 * model supplies the songs and the paging flags, and the fragment passes them to the adapter, the
 * refresh layout and the StarrySky play list. A tap plays that song by id, and the adapter calls
 * back through `GetCurrentPlayId` to learn which song is playing and whether it plays. An adapter
 * observer keeps the title's song count current, and the window animation is cleared in `onStop`
 * and set again 500 ms after the next `onResume`.
 */
package com.fenvemex.hsbb.views.podcast

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.lzx.starrysky.StarrySky
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.SimpleBindingAdapter
import com.fenvemex.hsbb.common.db.entity.podcast.PodCastSong
import com.fenvemex.hsbb.common.widget.recycleview.SpacesItemDecoration
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout
import com.fenvemex.hsbb.common.widget.refresh.header.ClassicsHeader
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshLoadMoreListener
import com.fenvemex.hsbb.databinding.PodcastPlayListBinding
import com.fenvemex.podcast.base.PodcastDialogFragment

class BottomPodcastFragment :
    PodcastDialogFragment<PodcastPlayListBinding, BottomPodcastViewModel>(),
    SimpleBindingAdapter.ItemViewClick<PodCastSong>, OnRefreshLoadMoreListener,
    PodcastPlayListAdapter.GetCurrentPlayId {
    companion object {
        /**
         * The arguments bundle is empty; it is set only so that `arguments` is not null.
         */
        fun newInstance(): BottomPodcastFragment {
            val args = Bundle()
            val fragment = BottomPodcastFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until the first `onStop`, so the first `onResume` posts nothing; later resumes
     * use it to restore the animation.
     */
    private var handler: Handler? = null

    /**
     * `this` is passed twice, once as the item click listener and once as the source of the
     * playing id and play state.
     */
    private val songsAdapter: PodcastPlayListAdapter by lazy {
        PodcastPlayListAdapter(requireActivity(), R.layout.item_podcast_play, 19, this, this)
    }

    /**
     * Only `onChanged` is overridden, so only full refreshes such as `notifyDataSetChanged` update
     * the title; with 12 items the count 12 is formatted into `podcast_bar_play_list_title`.
     */
    private val songsCountObserver by lazy {
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                binding.tvTitle.text =
                    getString(R.string.podcast_bar_play_list_title, songsAdapter.itemCount)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending animation restore so it cannot run after the fragment is destroyed.
        handler?.removeCallbacksAndMessages(null)
        // Because the observer is lazy, this is the same instance registered in `initData`.
        songsAdapter.unregisterAdapterDataObserver(songsCountObserver)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Removes the decor padding and makes the window full width with its height wrapping the
        // content.
        dialog!!.window!!.decorView.setPadding(0, 0, 0, 0)
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        isCancelable = true
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NORMAL, R.style.Podcast_BottomDialog_Animation)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params: WindowManager.LayoutParams = window!!.attributes
        // Makes the dialog background fully transparent, so only the layout's own background
        // shows.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        setStyle(STYLE_NORMAL, R.style.Podcast_BottomDialog_Animation)
    }

    override fun onStop() {
        super.onStop()
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                // Clears the window animation while stopped and creates the handler that
                // `onResume` needs to set it again.
                window.setWindowAnimations(0)
                handler = Handler()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog is read with `?.` inside the delayed block, because it may already be gone
        // when the block runs 500 ms later.
        handler?.postDelayed(
            {
                val window: Window? = dialog?.window
                if (window != null) {
                    window.setWindowAnimations(R.style.Podcast_BottomDialogAnimation)
                }
            },
            500
        )
    }

    override fun initData() {
        super.initData()
        binding.tvCancel.setOnClickListener { dismiss() }
        val classicsHeader = ClassicsHeader(context)
        classicsHeader.setEnableLastTime(false)
        binding.refreshLayout.setRefreshHeader(classicsHeader)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.recycle.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = songsAdapter
            songsAdapter.registerAdapterDataObserver(songsCountObserver)
            // Keeps the spacing from being added twice if this runs again on the same
            // `RecyclerView`; 15 dp is converted to pixels first.
            if (this.itemDecorationCount < 1) {
                val space = ConvertUtils.dp2px(15F)
                addItemDecoration(SpacesItemDecoration(0, space, 0, space))
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // New song data replaces the adapter's items, and that change then fires
        // `songsCountObserver`.
        viewModel.songListData.observe(this, Observer {
            songsAdapter.onItemDatasChanged(it)
        })
        viewModel.songListChange.observe(this, Observer {
            // The play list is replaced first, so that `updateCurrIndex` then works against the
            // new list.
            StarrySky.with().updatePlayList(it.toMutableList())
            StarrySky.with().updateCurrIndex()
        })
        // `true` ends a load-more, and `false` ends a pull-to-refresh.
        viewModel.onLoadFinish.observe(this, Observer {
            if (it) {
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishRefresh()
            }
        })
        viewModel.canLoadMore.observe(this, Observer {
            binding.refreshLayout.setEnableLoadMore(it)
        })
        viewModel.showNoMoreFlag.observe(this, Observer {
            // The adapter is redrawn only when the flag turns on; a `false` value is stored
            // without a redraw.
            songsAdapter.setMoreData(it)
            if (it) songsAdapter.notifyDataSetChanged()
        })
        // The player observer is set up before `getSongs` starts the first load.
        initPlayerStarrySky()
        viewModel.getSongs()
    }

    private fun initPlayerStarrySky() {
        // Every playback state change redraws the whole list, so the adapter's playing marker
        // follows the player.
        StarrySky.with().playbackState().observe(this, {
            songsAdapter.notifyDataSetChanged()
        })
    }

    override fun getClickView(viewDataBinding: ViewDataBinding): View {
        return viewDataBinding.root
    }

    override fun onViewClick(position: Int, itemData: PodCastSong) {
        // Plays by `podcastId` as text, the same id form that `getCurrentPlayId` reads back as
        // `songId`.
        StarrySky.with().playMusicById(itemData.podcastId.toString())
    }

    override fun onLongClick(position: Int, itemData: PodCastSong) {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.onRefresh()

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.onLoadMore()
    }

    /**
     * Returns null when no song info is playing.
     */
    override fun getCurrentPlayId(): String? {
        return StarrySky.with().getNowPlayingSongInfo()?.songId
    }

    override fun getIsPlaying(): Boolean {
        return StarrySky.with().isPlaying()
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.podcast_play_list

    override fun initVariableId(): Int = 2
}
