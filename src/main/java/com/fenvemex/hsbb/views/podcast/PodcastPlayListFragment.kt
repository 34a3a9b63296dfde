/*
 * Shows the podcast playlist in a RecyclerView with pull-to-refresh and load-more, driven by a
 * view model that extends BottomPodcastViewModel. Pull and load gestures call the view model's
 * onRefresh or onLoadMore, and its LiveData answer back: they replace the adapter's list, close
 * the matching spinner, enable or disable load-more, set the no-more flag and push the SongInfo
 * queue into StarrySky. Tapping a row plays that podcast. The adapter calls back through
 * GetCurrentPlayId to mark the playing row, and every playback state change redraws the whole
 * list. The first fetch happens only in onFragmentLoad, not in initData.
 */
package com.fenvemex.hsbb.views.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.manager.PlaybackStage
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.HSLazyFragment
import com.fenvemex.hsbb.common.base.SimpleBindingAdapter
import com.fenvemex.hsbb.common.db.entity.podcast.PodCastSong
import com.fenvemex.hsbb.common.widget.recycleview.SpacesItemDecoration
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout
import com.fenvemex.hsbb.common.widget.refresh.header.ClassicsHeader
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshLoadMoreListener
import com.fenvemex.hsbb.databinding.FragmentPodcastPlaylistBinding

class PodcastPlayListFragment : HSLazyFragment<FragmentPodcastPlaylistBinding, PodcastPlayListViewModel>(),
    SimpleBindingAdapter.ItemViewClick<PodCastSong>, OnRefreshLoadMoreListener,
    PodcastPlayListAdapter.GetCurrentPlayId {

    override fun initData() {
        super.initData()
        // 初始化下拉刷新上拉加载
        val h = ClassicsHeader(context)
        h.setEnableLastTime(false)
        binding.refreshLayout.setRefreshHeader(h)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.refreshLayout.setEnableNestedScroll(false)
        // 初始化 RecyclerView
        with(binding.recycle) {
            layoutManager = LinearLayoutManager(requireContext())
            // Reading songsAdapter here creates the lazy adapter, which calls requireActivity(),
            // so initData must run while the fragment is attached.
            adapter = songsAdapter
            // The count guard stops a second 29dp spacing decoration from stacking up when
            // initData runs again on the same RecyclerView.
            if (itemDecorationCount < 1) addItemDecoration(
                SpacesItemDecoration(
                    0,
                    ConvertUtils.dp2px(29f),
                    0,
                    0
                )
            )
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.songListData.observe(this, object : Observer<List<PodCastSong>> {
            override fun onChanged(t: List<PodCastSong>?) {
                songsAdapter.onItemDatasChanged(t)
            }
        })
        viewModel.onLoadFinish.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // True means a load-more request finished and false means a refresh finished. A
                // null value throws here because of the !!.
                if (t!!) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishRefresh()
                }
            }
        })
        viewModel.canLoadMore.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                binding.refreshLayout.setEnableLoadMore(t!!)
            }
        })
        viewModel.showNoMoreFlag.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // The flag is always stored, but the list is redrawn only when it turns true, so a
                // change back to false shows on the next redraw.
                songsAdapter.setMoreData(t!!)
                if (t!!) songsAdapter.notifyDataSetChanged()
            }
        })
        viewModel.songListChange.observe(this, object : Observer<List<SongInfo>> {
            override fun onChanged(songs: List<SongInfo>?) {
                // The current index is updated after the queue is replaced, so it is worked out
                // against the new list.
                StarrySky.with().updatePlayList(songs!!.toMutableList())
                StarrySky.with().updateCurrIndex()
            }
        })
        initPlayerStarrySky()
    }

    private fun initPlayerStarrySky() {
        StarrySky.with().playbackState().observe(this, object : Observer<PlaybackStage> {
            override fun onChanged(t: PlaybackStage?) {
                // Any stage change, not just play or pause, redraws every row so the playing
                // marker follows the player.
                songsAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onFragmentLoad() {
        super.onFragmentLoad()
        // The song list is first fetched here, on lazy load, rather than in initData.
        viewModel.getSongs()
    }

    // 点击播放音频
    override fun getClickView(binding: ViewDataBinding): View? {
        // The whole row root is the click target.
        return binding.root
    }

    override fun onViewClick(
        position: Int,
        itemData: PodCastSong?
    ) {
        // Plays by the podcastId turned into a string. A null itemData throws here.
        StarrySky.with().playMusicById("${itemData!!.podcastId}")
    }

    override fun onLongClick(
        position: Int,
        itemData: PodCastSong?
    ) {

    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_podcast_playlist
    }

    override fun initVariableId(): Int {
        return 2
    }


    /**
     * This fragment is passed twice, serving both as the item click handler and as the
     * GetCurrentPlayId source that the adapter queries for the playing state.
     */
    private val songsAdapter: PodcastPlayListAdapter by lazy {
        PodcastPlayListAdapter(
            requireActivity(),
            R.layout.item_podcast_play,
            19,
            this,
            this
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.onRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.onLoadMore()
    }

    override fun getCurrentPlayId(): String? {
        // This is null when the player has no current song.
        return StarrySky.with().getNowPlayingSongInfo()?.songId
    }

    override fun getIsPlaying(): Boolean {
        return StarrySky.with().isPlaying()
    }
}
