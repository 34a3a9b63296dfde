/*
 * Shows the current podcast's cover, author avatar, play count, title and author name, and spins
 * the album disc through AlbumIconAnimManager. The shown podcast comes from three places: the
 * "songInfo" intent extra resolved through MediaManager at init, the activity-scoped
 * PodcastViewModel.songInfoChange, and StarrySky's SWITCH stage. Playback stages also drive the
 * disc: PLAYING starts it, while IDEA, PAUSE and ERROR stop it. The manager reads the playing
 * state back through this fragment's isPlaying.
 */
package com.fenvemex.hsbb.views.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.manager.PlaybackStage
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.HSLazyFragment
import com.fenvemex.hsbb.common.db.entity.podcast.PodCastSong
import com.fenvemex.hsbb.common.entity.PodcastDetail2
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.databinding.FragmentPodcastPlayerBinding
import com.fenvemex.podcast.manager.MediaManager

class PodcastPlayerFragment : HSLazyFragment<FragmentPodcastPlayerBinding, PodcastPlayerViewModel>(), AlbumIconAnimManager.PlayerStatus {

    /**
     * The view model is scoped to the host activity, so a post to songInfoChange from any fragment
     * of that activity updates this screen.
     */
    private val podcastViewModel: PodcastViewModel by lazy { createViewModel(requireActivity(), PodcastViewModel::class.java) }
    /**
     * The manager is lazy, so it is first built by reset() in initData, once binding exists. It
     * receives this fragment as both owner and PlayerStatus, plus the stalled flag.
     */
    private val albumIconAnimManager: AlbumIconAnimManager by lazy { AlbumIconAnimManager(binding.ivPodcastRoundBlack, this, viewModel.mPlayingNoStalled, this) }

    private fun currentSongInfo(): SongInfo? {
        // Every link in the chain is checked. The result is null when there is no activity,
        // intent, extras bundle or "songInfo" key.
        return if (activity != null && activity?.intent != null && activity?.intent?.extras != null && activity?.intent?.extras!!.containsKey("songInfo")) {
            activity?.intent?.getParcelableExtra("songInfo")
        } else null
    }

    override fun initData() {
        super.initData()
        albumIconAnimManager.reset()
        binding.tvSongName.setOnClickListener {
            // postValue delivers on the main thread later, not at once.
            viewModel.mPlayingNoStalled.postValue(true)
        }
        initPlayerStarrySky()
        currentSongInfo()?.let {
            val info = MediaManager.getInstance().getSongInfo(requireContext(), it?.songId)
            if (info != null) {
                // The tag must be a non-null PodCastSong, or the cast throws.
                val podcast = info.getTag() as PodCastSong
                loadPodcast(podcast)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        podcastViewModel.songInfoChange.observe(this, object : Observer<PodcastDetail2> {
            override fun onChanged(t: PodcastDetail2?) {
                // A null detail throws here because of the !!.
                loadPodcast(t!!)
            }
        })
    }

    private fun loadPodcast(podcast: PodCastSong) {
        ImageLoader.loadImage(requireContext(), podcast.img, binding.ivPodcastAlbum, false, R.drawable.podcast_album_default)
        ImageLoader.loadRoundImage(requireContext(), podcast.headUrl, binding.ivHead, R.drawable.app_head_big_img)
        // formatCounts gives "" for zero plays, so the text is then just the suffix.
        binding.tvPlayCount.text = "${formatCounts(podcast.playCnt)}播放"
        binding.tvSongName.text = podcast.title
        binding.tvSongName.isSelected = true
        binding.tvNick.text = podcast.nickName
    }

    private fun loadPodcast(podcast2: PodcastDetail2) {
        // Unlike the PodCastSong overload, the cover here loads with no corner and with no default
        // album drawable.
        ImageLoader.loadImageNoCorner(requireContext(), podcast2.img, binding.ivPodcastAlbum)
        ImageLoader.loadRoundImage(requireContext(), podcast2.headUrl, binding.ivHead, R.drawable.app_head_big_img)
        binding.tvPlayCount.text = "${formatCounts(podcast2.playCnt)}播放"
        binding.tvSongName.text = podcast2.title
        binding.tvSongName.isSelected = true
        binding.tvNick.text = podcast2.nickName
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_podcast_player
    }

    override fun initVariableId(): Int {
        return 2
    }

    fun <T : ViewModel> createViewModel(activity: FragmentActivity, cls: Class<T>): T {
        // Repeated calls with the same activity and class return the same instance.
        return ViewModelProviders.of(activity).get(cls)
    }

    private fun initPlayerStarrySky() {
        StarrySky.with().playbackState().observe(this, object : Observer<PlaybackStage> {
            override fun onChanged(t: PlaybackStage?) {
                // Stages other than the listed strings are ignored.
                when (t!!.stage) {
                    "SWITCH" -> {
                        // 切歌 回调
                        val podcast = t.songInfo?.getTag() as PodCastSong
                        loadPodcast(podcast)

                    }
                    "PLAYING" -> {
                        albumIconAnimManager.onStart()
                    }

                    "IDEA", "PAUSE", "ERROR" -> {
                        albumIconAnimManager.onStop()
                    }
                }
            }
        })
    }

    override fun isPlaying(): Boolean {
        // AlbumIconAnimManager asks this through the PlayerStatus interface.
        return StarrySky.with().isPlaying()
    }
}
