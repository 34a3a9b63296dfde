/*
 * Shows a full-screen bottom dialog for picking the start and end stations of a metro route,
 * either by scrolling line and station wheels or by typing a keyword into a search list. One
 * status field moves between a closed state, a wheel state and a keyboard-input state for each
 * side. Every change goes through setStatus, which reports it to the OnStationChangeListener,
 * rewrites both text fields and asks the presenter for matching data. Five ValueAnimators move the
 * panels, icons and field widths, and notAnimatorRunning drops guarded taps while any of them
 * runs. The presenter feeds wheel contents and search results back through the
 * MapSearchStationView callbacks, while the listener holds the chosen stations and their display
 * text.
 */
package com.syvovan.metro.module.main.search.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.metro.R
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.module.main.search.MapSearchStationView
import com.syvovan.metro.module.main.search.SearchStationAdapter
import com.syvovan.metro.module.main.search.SearchStationBean
import com.syvovan.metro.service.metro.response.RoutePlanningPathNavigation
import com.jakewharton.rxbinding2.widget.RxTextView
import com.seldarel.commonlib.utils.AppInfoUtils
import com.seldarel.commonlib.utils.keyboard.KeyBoardUtils
import com.seldarel.commonlib.widget.recyclerview.IvyRecyclerView
import com.seldarel.commonlib.widget.recyclerview.divide.LineDivide
import com.seldarel.commonlib.widget.recyclerview.listener.OnItemClickListener
import com.seldarel.commonlib.widget.wheel.WheelPicker
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * The dialog is both the click handler for every tappable view and the view side of
 * MapSearchStationDialogPresenter. It looks views up with findViewById on each use, so no member
 * that touches views may run before onCreate has set the content.
 */
