/*
 * A LinearLayout header that shows Wi-Fi connection progress inside an app bar, sliding a view in
 * while connecting and out once a result arrives. Call init after construction to supply the
 * parent binding and view model, then drive it through updateConnectStatus. Images come from a
 * JSON page config kept in app settings under "WifiPageConfig". State is shared between the
 * animators, a delayed runnable on viewHandler and the app bar offset listener, which reports
 * completion to the view model and triggers the skip event through callJump.
 */
package com.fenvemex.hsbb.views.wifi

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.appbar.AppBarLayout
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.bean.WifiConnectStatus
import com.fenvemex.hsbb.common.entity.LinkPageConfigBean
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.common.utils.JsonBuilder
import com.fenvemex.hsbb.common.web.ParseScheme
import com.fenvemex.hsbb.databinding.FragmentWifiBinding
import com.fenvemex.hsbb.databinding.WifiConnectLayoutBinding
import com.fenvemex.hsbb.statistics.StatisticsManager

/**
 * Every constructor calls initView, so each inflation path gets the same child layout.
 */
class WifiConnectView : LinearLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Stays null until initView runs, so every access goes through a safe call.
     */
    private var binding: WifiConnectLayoutBinding? = null
    /**
     * rootBinding and viewModel are set only by init; until then, calls made through them do
     * nothing.
     */
    private var rootBinding: FragmentWifiBinding? = null
    private var configBean: LinkPageConfigBean? = null
    private var viewModel: WifiViewModel? = null
    /**
     * Read by the delayed re-expand runnable in offsetChangedListener, which returns without
     * moving the app bar while this is true.
     */
    var isUserMove: Boolean = false
    /**
     * Reset when the slide-in animation actually starts; updateConnectStatus compares against it
     * to decide whether to delay the finish.
     */
    private var startTime = System.currentTimeMillis()
    /**
     * Time of the last re-expand post, used to throttle those posts; 0 means nothing has been
     * posted yet.
     */
    private var animGapTime: Long = 0
    /**
     * Set once the app bar has fully collapsed, and required before the bar is moved back
     * automatically.
     */
    private var isNeesUserAction = false
    private var isShowAd = false
    /**
     * Chooses the slide offsets (0 instead of the screen width) and whether the app bar ends up
     * expanded after the slide-out.
     */
    private var wifiIsError = false
    private var startConnectionAnim: ObjectAnimator? = null
    private var startRotationAnim: ObjectAnimator? = null
    private var endAnim: ObjectAnimator? = null
    /**
     * Cleared when the slide-in starts and set when the slide-out ends.
     */
    private var isAnimFinish = false
    private var isSkiped = false

    /**
     * Moves to START_ING and START_FINISH around the slide-in, to END when a delayed finish is
     * scheduled, and to END_ING and END_FINISH around the slide-out.
     */
    private var currentAnimStatus = AnimStatus.NONE
    /**
     * Pending delayed finish; it is removed before a new one is scheduled, when the slide-in
     * restarts, and when the ad is tapped.
     */
    private var runnable: Runnable? = null
    private var viewHandler = Handler()
    enum class AnimStatus{
        NONE,
        START,
        START_ING,
        START_FINISH,
        END,
        END_ING,
        END_FINISH
    }

    private fun initView(context: Context?) {
        // Clears earlier children so a repeated call does not stack layouts.
        removeAllViews()
        // Inflated against a throwaway LinearLayout without attaching, so the root gets
        // LinearLayout params before it is added by hand.
        val binding: WifiConnectLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.wifi_connect_layout,
            LinearLayout(context),
            false
        )
        addView(binding.root)
        this.binding = binding
        binding.root.setOnClickListener {
            viewModel?.wifiEndStatusEvent?.execute()
        }

    }

    fun init(rootBind: FragmentWifiBinding, viewModel: WifiViewModel) {
        this.rootBinding = rootBind
        this.viewModel = viewModel
        // Expands the app bar at once, without animation, before the ad config is read.
        rootBinding?.appbarlayout?.setExpanded(true, false)
        initAD()
    }

    /**
     * Exceptions from parsing or loading are printed and sent to StatisticsManager, leaving the
     * header without an ad.
     */
    private fun initAD() {
        try {
            if (isShowAd) {
                return
            }
            val string = AppSettingUtil.getInstant().readString("WifiPageConfig")
            // With no stored config, configBean stays null, so the icon URLs are null and
            // connectFinish is never posted.
            if (TextUtils.isEmpty(string)) {
                return
            }
            JsonBuilder.getObjectFromJsonString(string, LinkPageConfigBean::class.java)?.let { bean ->
                configBean = bean
                ImageLoader.download(context,bean.backUrl,object:ImageLoader.fileLoadListener{
                    override fun onSuccess(s: String?) {
                        rootBinding?.appbarlayout?.setExpanded(true,true)
                        if (!StringUtils.isEmpty(s)){
                            ImageLoader.loadAdImage(context,s,binding?.adImage,0,-1)
                            binding?.layoutAdImage?.visibility = VISIBLE
                            Log.e("info","startRotation")
                            startRotation()
                            // isShowAd is set only after a download with a non-empty path, and it
                            // makes later initAD calls return early.
                            isShowAd = true
                            if (!StringUtils.isEmpty(bean.backLinkUrl)) {
                                binding?.layoutAdImage?.setOnClickListener {
                                    // Tapping the ad cancels the pending delayed finish, so
                                    // neither the skip event nor the slide-out fires from it.
                                    runnable?.let { it1 ->
                                        viewHandler.removeCallbacks(
                                            it1
                                        )
                                    }
                                    ParseScheme.getInstance().parseUrl(context, bean.backLinkUrl, "")
                                }
                            }
                        }
                    }

                    override fun onFailed() {

                    }

                })
                // The rotation images load independently of whether the background download
                // succeeds.
                if (!StringUtils.isEmpty(bean.linkAnimatUrl1)) {
                    ImageLoader.loadImage(context, bean.linkAnimatUrl1, binding?.rotationOuter)
                }
                if (!StringUtils.isEmpty(bean.linkingUrl)) {
                    ImageLoader.loadImage(context, bean.linkingUrl, binding?.rotationMiddle)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    fun updateConnectStatus(connectStatus: WifiConnectStatus, viewModel: WifiViewModel) {
        Log.e("info","updateConnectStatus:"+connectStatus)
        if (connectStatus.startAnim) {
            // A new slide-in is not started while either slide is running, but the text and icon
            // below still update.
            if (currentAnimStatus != AnimStatus.START_ING && currentAnimStatus != AnimStatus.END_ING){
                // Drops any scheduled finish so an old slide-out does not follow a restarted
                // slide-in.
                runnable?.let { viewHandler.removeCallbacks(it) }
                startAnimation()
            }
            binding?.wifiStatus?.text = connectStatus.title
            ImageLoader.loadImageNoCorner(context, configBean?.linkingUrl, binding?.icon, -1)
            binding?.wifiName?.visibility = GONE
        } else {
            // Network types 0 and 1 count as connected; any other value is shown as a failure.
            if (viewModel.networkType == 1 || viewModel.networkType == 0) {

                Log.e("info",currentAnimStatus.toString() + ",   networkType:"+viewModel.networkType)
                binding?.wifiName?.text = "|   " + connectStatus.title
                binding?.wifiStatus?.text = "已连接"
                binding?.wifiName?.visibility = VISIBLE
                ImageLoader.loadImageNoCorner(context, configBean?.linkSuccessUrl, binding?.icon, R.drawable.icn_wifi_connect_success)
                wifiIsError = false
            } else {
                binding?.wifiStatus?.text = connectStatus.title
                binding?.wifiName?.visibility = GONE
                ImageLoader.loadImageNoCorner(context, configBean?.linkFailUrl, binding?.icon, R.drawable.icn_wifi_connect_fail)
                // On failure the bar is expanded and the offset listener is attached right away,
                // without waiting for the slide-out to end.
                rootBinding?.appbarlayout?.setExpanded(true,true)
                rootBinding?.appbarlayout?.addOnOffsetChangedListener(offsetChangedListener)
                wifiIsError = true
            }

            // Finish later when the connecting animation started less than 4 s ago
            if (System.currentTimeMillis()-startTime < 4000){
                // Example: a result 1500 ms after startTime waits the full 4000 ms, not the
                // remaining 2500; a result at 5000 ms finishes at once. Only the delayed path also
                // calls callJump.
                runnable?.let { viewHandler.removeCallbacks(it) }
                runnable = object : Runnable {
                    override fun run() {
                        callJump()
                        completedConnectionAnim()
                        cancelRotation()
                    }
                }
                viewHandler.postDelayed(runnable, 4000)
                currentAnimStatus = AnimStatus.END
            }else{
                completedConnectionAnim()
                cancelRotation()
            }
        }
    }


    /**
     * Returns early while the slide-in or the ad rotation is running; otherwise it notifies
     * wifiConnectIng and slides metroView in.
     */
    private fun startAnimation() {
        Log.e("info","startAnimation")
        rootBinding?.appbarlayout?.setExpanded(true,true)
        if (startConnectionAnim != null && startConnectionAnim!!.isRunning) {
            return
        }
        if (startRotationAnim != null && startRotationAnim!!.isRunning) {
            return
        }
        viewModel?.wifiConnectIng?.call()
        // With a screen width of 1080, metroView moves from 1080 to 0 over 2000 ms; after an error
        // both ends are 0, so it stays in place.
        var offset = ScreenUtils.getScreenWidth().toFloat()
        if (wifiIsError) {
            offset = 0f
        }
        startConnectionAnim = ObjectAnimator.ofFloat(binding?.metroView, "translationX", offset, 0f)
        startConnectionAnim?.duration = 2000
        startConnectionAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                startTime = System.currentTimeMillis()
                currentAnimStatus = AnimStatus.START_ING
                isAnimFinish = false
                // The status icon is hidden while the ad layout is showing, and the slide-out
                // makes it visible again.
                if (binding?.layoutAdImage?.visibility == VISIBLE) {
                    binding?.icon?.visibility = GONE
                }
            }

            override fun onAnimationEnd(p0: Animator) {
                currentAnimStatus = AnimStatus.START_FINISH

            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        startConnectionAnim?.start()
    }

    private fun completedConnectionAnim() {
        Log.e("info","completedConnectionAnim")
        if (endAnim != null && endAnim!!.isRunning) {
            return
        }
        // On success metroView slides from 0 out to the screen width; on error the offset is 0 and
        // it does not move.
        var offset = ScreenUtils.getScreenWidth()
        if (wifiIsError) {
            offset = 0
        }
        endAnim = ObjectAnimator.ofFloat(binding?.metroView, "translationX", 0f, offset.toFloat())
        endAnim?.duration = 2000
        endAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                currentAnimStatus = AnimStatus.END_ING
                binding?.icon?.visibility = VISIBLE
            }

            override fun onAnimationEnd(p0: Animator?) {
                // Expanding only on error means that success collapses the bar, which reaches the
                // listener's fully collapsed branch.
                rootBinding?.appbarlayout?.addOnOffsetChangedListener(offsetChangedListener)

                rootBinding?.appbarlayout?.setExpanded(wifiIsError,true)

                currentAnimStatus = AnimStatus.END_FINISH
                if (configBean != null) {
                    viewModel?.connectFinish?.setValue(configBean)
                }
                isAnimFinish = true
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        endAnim?.start()
    }

    /**
     * Rotation starts only while the ad layout is visible: one turn every 800 ms, repeating until
     * cancelRotation.
     */
    private fun startRotation() {
        if (binding?.layoutAdImage?.visibility == VISIBLE) {
            startRotationAnim =
                ObjectAnimator.ofFloat(binding?.rotationOuter, "rotation", 0f, 360f)
            startRotationAnim?.duration = 800
            startRotationAnim?.interpolator = AccelerateDecelerateInterpolator()
            startRotationAnim?.repeatMode = ValueAnimator.RESTART
            startRotationAnim?.repeatCount = ValueAnimator.INFINITE

            binding?.rotationMiddle?.visibility = VISIBLE
            binding?.rotationOuter?.visibility = VISIBLE
            startRotationAnim?.start()
        }
    }

    /**
     * Cancels the spinning ring and hides both ring images together.
     */
    private fun cancelRotation() {
        startRotationAnim?.cancel()
        binding?.rotationMiddle?.visibility = GONE
        binding?.rotationOuter?.visibility = GONE
    }

    /**
     * Receives every app bar offset change and reports on each one, through expandEvent, whether
     * the bar has left its fully expanded position.
     */
    var offsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout?.totalScrollRange ?: return@OnOffsetChangedListener
            // Example: with a scroll range of 300, an offset of -300 means fully collapsed;
            // metroView is reset, the ad is hidden and completion is reported.
            if (Math.abs(verticalOffset) >= totalScrollRange) {
                binding?.metroView?.x = 0f
                binding?.layoutAdImage?.visibility = GONE
                isNeesUserAction = true
                if (configBean != null) {
                    viewModel?.connectFinish?.setValue(configBean)
                }
                // The metro guide event fires while the "metroGuid" setting is false; otherwise
                // the skip event fires, bypassing isSkiped.
                if (!AppSettingUtil.getInstant().readBoolean("metroGuid")){
                    viewModel?.showMetroGuidEvent?.call()
                }else{
                    callJump(false)
                }
            }

            if (Math.abs(verticalOffset)==0 && isNeesUserAction && isAnimFinish){
                // Throttle: once a post has been made, another is allowed only after more than
                // 2000 ms have passed since it.
                if (animGapTime == 0.toLong() || System.currentTimeMillis() - animGapTime > 2000) {
                    animGapTime = System.currentTimeMillis()
                    postDelayed(object : Runnable {
                        override fun run() {
                            if (isUserMove) {
                                return
                            }
                            // After 2000 ms the bar goes back to wifiIsError: it stays expanded on
                            // error and collapses again on success, unless the user is moving it.
                            rootBinding?.appbarlayout?.setExpanded(wifiIsError, true)
                        }
                    }, 2000)
                }
            }
            viewModel?.expandEvent?.value = Math.abs(verticalOffset) != 0
        }

    /**
     * By default skipEvent fires only the first time; passing false fires it every time, and
     * isSkiped is set either way.
     */
    fun callJump(checkIsSkiped:Boolean = true){
        if (!checkIsSkiped){
            viewModel?.skipEvent?.call()
            isSkiped = true
        }else{
            if (!isSkiped) {
                viewModel?.skipEvent?.call()
                isSkiped = true
            }
        }
    }

}
