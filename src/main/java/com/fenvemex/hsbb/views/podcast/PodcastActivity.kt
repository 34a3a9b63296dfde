/*
 * Shows a full-screen podcast player whose two swipeable pages are a player and a play list, kept
 * in step with the StarrySky playback engine. Playback state drives the play button and, on a
 * track switch, reloads the cover, blurred background and detail counts; progress callbacks drive
 * the seek bar and time labels. User seeking goes through the view model's onOnSeekBarChange
 * LiveData, whose observer updates the fast-seek labels, while the fromUserSeek flag stops
 * progress callbacks from moving the bar mid-drag. Like, comment and share actions act on
 * whichever PodCastSong is playing, not on the song the screen was opened with.
 */
package com.fenvemex.hsbb.views.podcast

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ScreenUtils
import com.lzx.starrysky.OnPlayProgressListener
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.manager.PlaybackStage
import com.lzx.starrysky.utils.formatTime
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.BaseFragmentPagerAdapter
import com.fenvemex.hsbb.common.base.HSActivity
import com.fenvemex.hsbb.common.db.entity.podcast.PodCastSong
import com.fenvemex.hsbb.common.entity.PodcastDetail2
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.common.utils.StatusBarUtil
import com.fenvemex.hsbb.databinding.ActivityPodcastBinding
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.podcast.manager.PlayerArgsManager

import `in`.nerd_is.dragtodismiss.DefaultDismissAnimator