class MapSearchStationDialog(val activity: Activity, val mOnStationChangeListener: OnStationChangeListener) : Dialog(activity, R.style.dialog_dim), View.OnClickListener,
    MapSearchStationView {

    companion object {
        /**
         * In STATUS_CLOSE only the two fields show. The OPEN states show the wheel panel for one
         * side, and the INPUT states show the keyboard panel and search list for that side. Status
         * changes only happen in an animator's onAnimationEnd, through setStatus.
         */
        const val STATUS_CLOSE = 0
        const val STATUS_OPEN_START = 1
        const val STATUS_OPEN_END = 2
        const val STATUS_INPUT_START = 3
        const val STATUS_INPUT_END = 4

        /**
         * Only constructs the dialog; it is displayed by a later Dialog.show() call.
         */
        fun show(activity: Activity, onStationChangeListener: OnStationChangeListener): MapSearchStationDialog {
            return MapSearchStationDialog(activity, onStationChangeListener)
        }
    }

    /**
     * Current state, written only by setStatus.
     */
    private var status: Int = STATUS_CLOSE

    /**
     * Created on first use, with this dialog as its view.
     */
    private val presenter: MapSearchStationDialogPresenter by lazy {
        MapSearchStationDialogPresenter(activity, this)
    }

    private val screenWidth: Int by lazy {
        AppInfoUtils.getScreenWidth(activity)
    }

    /**
     * 15dp in pixels, the gap kept beside the icons in the width and slide calculations.
     */
    private val iconMargin: Int by lazy {
        AppInfoUtils.dp2px(activity, 15f)
    }

    /**
     * Width of each field when both share the row: half of what is left after the switch icon and
     * two margins. With a 1080px screen, a 120px icon and a 45px margin this is (1080 - 120 - 90)
     * / 2 = 435. Being lazy, it keeps the icon width seen at the first read, so that read must
     * come after the layout pass has measured the icon.
     */
    private val startWidth: Int by lazy {
        (screenWidth - findViewById<ImageView>(R.id.ivSwitchTips).width - iconMargin * 2) / 2
    }

    /**
     * Width of the active field once a side is open: the screen minus two icon widths, 1080 - 240
     * = 840 with the same numbers. The same first-read rule applies.
     */
    private val leaveWidth: Int by lazy {
        screenWidth - findViewById<ImageView>(R.id.ivSwitchTips).width * 2
    }

    /**
     * Shared by both switch directions; switchChoose removes its listeners, adds new ones and sets
     * its range on each call.
     */
    private val switchChooseAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat().apply {
            duration = 300
        }
    }

    /**
     * Opens the start wheel panel when run 0 to 1 and closes it when run 1 to 0. On each frame the
     * settings panel rises from the keyboard-panel offset by up to the wheel height, and the start
     * close icon and the search row slide right. The start field also widens from startWidth to
     * leaveWidth; at 0.5 with the sample numbers it is 435 + 405 * 0.5 = 637px.
     */
    private val openStartAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat().apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                findViewById<ConstraintLayout>(R.id.clStationSetting)
                        .translationY = findViewById<LinearLayout>(R.id.llKeyBoard).height.toFloat() - findViewById<ConstraintLayout>(R.id.llWheel).height * value

                findViewById<ImageView>(R.id.ivCloseStart).translationX = (0 + (findViewById<ImageView>(R.id.ivCloseStart).width - 0) * value)

                findViewById<ConstraintLayout>(R.id.clSearch).translationX = 0 + (findViewById<ImageView>(R.id.ivCloseStart).width - iconMargin) * value

                val layoutParams = findViewById<EditText>(R.id.tvBeginStation).layoutParams
                layoutParams.width = (startWidth + (leaveWidth - startWidth) * value).toInt()
                findViewById<EditText>(R.id.tvBeginStation).layoutParams = layoutParams
            }
            // No direction is passed in; both callbacks infer it from the views. A search row
            // still at translation 0 at start means opening, and a close icon back at 0 at the end
            // means it closed.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)

                    // Collapses the end field so the start field takes the row while the start
                    // side is open.
                    findViewById<EditText>(R.id.tvEndStation).layoutParams.width = 0
                    if (findViewById<ConstraintLayout>(R.id.clSearch).translationX == 0f) {
                        showOrHideCover(true)
                        findViewById<ImageView>(R.id.ivSwitchTips).setImageResource(R.drawable.pic_map_search_right_arrow)
                    } else {
                        showOrHideCover(false)
                        findViewById<ImageView>(R.id.ivSwitchTips).setImageResource(R.drawable.pic_index_switch_station)
                    }

                    // The confirm button's label changes here, but onClick picks start or end from
                    // status, not from this label.
                    findViewById<Button>(R.id.btnSetStartOrEndStation).text = "选为起点"
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Closing ends in STATUS_CLOSE, opening in STATUS_OPEN_START.
                    setStatus(if (findViewById<ImageView>(R.id.ivCloseStart).translationX == 0f) STATUS_CLOSE else STATUS_OPEN_START)
                }
            })
            duration = 300
        }
    }

    /**
     * Moves the settings panel from the wheel position (keyboard height minus wheel height) up to
     * 0, so the keyboard panel and search list fill the space; run 1 to 0 it slides back.
     * openStartInput sets its range and listeners on each call.
     */
    private val openStartInputAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat().apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                findViewById<ConstraintLayout>(R.id.clStationSetting)
                        .translationY = (findViewById<LinearLayout>(R.id.llKeyBoard).height - findViewById<ConstraintLayout>(R.id.llWheel).height).toFloat() - (findViewById<LinearLayout>(R.id.llKeyBoard).height - findViewById<ConstraintLayout>(R.id.llWheel).height) * value
            }
            duration = 300
        }
    }

    /**
     * The same motion as openStartInputAnimator, as a separate instance so the end side's per-call
     * listeners and running state are kept apart.
     */
    private val openEndInputAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat().apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                findViewById<ConstraintLayout>(R.id.clStationSetting)
                        .translationY = (findViewById<LinearLayout>(R.id.llKeyBoard).height - findViewById<ConstraintLayout>(R.id.llWheel).height).toFloat() - (findViewById<LinearLayout>(R.id.llKeyBoard).height - findViewById<ConstraintLayout>(R.id.llWheel).height) * value
            }
            duration = 300
        }
    }

    /**
     * Mirror of openStartAnimator for the end side. The close icon and the search row slide left
     * by the end icon's width (less the margin for the row), and the end field widens from
     * startWidth to leaveWidth.
     */
    private val openEndAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat().apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                findViewById<ConstraintLayout>(R.id.clStationSetting)
                        .translationY = findViewById<LinearLayout>(R.id.llKeyBoard).height.toFloat() - findViewById<ConstraintLayout>(R.id.llWheel).height * value

                findViewById<ImageView>(R.id.ivCloseEnd).translationX = (0 + (-findViewById<ImageView>(R.id.ivCloseEnd).width - 0) * value)
                findViewById<ConstraintLayout>(R.id.clSearch).translationX = 0 + (-findViewById<ImageView>(R.id.ivCloseEnd).width + iconMargin) * value

                val layoutParams = findViewById<EditText>(R.id.tvEndStation).layoutParams
                layoutParams.width = (startWidth + (leaveWidth - startWidth) * value).toInt()
                findViewById<EditText>(R.id.tvEndStation).layoutParams = layoutParams
            }
            // Direction is inferred from view positions, as in openStartAnimator.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)

                    findViewById<EditText>(R.id.tvBeginStation).layoutParams.width = 0
                    if (findViewById<ConstraintLayout>(R.id.clSearch).translationX == 0f) {
                        showOrHideCover(true)
                        findViewById<ImageView>(R.id.ivSwitchTips).setImageResource(R.drawable.pic_map_search_left_arrow)
                    } else {
                        showOrHideCover(false)
                        findViewById<ImageView>(R.id.ivSwitchTips).setImageResource(R.drawable.pic_index_switch_station)
                    }

                    findViewById<Button>(R.id.btnSetStartOrEndStation).text = "选为终点"
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    setStatus(if (findViewById<ImageView>(R.id.ivCloseEnd).translationX == 0f) STATUS_CLOSE else STATUS_OPEN_END)
                }
            })
            duration = 300
        }
    }

    /**
     * Holds the search result and history rows; updateSearchStation replaces them, and the item
     * click listener reads them back by position.
     */
    private val adapter by lazy {
        SearchStationAdapter(activity)
    }

    /**
     * Set on the first global layout; together with the list it lets callers wait until views have
     * sizes.
     */
    private var isLayoutFinish = false
    private val mOnLayoutFinishListenerList = mutableListOf<OnLayoutFinishListener>()

    /**
     * Content must be set before the layout observer and any findViewById, and setupViews puts the
     * fields into their non-editing mode before setListener wires the callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metro_fragment_map_search_station)
        registerLayoutFinish()

        setFullScreenAndHasStatusBar()

        findViews()
        setupViews()
        setListener()

        // Outside touches do not cancel; the dialog closes through the close icons, the cover or
        // dismiss calls.
        setCanceledOnTouchOutside(false)
        // 设置窗口的大小
        val window = this.window!!
        // Fills the screen, anchored to the bottom, and uses the AnimBottom window animation.
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.AnimBottom
        window.attributes = lp
    }

    /**
     * Lets the dialog draw behind a transparent status bar with a stable layout. From API 23 the
     * status bar icons are drawn dark for a light background, and below API 21 nothing changes.
     */
    fun setFullScreenAndHasStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = this.window!!
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Called back by the presenter to scroll the station wheel to the given name.
     */
    override fun updateStationWheelNearStation(nearStationName: String) {
        findViewById<WheelPicker>(R.id.wheelStation).setCurrentLocation(nearStationName)
    }

    override fun updateNearAddressDistance(
            latitude: Double,
            longitude: Double
    ) {
    }

    /**
     * The presenter asks for the nearest station through here; the listener answers and may return
     * null.
     */
    override fun getNearStations(latitude: Double, longitude: Double): MetroStat? {
        return mOnStationChangeListener.getNearStation(latitude, longitude)
    }

    /**
     * Replaces the list wholesale; reset passes an empty list to clear it.
     */
    override fun updateSearchStation(list: List<SearchStationBean>) {
        adapter.resetData(list)
    }

    /**
     * Hands a confirmed station to the listener for the side given by isStartStation and acts on
     * the returned code.
     */
    override fun setStartOrEndPosition(metroStat: MetroStat, isStartStation: Boolean, navigation: RoutePlanningPathNavigation?) {
        val result =
                if (isStartStation)
                    mOnStationChangeListener.onChooseBeginStation(metroStat, navigation)
                else
                    mOnStationChangeListener.onChooseEndStation(metroStat, navigation)
        // 0 时切换到另一端的选择，2 时清空输入
        if (result == 0) {
            // performClick goes through onClick. Outside STATUS_CLOSE it switches sides only if no
            // animator is running, and in STATUS_CLOSE it swaps the two stations instead.
            findViewById<ImageView>(R.id.ivSwitchTips).performClick()
        } else if (result == 2) {
            clearInputInfo()
        }
    }

    /**
     * Wheel moves reach the listener only while a panel is open; in STATUS_CLOSE they are ignored.
     */
    override fun moveToStation(metroStat: MetroStat, line: MetroLine) {
        if (status != STATUS_CLOSE) {
            mOnStationChangeListener.onStationMove(metroStat, line)
        }
    }

    fun isLayoutFinish(): Boolean {
        return isLayoutFinish
    }

    /**
     * Runs the callback at once if layout already happened, otherwise queues it for the first
     * global layout; either way it runs once.
     */
    fun addOnHelperListener(onLayoutFinishListener: OnLayoutFinishListener) {
        if (isLayoutFinish()) {
            onLayoutFinishListener.onViewLayoutFinish()
        } else {
            mOnLayoutFinishListenerList.add(onLayoutFinishListener)
        }
    }

    private fun registerLayoutFinish() {
        window!!.decorView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    // The flag is set before the loop, so an addOnHelperListener call made inside
                    // a callback runs at once instead of adding to the list being iterated.
                    // Callbacks run in the order they were added, and the list is emptied
                    // afterwards.
                    override fun onGlobalLayout() {
                        isLayoutFinish = true
                        //layout完毕就不再接受回调了
                        window!!.decorView.viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                        for (onLayoutFinish in mOnLayoutFinishListenerList) {
                            onLayoutFinish.onViewLayoutFinish()
                        }

                        mOnLayoutFinishListenerList.clear()
                    }
                })
    }

    /**
     * Stores the value, tells the listener, then rewrites both fields from the listener's text
     * before acting on the new state, so an input-state search uses the refreshed text. Non-input
     * states hide both clear icons. OPEN states scroll the wheel to the side's saved station, or
     * to the presenter's near station when none is saved.
     */
    private fun setStatus(value: Int) {
        status = value
        mOnStationChangeListener.updateStatus(status)
        updateBeginAndEndStationText()
        when (status) {
            STATUS_INPUT_START -> {
                presenter.searchStationByKeyWorld(findViewById<EditText>(R.id.tvBeginStation).text.toString())
            }
            STATUS_INPUT_END -> {
                presenter.searchStationByKeyWorld(findViewById<EditText>(R.id.tvEndStation).text.toString())
            }
            else -> {
                findViewById<ImageView>(R.id.ivClearBeginStation).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.ivClearEndStation).visibility = View.INVISIBLE
            }
        }
        if (value == STATUS_OPEN_START) {
            presenter.moveWheelToNearStation(mOnStationChangeListener.getBeginStation() ?: presenter.nearStation)
        }
        if (value == STATUS_OPEN_END) {
            presenter.moveWheelToNearStation(mOnStationChangeListener.getEndStation() ?: presenter.nearStation)
        }
    }

    /**
     * Steps back one level on the start side: from keyboard input to the wheel, otherwise from the
     * wheel to closed.
     */
    private fun performCloseStart() {
        if (status == STATUS_INPUT_START) {
            openStartInput(true)
        } else {
            openStartChoose(true)
        }
    }

    private fun performCloseEnd() {
        if (status == STATUS_INPUT_END) {
            openEndInput(true)
        } else {
            openEndChoose(true)
        }
    }

    /**
     * Animated transitions are wrapped in notAnimatorRunning, so those taps are dropped
     * mid-animation. Clearing, dismissing, the cover and the confirm button are not gated.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClearBeginStation -> findViewById<EditText>(R.id.tvBeginStation).setText("")
            R.id.ivClearEndStation -> findViewById<EditText>(R.id.tvEndStation).setText("")
            R.id.tvBeginStation -> notAnimatorRunning { openStartChoose(false) }
            // In input mode the icon steps back to the wheel; in every other state it dismisses
            // the dialog.
            R.id.ivCloseStart -> {
                if (status == STATUS_INPUT_START) {
                    notAnimatorRunning { performCloseStart() }
                } else {
                    dismiss()
                }
            }
            R.id.tvEndStation -> notAnimatorRunning {
                openEndChoose(false)
            }
            R.id.ivCloseEnd -> {
                if (status == STATUS_INPUT_END) {
                    notAnimatorRunning { performCloseEnd() }
                } else {
                    dismiss()
                }
            }
            // When closed, the icon swaps the two stations; when a side is open, it moves the open
            // panel to the other side.
            R.id.ivSwitchTips -> {
                if (status == STATUS_CLOSE) {
                    switchBeginAndEndStation()
                } else {
                    notAnimatorRunning {
                        switchChoose()
                    }
                }
            }
            R.id.ivCover -> {
                clickCover()
            }
            // Sends both wheel positions to the presenter; any status other than STATUS_OPEN_START
            // counts as the end side.
            R.id.btnSetStartOrEndStation -> {
                StatisticsManager.eventMapSearchSettingBeginOrEndStation(status == STATUS_OPEN_START)
                presenter.setStartOrEndStation(findViewById<WheelPicker>(R.id.wheelLine).currentItemPosition, findViewById<WheelPicker>(R.id.wheelStation).currentItemPosition, status == STATUS_OPEN_START)
            }
        }
    }

    /**
     * Does nothing when both fields are empty; otherwise the listener swaps its stations and both
     * fields are rewritten from its text.
     */
    fun switchBeginAndEndStation() {
        if (findViewById<EditText>(R.id.tvBeginStation).text.isEmpty() && findViewById<EditText>(R
                        .id.tvEndStation).text.isEmpty()) {
            return
        }
        mOnStationChangeListener.switchBeginAndEndStation()
        updateBeginAndEndStationText()
    }

    private fun clickCover() {
        dismiss()
    }

    /**
     * Moves the open panel to the other side and keeps wheel or input mode. The previous listeners
     * are removed from the shared animator first, so only this direction's onAnimationEnd sets the
     * state.
     */
    private fun switchChoose() {
        if (status == STATUS_CLOSE) {
            return
        }
        switchChooseAnimator.removeAllUpdateListeners()
        switchChooseAnimator.removeAllListeners()
        // An end-side state animates 1 to 0 toward the start side; a start-side state takes the
        // else branch and animates 0 to 1 toward the end side.
        if (status != STATUS_OPEN_START && status != STATUS_INPUT_START) {

            // The search row's current offset is captured so the slide starts from where the row
            // stands now.
            val clSearchTranslationX = findViewById<ConstraintLayout>(R.id.clSearch).translationX

            // Width left for the inactive field: the screen minus leaveWidth, the switch icon and
            // two margins. With the sample numbers this is 1080 - 840 - 120 - 90 = 30.
            val autoWidth = screenWidth - leaveWidth - findViewById<ImageView>(R.id.ivSwitchTips).width - iconMargin * 2

            switchChooseAnimator.setFloatValues(1f, 0f)
            switchChooseAnimator.addUpdateListener {
                val value = it.animatedValue as Float

                findViewById<ImageView>(R.id.ivCloseEnd).translationX =
                        findViewById<ImageView>(R.id.ivCloseEnd).width.toFloat() - findViewById<ImageView>(R.id.ivCloseStart).width * 2 * value
                findViewById<ConstraintLayout>(R.id.clSearch).translationX =
                        findViewById<ImageView>(R.id.ivCloseStart).width.toFloat() - iconMargin + (clSearchTranslationX - (findViewById<ImageView>(R.id.ivCloseStart)
                                .width - iconMargin)) * value

                findViewById<ImageView>(R.id.ivCloseStart)
                        .translationX = findViewById<ImageView>(R.id.ivCloseEnd).width * (1 - value)

                // As value falls, the start field grows from autoWidth to leaveWidth and the end
                // field shrinks by the same amount. At 0.5 with the sample numbers both are 30 +
                // 810 * 0.5 = 435px.
                var layoutParams = findViewById<EditText>(R.id.tvBeginStation).layoutParams
                layoutParams.width = (autoWidth + (leaveWidth - autoWidth) * (1 - value)).toInt()
                findViewById<EditText>(R.id.tvBeginStation).layoutParams = layoutParams

                layoutParams = findViewById<EditText>(R.id.tvEndStation).layoutParams
                layoutParams.width = (leaveWidth - (leaveWidth - autoWidth) * (1 - value)).toInt()
                findViewById<EditText>(R.id.tvEndStation).layoutParams = layoutParams
            }
            switchChooseAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    // In input mode, focus and the keyboard move from the end field to the start
                    // field, and the start close icon shows the down arrow used while typing.
                    if (status == STATUS_INPUT_END) {
                        openEditText(findViewById(R.id.tvEndStation), false)
                        openEditText(findViewById(R.id.tvBeginStation), true)
                        findViewById<ImageView>(R.id.ivCloseStart).setImageResource(R.drawable.pic_map_search_down_arrow)
                    } else {
                        findViewById<ImageView>(R.id.ivCloseStart).setImageResource(R.drawable.pic_map_search_close)
                    }
                    findViewById<ImageView>(R.id.ivSwitchTips).setImageResource(R.drawable.pic_map_search_right_arrow)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    findViewById<Button>(R.id.btnSetStartOrEndStation).text = "选为起点"
                    // Status still holds the old side here, so wheel stays wheel and input stays
                    // input on the new side.
                    setStatus(if (status == STATUS_OPEN_END) STATUS_OPEN_START else STATUS_INPUT_START)
                }
            })
        } else {
            // Mirror of the branch above, sliding toward the end side.
            val clSearchTranslationX = findViewById<ConstraintLayout>(R.id.clSearch).translationX

            val autoWidth = screenWidth - leaveWidth - findViewById<ImageView>(R.id.ivSwitchTips).width - iconMargin * 2

            switchChooseAnimator.setFloatValues(0f, 1f)
            switchChooseAnimator.addUpdateListener {
                val value = it.animatedValue as Float

                findViewById<ImageView>(R.id.ivCloseStart).translationX = (-findViewById<ImageView>(R.id.ivCloseStart).width + findViewById<ImageView>(R.id.ivCloseStart).width * 2 * (1 - value))
                findViewById<ConstraintLayout>(R.id.clSearch).translationX =
                        -findViewById<ImageView>(R.id.ivCloseEnd).width + iconMargin + (clSearchTranslationX - (-findViewById<ImageView>(R.id.ivCloseStart)
                                .width + iconMargin)) * (1 - value)

                findViewById<ImageView>(R.id.ivCloseEnd).translationX = (-findViewById<ImageView>(R.id.ivCloseEnd).width * value)

                var layoutParams = findViewById<EditText>(R.id.tvBeginStation).layoutParams
                layoutParams.width = (leaveWidth - (leaveWidth - autoWidth) * value).toInt()
                findViewById<EditText>(R.id.tvBeginStation).layoutParams = layoutParams

                layoutParams = findViewById<EditText>(R.id.tvEndStation).layoutParams
                layoutParams.width = (autoWidth + (leaveWidth - autoWidth) * value).toInt()
                findViewById<EditText>(R.id.tvEndStation).layoutParams = layoutParams
            }
            switchChooseAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    if (status == STATUS_INPUT_START) {
                        openEditText(findViewById(R.id.tvBeginStation), false)
                        openEditText(findViewById(R.id.tvEndStation), true)
                        findViewById<ImageView>(R.id.ivCloseEnd).setImageResource(R.drawable.pic_map_search_down_arrow)
                    } else {
                        findViewById<ImageView>(R.id.ivCloseEnd).setImageResource(R.drawable.pic_map_search_close)
                    }
                    findViewById<ImageView>(R.id.ivSwitchTips).setImageResource(R.drawable.pic_map_search_left_arrow)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    findViewById<Button>(R.id.btnSetStartOrEndStation).text = "选为终点"
                    setStatus(if (status == STATUS_OPEN_START) STATUS_OPEN_END else STATUS_INPUT_END)
                }
            })
        }
        switchChooseAnimator.start()
    }

    /**
     * With isClose false, a tap on the start field opens its wheel, or moves on to keyboard input
     * if that wheel is already open. With isClose true it only closes the wheel.
     */
    private fun openStartChoose(isClose: Boolean) {
        if (isClose) {
            openStartAnimator.setFloatValues(1f, 0f)
        } else {
            if (status == STATUS_OPEN_START) {
                StatisticsManager.eventClickMapSearchBeginInput()
                openStartInput(isClose)
                return
            } else {
                StatisticsManager.eventClickMapSearchBeginStation()
                openStartAnimator.setFloatValues(0f, 1f)
            }
        }
        openStartAnimator.start()
    }

    /**
     * Opens or closes keyboard input for the start side. The listener is rebuilt on each call to
     * capture isClose, after the old one is removed, so a stale direction cannot set the status.
     * With isContinueCloseEnd, the end of a close calls performCloseStart while status is
     * STATUS_OPEN_START, which closes the wheel too; goToCloseStatus relies on this.
     */
    private fun openStartInput(isClose: Boolean, isContinueCloseEnd: Boolean = false) {
        openStartInputAnimator.removeAllListeners()
        if (isClose) {
            openStartInputAnimator.setFloatValues(1f, 0f)
        } else {
            openStartInputAnimator.setFloatValues(0f, 1f)
        }
        // The keyboard is hidden before the panel slides down.
        if (isClose) {
            KeyBoardUtils.closeKeyboard(findViewById<EditText>(R.id.tvBeginStation), activity)
        }

        openStartInputAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)

                openEditText(findViewById(R.id.tvBeginStation), !isClose)
                // Closing hides the keyboard panel at once; opening hides the wheel and shows the
                // keyboard panel before the slide.
                if (isClose) {
                    findViewById<LinearLayout>(R.id.llKeyBoard).visibility = View.INVISIBLE
                } else {
                    findViewById<ImageView>(R.id.ivCloseStart).setImageResource(R.drawable.pic_map_search_down_arrow)
                    findViewById<ConstraintLayout>(R.id.llWheel).visibility = View.INVISIBLE
                    findViewById<LinearLayout>(R.id.llKeyBoard).visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)

                // On close, the wheel is made visible inside the argument, before setStatus
                // scrolls it to the saved station.
                setStatus(if (isClose) {
                    findViewById<ConstraintLayout>(R.id.llWheel).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivCloseStart).setImageResource(R.drawable.pic_map_search_close)
                    STATUS_OPEN_START
                } else {
                    STATUS_INPUT_START
                })
                if (isContinueCloseEnd) {
                    performCloseStart()
                }
            }
        })
        openStartInputAnimator.start()
    }

    /**
     * Setting text feeds the debounced text watchers, which update the clear icons and, in an
     * input state, run a new search.
     */
    fun clearInputInfo() {
        findViewById<EditText>(R.id.tvBeginStation).setText("")
        findViewById<EditText>(R.id.tvEndStation).setText("")
    }

    /**
     * End-side counterpart of openStartInput, with the same listener rebuild and the chaining into
     * performCloseEnd.
     */
    private fun openEndInput(isClose: Boolean, isContinueCloseEnd: Boolean = false) {
        openEndInputAnimator.removeAllListeners()
        if (isClose) {
            openEndInputAnimator.setFloatValues(1f, 0f)
        } else {
            openEndInputAnimator.setFloatValues(0f, 1f)
        }
        if (isClose) {
            KeyBoardUtils.closeKeyboard(findViewById<EditText>(R.id.tvBeginStation), activity)
        }

        openEndInputAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)

                openEditText(findViewById(R.id.tvEndStation), !isClose)
                if (isClose) {
                    findViewById<LinearLayout>(R.id.llKeyBoard).visibility = View.INVISIBLE
                } else {
                    findViewById<ImageView>(R.id.ivCloseEnd).setImageResource(R.drawable.pic_map_search_down_arrow)
                    findViewById<ConstraintLayout>(R.id.llWheel).visibility = View.INVISIBLE
                    findViewById<LinearLayout>(R.id.llKeyBoard).visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)

                setStatus(if (isClose) {
                    findViewById<ConstraintLayout>(R.id.llWheel).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivCloseEnd).setImageResource(R.drawable.pic_map_search_close)
                    STATUS_OPEN_END
                } else {
                    STATUS_INPUT_END
                })
                if (isContinueCloseEnd) {
                    performCloseEnd()
                }
            }
        })
        openEndInputAnimator.start()
    }

    /**
     * End-side counterpart of openStartChoose: a tap opens the wheel, or moves on to input if the
     * end wheel is already open.
     */
    private fun openEndChoose(isClose: Boolean) {
        if (isClose) {
            openEndAnimator.setFloatValues(1f, 0f)
        } else {
            if (status == STATUS_OPEN_END) {
                StatisticsManager.eventClickMapSearchEndInput()
                openEndInput(isClose)
                return
            } else {
                StatisticsManager.eventClickMapSearchEndStation()
                openEndAnimator.setFloatValues(0f, 1f)
            }
        }
        openEndAnimator.start()
    }

    /**
     * updateBeginAndEndStationText passes true for any open state and false for STATUS_CLOSE.
     */
    private fun setStationTextHint(isInputHint: Boolean) {
        if (isInputHint) {
            findViewById<EditText>(R.id.tvBeginStation).hint = "输入起点"
            findViewById<EditText>(R.id.tvEndStation).hint = "输入终点"
        } else {
            findViewById<EditText>(R.id.tvBeginStation).hint = "起点"
            findViewById<EditText>(R.id.tvEndStation).hint = "终点"
        }
    }

    /**
     * Opening makes the field focusable and focuses it, puts the caret at the end and shows the
     * keyboard. It also drops the click listener, so taps edit text instead of changing state.
     * Closing makes the field unfocusable and restores this dialog as click handler, so a tap
     * opens that side's panel again.
     */
    private fun openEditText(editText: EditText, isOpen: Boolean) {
        if (isOpen) {
            editText.setText(editText.text.toString())
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            editText.setSelection(editText.text.length)
            editText.setOnClickListener(null)
            KeyBoardUtils.openKeyboard(editText, activity)
        } else {
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
            editText.setOnClickListener(this)
        }
    }

    /**
     * Runs deal only when none of the five animators is running; otherwise the action is dropped,
     * not queued.
     */
    private fun notAnimatorRunning(deal: () -> Unit) {
        if (switchChooseAnimator.isRunning) {
            return
        }
        if (openStartAnimator.isRunning) {
            return
        }
        if (openStartInputAnimator.isRunning) {
            return
        }
        if (openEndAnimator.isRunning) {
            return
        }
        if (openEndInputAnimator.isRunning) {
            return
        }
        deal()
    }

    /**
     * The cover is shown while a side opens from closed, and a tap on it dismisses the dialog.
     */
    private fun showOrHideCover(isShow: Boolean) {
        if (isShow) {
            findViewById<ImageView>(R.id.ivCover).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivCover).visibility = View.INVISIBLE
        }
    }

    /**
     * Closes whichever side is open. Input states chain two animations, input then wheel, through
     * the continue flag. It does nothing in STATUS_CLOSE, and it is dropped while an animation
     * runs.
     */
    fun goToCloseStatus() {
        when (status) {
            STATUS_OPEN_START -> {
                notAnimatorRunning { performCloseStart() }
            }
            STATUS_INPUT_START -> {
                notAnimatorRunning { openStartInput(true, true) }
            }
            STATUS_OPEN_END -> {
                notAnimatorRunning { performCloseEnd() }
            }
            STATUS_INPUT_END -> {
                notAnimatorRunning { openEndInput(true, true) }
            }
        }
    }

    /**
     * The click is posted to the field's message queue and then follows the same onClick path as a
     * tap. A field in input mode has no click listener, so there the call changes nothing.
     */
    fun goToInputStatus(isStartStation: Boolean) {
        findViewById<EditText>(R.id.tvBeginStation).post {
            if (isStartStation) {
                findViewById<EditText>(R.id.tvBeginStation).performClick()
            } else {
                findViewById<EditText>(R.id.tvEndStation).performClick()
            }
        }
    }

    /**
     * The listener is told the state is closed before the window goes, and the keyboard is hidden
     * for whichever view holds focus.
     */
    override fun dismiss() {
        mOnStationChangeListener.updateStatus(STATUS_CLOSE)
        KeyBoardUtils.closeKeyboard(window!!.currentFocus, activity)
        super.dismiss()
    }

    fun findViews(){

    }

    /**
     * Both fields start in non-editing mode. The keyboard panel gets the screen height less 120dp,
     * and the settings panel is pushed down by that height so it starts off screen; the open
     * animators measure from this offset. The search list gets the same height and the full screen
     * width.
     */
    fun setupViews() {
        openEditText(findViewById(R.id.tvBeginStation), false)
        openEditText(findViewById(R.id.tvEndStation), false)

        val layoutParams = findViewById<LinearLayout>(R.id.llKeyBoard).layoutParams
        layoutParams.height = AppInfoUtils.getScreenHeight(activity) - AppInfoUtils.dp2px(activity, 120f)
        findViewById<LinearLayout>(R.id.llKeyBoard).layoutParams = layoutParams

        findViewById<ConstraintLayout>(R.id.clStationSetting).translationY = layoutParams.height.toFloat()

        val rvLayoutParams = findViewById<IvyRecyclerView>(R.id.rvSearchStation).layoutParams
        rvLayoutParams.height = layoutParams.height
        rvLayoutParams.width = screenWidth
        findViewById<IvyRecyclerView>(R.id.rvSearchStation).layoutParams = rvLayoutParams
        findViewById<IvyRecyclerView>(R.id.rvSearchStation).layoutManager = LinearLayoutManager(activity)

        val space = activity.resources.getDimensionPixelSize(R.dimen.space_15)
        findViewById<IvyRecyclerView>(R.id.rvSearchStation).addItemDecoration(LineDivide(activity.resources.getDimensionPixelSize(R.dimen.default_divide_height),
                ContextCompat.getColor(activity, R.color.color_e9ebed), false, false, space, space, false))
        findViewById<IvyRecyclerView>(R.id.rvSearchStation).adapter = adapter
    }

    /**
     * Clears the results, the near station and both fields, then selects the line tab. If the
     * alphabet tab was selected, the change listener reloads line data. It ends by dismissing.
     */
    fun reset() {
        updateSearchStation(mutableListOf())
        presenter.clearNearStation()
        clearInputInfo()
        findViewById<RadioButton>(R.id.rbLine).isChecked = true
        dismiss()
    }

    /**
     * The selection is moved to 0 before the data is replaced, then set to selectionPosition.
     */
    override fun updateLineWheel(data: List<String>, selectionPosition: Int) {
        findViewById<WheelPicker>(R.id.wheelLine).setSelectedItemPosition(0,false)
        findViewById<WheelPicker>(R.id.wheelLine).data = data
        findViewById<WheelPicker>(R.id.wheelLine).setSelectedItemPosition(selectionPosition, false)
    }

    /**
     * Same sequence as updateLineWheel, for the station wheel.
     */
    override fun updateStationWheel(data: List<String>, selectionPosition: Int) {
        findViewById<WheelPicker>(R.id.wheelStation).setSelectedItemPosition(0,false)
        findViewById<WheelPicker>(R.id.wheelStation).data = data
        findViewById<WheelPicker>(R.id.wheelStation).setSelectedItemPosition(selectionPosition, false)
    }

    fun setListener() {
        findViewById<EditText>(R.id.tvBeginStation).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivCloseStart).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivCloseEnd).setOnClickListener(this)
        findViewById<EditText>(R.id.tvEndStation).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivSwitchTips).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivClearBeginStation).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivClearEndStation).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivCover).setOnClickListener(this)
        findViewById<Button>(R.id.btnSetStartOrEndStation).setOnClickListener(this)

        // Choosing a line asks the presenter for that line's stations. Choosing a station asks it
        // to move there, which comes back through moveToStation.
        findViewById<WheelPicker>(R.id.wheelLine).onItemSelectedListener = object : WheelPicker.OnItemSelectedListener {
            override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
                presenter.getStationDataByPosition(position)
            }
        }
        findViewById<WheelPicker>(R.id.wheelStation).onItemSelectedListener = object : WheelPicker.OnItemSelectedListener {
            override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
                presenter.moveToStation(position)
            }
        }

        // rbLine is checked before the listener is set, so this first check loads nothing.
        findViewById<RadioGroup>(R.id.rg).check(R.id.rbLine)
        // Only STATUS_OPEN_START uses the start side's station; every other state, input states
        // included, uses the end side's. Each falls back to the presenter's near station.
        findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { _, checkedId ->
            val station = if (status == STATUS_OPEN_START) {
                mOnStationChangeListener.getBeginStation() ?: presenter.nearStation
            } else {
                mOnStationChangeListener.getEndStation() ?: presenter.nearStation
            }
            when (checkedId) {
                R.id.rbLine -> {
                    StatisticsManager.eventMapSearchSwitchLineOrAlphabet(true)
                    presenter.getLineData(station)
                }
                R.id.rbAlphabet -> {
                    StatisticsManager.eventMapSearchSwitchLineOrAlphabet(false)
                    presenter.getAlphabetData(station)
                }
            }
        }

        // Text changes are debounced by 300ms, so a search runs once typing pauses; debounce emits
        // off the main thread, hence observeOn before any view access. The search runs only in
        // STATUS_INPUT_START, and the clear icon shows only for non-empty text in that state.
        var disposable = RxTextView.textChanges(findViewById<EditText>(R.id.tvBeginStation))
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (status == STATUS_INPUT_START)
                        presenter.searchStationByKeyWorld(it.toString())
                    if (findViewById<ImageView>(R.id.ivClearBeginStation) == null) return@subscribe
                    if (TextUtils.isEmpty(it)) {
                        findViewById<ImageView>(R.id.ivClearBeginStation).visibility = View.INVISIBLE
                    } else if (status == STATUS_INPUT_START) {
                        findViewById<ImageView>(R.id.ivClearBeginStation).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.ivClearBeginStation).visibility = View.INVISIBLE
                    }

                }
        // The presenter keeps the disposable.
        presenter.addDisposable(disposable)
        // End-field counterpart, searching only in STATUS_INPUT_END.
        disposable = RxTextView.textChanges(findViewById<EditText>(R.id.tvEndStation))
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (status == STATUS_INPUT_END)
                        presenter.searchStationByKeyWorld(it.toString())
                    if (findViewById<ImageView>(R.id.ivClearEndStation) == null) return@subscribe
                    if (TextUtils.isEmpty(it)) {
                        findViewById<ImageView>(R.id.ivClearEndStation).visibility = View.INVISIBLE
                    } else if (status == STATUS_INPUT_END) {
                        findViewById<ImageView>(R.id.ivClearEndStation).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.ivClearEndStation).visibility = View.INVISIBLE
                    }
                }
        presenter.addDisposable(disposable)

        // Row type 0 is a search result, applied to the start side only in STATUS_INPUT_START;
        // type 1 clears the history; other types are ignored.
        findViewById<IvyRecyclerView>(R.id.rvSearchStation).addOnItemTouchListener(object : OnItemClickListener() {
            override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean = this@MapSearchStationDialog.adapter.data[position] as SearchStationBean


                when (bean.type) {
                    0 -> {
                        this@MapSearchStationDialog.presenter.clickSearchResult(bean, status == STATUS_INPUT_START)
                    }
                    1 -> {
                        this@MapSearchStationDialog.presenter.clearSearchHistory()
                    }
                }

            }
        })

        // Any scroll state change hides the keyboard.
        this@MapSearchStationDialog.findViewById<IvyRecyclerView>(R.id.rvSearchStation).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                KeyBoardUtils.closeKeyboard(window!!.currentFocus, activity)
            }

        })
    }

    /**
     * Rewrites both fields from the listener's text. When a side's text equals the fixed string
     * compared here and that side is in input mode, the field is emptied and the string becomes
     * its hint instead. Carets are then moved to the end of both fields.
     */
    fun updateBeginAndEndStationText() {
        setStationTextHint(status != STATUS_CLOSE)
        val beginStationText = mOnStationChangeListener.getBeginStationText()
        if (beginStationText == "我的位置" && status == STATUS_INPUT_START) {
            findViewById<EditText>(R.id.tvBeginStation).setText("")
            findViewById<EditText>(R.id.tvBeginStation).hint = "我的位置"
        } else {
            findViewById<EditText>(R.id.tvBeginStation).setText(beginStationText)
        }
        val endStationText = mOnStationChangeListener.getEndStationText()
        if (endStationText == "我的位置" && status == STATUS_INPUT_END) {
            findViewById<EditText>(R.id.tvEndStation).setText("")
            findViewById<EditText>(R.id.tvEndStation).hint = "我的位置"
        } else {
            findViewById<EditText>(R.id.tvEndStation).setText(endStationText)
        }
        findViewById<EditText>(R.id.tvBeginStation).setSelection(findViewById<EditText>(R.id.tvBeginStation).text.length)
        findViewById<EditText>(R.id.tvEndStation).setSelection(findViewById<EditText>(R.id.tvEndStation).text.length)
    }

    fun isCloseStatus(): Boolean {
        return status == STATUS_CLOSE
    }

    /**
     * Refreshes both fields before the presenter takes the new near station.
     */
    fun updateNearStation(station: MetroStat){
        updateBeginAndEndStationText()
        presenter.updateNearStation(station)
    }

    /**
     * Implemented by the host, which holds the chosen stations and their text. The choose methods
     * return a code read by setStartOrEndPosition, where any code other than 0 or 2 changes
     * nothing in the dialog.
     */
    interface OnStationChangeListener {
        fun getActivity(): Activity
        fun onChooseBeginStation(metroStation: MetroStat, navigation: RoutePlanningPathNavigation? = null): Int
        fun onChooseEndStation(metroStation: MetroStat, navigation: RoutePlanningPathNavigation? = null): Int
        fun onStationMove(metroStation: MetroStat, line: MetroLine)
        fun getNearStation(latitude: Double, longitude: Double): MetroStat?
        fun updateStatus(status: Int)
        fun switchBeginAndEndStation()
        fun getBeginStationText(): String
        fun getEndStationText(): String
        fun getBeginStation(): MetroStat?
        fun getEndStation(): MetroStat?
    }

    /**
     * Called once, after the dialog's first global layout.
     */
    interface OnLayoutFinishListener {
        fun onViewLayoutFinish()
    }
}