import jp.wasabeef.blurry.Blurry

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class PodcastActivity : HSActivity<ActivityPodcastBinding, PodcastViewModel>(),
    SeekBar.OnSeekBarChangeListener, ViewPager.OnPageChangeListener, OnPlayProgressListener {
    companion object {
        /**
         * Opens the player. The extras set here are read lazily by currentSongInfo and initIsplay;
         * goPlay makes initData resume playback if nothing is playing.
         */
        fun startActivity(
            mContext: Context,
            nowPlayingSongInfo: SongInfo?,
            goPlay: Boolean = false
        ) {
            val intent = Intent(mContext, PodcastActivity::class.java).apply {
                putExtra("songInfo", nowPlayingSongInfo)
                putExtra("goPlay", goPlay)
            }
            mContext.startActivity(intent)
        }
    }

    private val commonNavigatorAdapter by lazy() {
        PodcastCommonNavigatorAdapter(binding.viewPager)
    }
    private val ibPlay: ImageButton by lazy() {
        binding.ibPlay
    }

    /**
     * The song passed by startActivity, or null when the extra is absent; it only seeds the detail
     * UI once in initData, and later switches come from the playback observer.
     */
    private val currentSongInfo: SongInfo? by lazy() {
        intent?.extras?.let {
            if (it.containsKey("songInfo")) {
                intent?.getParcelableExtra<SongInfo>("songInfo")
            } else null
        }
    }

    private val initIsplay: Boolean by lazy() {
        intent?.extras?.let {
            if (it.containsKey("goPlay")) {
                intent?.getBooleanExtra("goPlay", false) ?: throw NullPointerException()
            } else false
        } ?: false
    }

    override fun isTransparentStatusBar(): Boolean = true

    override fun initVariableId(): Int = 2

    override fun getLayoutResId(): Int = R.layout.activity_podcast

    private val fragments by lazy {
        ArrayList<Fragment>().apply {
            add(PodcastPlayerFragment())
            add(PodcastPlayListFragment())
        }
    }
    private val podcastPagerAdapter by lazy {
        BaseFragmentPagerAdapter(
            supportFragmentManager, fragments,
            arrayListOf("", "", "", "", "")
        )
    }

    /**
     * The enter transition is set before super.onCreate so it applies to this launch; swipe-back
     * is turned off here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.podcast_act_slide_bottom_in, R.anim.bottom_silent)
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
    }

    /**
     * The exit animation is applied after super.finish so it replaces the default close
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bottom_silent, R.anim.slide_bottom_out)
    }

    /**
     * Order matters: the seek bar listener and pager are wired before initPlayerStarrySky
     * registers for progress, and onPlayProgress is then called once with the cached position and
     * duration so the bar and labels are filled before the first engine callback.
     */
    override fun initData() {
        super.initData()
        if (StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(
                this,
                ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent)
            )
        }
        binding.dragToDismissLayout.addListener(object : DefaultDismissAnimator(this) {
            override fun onDrag(
                elasticOffset: Float,
                elasticOffsetPixels: Float,
                rawOffset: Float,
                rawOffsetPixels: Float
            ) {
            }
        })
        binding.back.setOnClickListener {
            finish()
        }
        setPlayerBtn()
        // 1.绑定Adapter
        binding.viewPager.adapter = podcastPagerAdapter
        // Uses the adapter's page count as the offscreen limit so the pages are kept while swiping
        // between them.
        binding.viewPager.offscreenPageLimit = podcastPagerAdapter.count
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = commonNavigatorAdapter
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        binding.viewPager.addOnPageChangeListener(this)
        initPlayerStarrySky()
        currentSongInfo?.let { initDetailUI(it) }
        onPlayProgress(
            PlayerArgsManager.getInstance().currentPos,
            PlayerArgsManager.getInstance().currentDu
        )
        binding.ivComment.setOnClickListener {
            PodcastDetailActivity.startActivity(this, getCurrentPlayInfo().podcastId)
        }
        binding.tvCommentCount.setOnClickListener {
            StatisticsManager
                .Builder()
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_60)
            PodcastDetailActivity.startActivity(this, getCurrentPlayInfo().podcastId)
        }
        binding.ivShare.setOnClickListener {
            StatisticsManager
                .Builder()
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_61)
            viewModel.shareDetail(
                this,
                getCurrentPlayInfo().podcastId,
                getCurrentPlayInfo().title,
                getCurrentPlayInfo().img
            )
        }
        binding.ivLike.setOnClickListener {
            StatisticsManager
                .Builder()
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_59)
            viewModel.communityLike(getCurrentPlayInfo().podcastId)
        }
        // Only resumes when asked to and when not already playing, so reopening the screen never
        // restarts or double-triggers a playing track.
        if (initIsplay && !StarrySky.with().isPlaying()) {
            StarrySky.with().restoreMusic()
        }
    }


    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, onPlayProgress leaves
     * the bar's progress and the fast-seek labels alone so they follow the finger.
     */
    private var fromUserSeek: Boolean = false

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.onAlbumBgChange.observe(this, Observer { bitmap ->
            setBg(bitmap)
        })
        viewModel.songInfoChange.observe(this, Observer {
            setPodcastCounts(it)
            setPodcastInfo(it)
        })
        // Each Triple is (progress, max, dragging); the first two fill the fast-seek labels and
        // the flag is handed to delaySeekTimes.
        viewModel.onOnSeekBarChange.observe(this, Observer {
            binding.tvFastStart.text = formatTime(it.first.toLong()).toString()
            binding.tvFastEnd.text = formatTime(it.second.toLong()).toString()
            viewModel.delaySeekTimes(it.third)
        })
        // While seekBarTimeShow is true the pager is hidden and the large time labels in llFast
        // are shown in its place; INVISIBLE keeps the layout size stable.
        viewModel.seekBarTimeShow.observe(this, Observer {
            if (it == true) {
                binding.viewPager.visibility = View.INVISIBLE
                binding.llFast.visibility = View.VISIBLE
            } else {
                binding.viewPager.visibility = View.VISIBLE
                binding.llFast.visibility = View.INVISIBLE
            }
        })
        // A like response refreshes both the selected state of the like icon and the like and
        // comment counts.
        viewModel.commentLikeEvent.observe(this, Observer {
            setCommunityLike(it.zanStatus == 1)
            setPodcastCounts(it)
        })
    }

    private fun setCommunityLike(it: Boolean) {
        binding.ivLike.isSelected = it
    }

    private fun setPodcastInfo(it: PodcastDetail2?) {
        it?.let {
            setCommunityLike(it.zanStatus == 1)
        }
    }

    private fun setPodcastCounts(it: PodcastDetail2?) {
        it?.let {
            binding.tvLikeCount.text = formatCounts(it.zanCnt).toString()
            binding.tvCommentCount.text = formatCounts(it.commentCnt).toString()
        }
    }

    /**
     * Requires a song to be playing whose tag is a PodCastSong; the comment, share and like
     * handlers all rely on it.
     */
    private fun getCurrentPlayInfo(): PodCastSong {
        return (StarrySky.with().nowPlayingSongInfo?.tag as PodCastSong)
    }

    private fun setPlayerBtn() {
        binding.seekBar.setOnSeekBarChangeListener(this)
    }

    /**
     * Page 0 is the player page; seek events are only forwarded to the view model while it is
     * shown.
     */
    private fun isCurrentPlayer(): Boolean = binding.viewPager.currentItem == 0

    /**
     * Only user drags are forwarded; programmatic updates from onPlayProgress arrive with fromUser
     * false and are ignored.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (isCurrentPlayer()) {
            if (fromUser) {
                viewModel.onOnSeekBarChange.value = Triple(seekBar.progress, seekBar.max, true)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        fromUserSeek = true
        if (isCurrentPlayer()) {
            viewModel.onOnSeekBarChange.value = Triple(seekBar.progress, seekBar.max, true)
        }
        StatisticsManager
            .Builder()
            .send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_54)
    }

    /**
     * The flag is cleared before seeking so the next progress callback resumes driving the bar;
     * the engine seek happens on every release, whichever page is shown.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fromUserSeek = false
        if (isCurrentPlayer()) {
            viewModel.onOnSeekBarChange.value = Triple(seekBar.progress, seekBar.max, false)
        }
        StarrySky.with().seekTo(seekBar.progress, true)
    }

    /**
     * While moving from the player page the tool group fades with the swipe, e.g. an offset of
     * 0.25 gives alpha 0.75.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        Log.d("TAG", "onPageScrolled: $position $positionOffset")
        if (position == 0) {
            if (positionOffset <= 1f) {
                binding.gpTool.setAlpha(1 - positionOffset, binding.clRoot)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        if (position == 1) {
            StatisticsManager
                .Builder()
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_58)
        }
    }

    /**
     * During a drag the tool group stays visible so it can fade; once idle or settling it is
     * hidden if the list page (index 1) is current.
     */
    override fun onPageScrollStateChanged(state: Int) {
        Log.d("TAG", "onPageScrollStateChanged: $state ${binding.viewPager.currentItem}")
        if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
            binding.gpTool.visibility = if (binding.viewPager.currentItem == 1)
                View.INVISIBLE else View.VISIBLE
        } else {
            binding.gpTool.visibility = View.VISIBLE
        }
    }

    private fun initPlayerStarrySky() {
        StarrySky.with().setOnPlayProgressListener(this)
        // Maps playback stages onto the play button's selected state; on SWITCH the detail UI is
        // rebuilt for the new song, and stages not listed leave the UI untouched.
        StarrySky.with().playbackState().observe(this, Observer {
            when (it.stage) {
                PlaybackStage.ERROR -> {
                    ibPlay.isSelected = false
                    showToast("播放失败")
                }
                PlaybackStage.PAUSE, PlaybackStage.IDEA -> {
                    ibPlay.isSelected = false
                }
                PlaybackStage.PLAYING -> {
                    ibPlay.isSelected = true
                }
                PlaybackStage.SWITCH -> {
                    it.songInfo?.let { it1 -> initDetailUI(it1) }
                }
            }
        })
        // Sets the button from the engine directly so it is correct even before the observer
        // delivers a stage.
        ibPlay.isSelected = StarrySky.with().isPlaying()
        binding.ibPre.setOnClickListener {
            StarrySky.with().skipToPrevious()
            StatisticsManager
                .Builder()
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_56)
        }
        binding.ibNext.setOnClickListener {
            StarrySky.with().skipToNext()
            StatisticsManager
                .Builder()
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_56)
        }
        // Toggles between pause and resume based on the engine's current state rather than the
        // button's.
        ibPlay.setOnClickListener {
            if (StarrySky.with().isPlaying()) {
                StarrySky.with().pauseMusic()
            } else {
                StarrySky.with().restoreMusic()
            }
            StatisticsManager
                .Builder()
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_55)
        }
        binding.ibFastPre.setOnClickListener {
            tryFastPre()
            StatisticsManager
                .Builder()
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_57)
        }
        binding.ibFastSeek.setOnClickListener {
            tryFastNext()
            StatisticsManager
                .Builder()
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_57)
        }
    }


    /**
     * Jumps 10 000 progress units ahead; when that reaches or passes the end it skips to the next
     * track instead, e.g. progress 55 000 with max 60 000 gives 65 000, so the next track plays.
     */
    private fun tryFastNext() {
        with(binding.seekBar) {
            val cP = progress + 10 * 1000
            if (cP < max) {
                StarrySky.with().seekTo(cP, false)
            } else {
                StarrySky.with().skipToNext()
            }
        }
    }

    /**
     * Jumps 10 000 units back, or goes to the previous track when the result is not above zero,
     * e.g. progress 10 000 gives 0 and so skips back rather than seeking to the start.
     */
    private fun tryFastPre() {
        with(binding.seekBar) {
            val cP = progress - 10 * 1000
            if (cP > 0) {
                StarrySky.with().seekTo(cP, false)
            } else {
                StarrySky.with().skipToPrevious()
            }
        }
    }

    /**
     * Blurs the bitmap into ivTart with radius 25 on an image downsampled by 4, tinted near-white
     * at alpha 214 of 255 (about 84%); runCatching discards any failure so the background simply
     * stays as it was.
     */
    private fun setBg(bitmap: Bitmap) {
        runCatching {
            Blurry.with(this)
                .radius(25)
                .sampling(4)
                .color(Color.argb(214, 249, 249, 249))
                .from(bitmap)
                .into(binding.ivTart)
        }
    }

    /**
     * Shows the song's duration, loads its cover into songActBg and, on a non-null bitmap, asks
     * the view model for a screen-sized blurred background; a failed load is ignored. It then
     * requests the podcast detail, which reaches songInfoChange and sets the like state and
     * counts.
     */
    private fun initDetailUI(songInfo: SongInfo) {
        binding.tvEnd.text = formatTime(songInfo.duration)
        ImageLoader.loadImage(
            this,
            songInfo.songCover,
            binding.songActBg,
            object : ImageLoader.imageLoadListener {
                override fun onFailed() {
                }

                override fun onSuccess(bitmap: Bitmap?) {
                    bitmap?.let {
                        viewModel.drawBlurBg(
                            it,
                            ScreenUtils.getScreenWidth(),
                            ScreenUtils.getScreenHeight()
                        )
                    }
                }
            })
        viewModel.getPodcastDetail(songInfo.songId.toInt())
    }

    /**
     * The bar's max is only reassigned when the duration changes; both values are narrowed to Int,
     * so bar and labels share the engine's units.
     */
    override fun onPlayProgress(currPos: Long, duration: Long) {
        if (binding.seekBar.max.toLong() != duration) {
            binding.seekBar.max = duration.toInt()
        }
        // Skipped during a drag so the thumb is not pulled back under the user's finger.
        if (!fromUserSeek) binding.seekBar.progress = currPos.toInt()
        binding.tvStart.text = formatTime(currPos)
        binding.tvEnd.text = formatTime(duration)
        if (!fromUserSeek) {
            binding.tvFastStart.text = formatTime(currPos).toString()
            binding.tvFastEnd.text = formatTime(duration).toString()
        }
    }
}
