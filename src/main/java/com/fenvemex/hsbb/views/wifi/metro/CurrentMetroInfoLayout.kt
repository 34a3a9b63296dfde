/*
 * Renders a skinned card showing one metro station: its name, a colored badge per line, and first
 * and last train times toward each direction in two marquees. Each constructor inflates the layout
 * hidden, paints a two-color gradient background, then renders a built-in station record so the
 * card has content before any network data. loadData asks the server for the region manager's
 * current station; on success it stores the result in stationInfo and re-renders through handView,
 * which also wires the card's click and reveals it. showGuid runs a highlight guide over the
 * station area and needs the view's context to be an Activity.
 */
package com.fenvemex.hsbb.views.wifi.metro

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.HsRegionManager
import com.fenvemex.hsbb.common.JsonParse.HSCMSStationResult
import com.fenvemex.hsbb.common.entity.StationDetailInfoBean
import com.fenvemex.hsbb.common.entity.StationTimeBean
import com.fenvemex.hsbb.common.event.SkipEvent
import com.fenvemex.hsbb.common.request.StationInfoRequest
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.JsonBuilder
import com.fenvemex.hsbb.common.widget.MarqueeView
import com.fenvemex.hsbb.databinding.ItemStationStartEndTimeBinding
import com.fenvemex.hsbb.databinding.WifiPageMetroInfoLayoutBinding
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.utils.ShapeDrawableUtils
import com.fenvemex.hsbb.views.HSMainActivity
import com.fenvemex.hsbb.web.request.app.SkinConfigRequest

import org.greenrobot.eventbus.EventBus

class CurrentMetroInfoLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Set in initView, which every constructor calls, so it is ready before any other method runs.
     */
    private lateinit var binding: WifiPageMetroInfoLayoutBinding
    /**
     * Per-instance guard so showGuid builds the guide at most once for this view.
     */
    private var isShowMetroGuid: Boolean = false

    /**
     * Name last rendered by handView, including the built-in default. loadData compares against it
     * to skip a request for the station already on screen.
     */
    private var showingStationName: String? = null
    /**
     * Only set by a successful request, never by showDefault. While it stays null, every failure
     * or skipped request re-renders the default.
     */
    private var stationInfo: StationDetailInfoBean? = null
    /**
     * Both lists are cleared and refilled on each handView call with exactly one entry per line,
     * and the marquees read them by position.
     */
    private var startStationList = ArrayList<StationTimeBean>()
    private var endStationList = ArrayList<StationTimeBean>()

    private var isNeedLoadWeather: Boolean = true

    private fun initView(context: Context) {
        // Clears any children so the card holds only the single inflated root added below.
        removeAllViews()
        // Inflated against a throwaway LinearLayout parent with attachToRoot false. The root gets
        // LinearLayout params from its XML attributes without being attached, and is then added to
        // this view by hand.
        val binding: WifiPageMetroInfoLayoutBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.wifi_page_metro_info_layout,
                LinearLayout(context), false
            )
        // Hidden until handView finishes a render without an exception.
        visibility = View.GONE
        addView(binding.root)
        this.binding = binding

        // 设置皮肤及颜色
        val skinInfo = SkinConfigRequest.getSkinConfig()
        // Uses the skin's two station colors when a skin config exists; otherwise it falls back to
        // fixed light colors.
        background = if (skinInfo != null) {
            ShapeDrawableUtils.getGradientDrawable(
                skinInfo.stationColor1,
                skinInfo.stationColor2
            ) as Drawable?
        } else {
            ShapeDrawableUtils.getGradientDrawable("#fffbfdfe", "#ffeaf0f4") as Drawable?
        }
        // Renders the built-in station immediately so the card has data before loadData answers.
        showDefault()
    }

    /**
     * Public entry point that refreshes the card for the region manager's current station.
     */
    fun loadData() {
        val request = StationInfoRequest(ContextManager.getAppContext())
        val regionManager: HsRegionManager = HsRegionManager.getInstance()
        val station = regionManager.getCurMetro()
        // A request is sent only for a current station with a non-empty name that differs from the
        // one shown. Example: if the current station's name equals the default's name, no request
        // is made, and because stationInfo is still null the default is rendered again.
        if (
            station != null &&
            !StringUtils.isEmpty(station.statname) &&
            station.statname != showingStationName
        ) {
            request.addParams(
                HsRegionManager.getCacheCity(),
                station.statname
            )
            request.post(HSCMSStationResult::class.java, object :
                CMSRequestBase.CMSRequestListener<HSCMSStationResult> {
                override fun onReponseSuccess(hscmsStationResult: HSCMSStationResult?) {
                    val stationInfoData: StationDetailInfoBean? = hscmsStationResult?.getResultBean()
                    // A missing result bean leaves the card and stationInfo as they were.
                    if (stationInfoData != null) {
                        stationInfo = stationInfoData
                        handView(stationInfoData)
                    }
                }

                override fun onReponseFailure(hscmsStationResult: HSCMSStationResult?) {
                    // A failure keeps a previously loaded station on screen and only reverts to
                    // the default when nothing has ever loaded.
                    if (null == stationInfo) {
                        showDefault()
                    }
                }
            })
        } else {
            if (null == stationInfo) {
                showDefault()
            }
        }
    }

    /**
     * Parses the embedded station JSON into a StationDetailInfoBean and renders it through
     * handView, the same path a server result takes.
     */
    private fun showDefault() {
        // 无站点数据时展示的默认站点
        val localData =
            "{\"stat\":{\"statid\":451.0,\"statname\":\"静安寺\",\"statpname\":\"jingansi\",\"longitude\":121.44622,\"latitude\":31.223083,\"mapzoom\":17.0,\"cityid\":4.0,\"looptag\":\"\",\"lineids\":[37.0,42.0],\"mapx\":3885.0,\"mapy\":2665.0},\"traintime\":[{\"line\":{\"lineid\":37.0,\"linename\":\"2号线\",\"logopic\":\"http://files.example//upload/mpic/line/37.png\",\"numstats\":22.0,\"color\":\"#abcd03\",\"isloop\":0.0},\"times\":[{\"destname\":\"徐泾东\",\"btime\":\"05:41\",\"etime\":\"23:24\"},{\"destname\":\"浦东国际机场\",\"btime\":\"05:55\",\"etime\":\"23:12\"}]},{\"line\":{\"lineid\":42.0,\"linename\":\"7号线\",\"logopic\":\"http://files.example//upload/mpic/line/42.png\",\"numstats\":33.0,\"color\":\"#f08300\",\"isloop\":0.0},\"times\":[{\"destname\":\"美兰湖\",\"btime\":\"06:03\",\"etime\":\"23:03\"},{\"destname\":\"花木路\",\"btime\":\"05:59\",\"etime\":\"22:59\"}]}],\"exits\":[{\"exitname\":\"2-1\",\"placelist\":[\"华山路人行过街地道\"],\"buslist\":[],\"longitude\":121.445328,\"latitude\":31.222925},{\"exitname\":\"2-2\",\"placelist\":[\"久百城市广场\",\"刘长胜故居\"],\"buslist\":[\"静安寺(南京西路)：94路\"],\"longitude\":121.44622,\"latitude\":31.223421},{\"exitname\":\"2-3\",\"placelist\":[\"刘长胜故居\",\"轻工业大厦\",\"张爱玲故居\"],\"buslist\":[\"静安寺(南京西路)：94路\"],\"longitude\":121.447365,\"latitude\":31.223822},{\"exitname\":\"2-4\",\"placelist\":[\"南京西路南侧，常德路西（暂不开放）\"],\"buslist\":[\"静安寺(南京西路)：94路\"],\"longitude\":121.447517,\"latitude\":31.223234},{\"exitname\":\"2-5\",\"placelist\":[\"静安寺下沉式广场\"],\"buslist\":[],\"longitude\":121.445938,\"latitude\":31.222559},{\"exitname\":\"7-6\",\"placelist\":[\"南京西路南侧，常德路东\"],\"buslist\":[],\"longitude\":121.448639,\"latitude\":31.223927},{\"exitname\":\"7-7\",\"placelist\":[\"达人坊办公楼\",\"嘉里公寓\",\"1920年毛泽东寓所故址（暂不开放）\"],\"buslist\":[],\"longitude\":121.449142,\"latitude\":31.223022},{\"exitname\":\"7-8\",\"placelist\":[\"延安中路北侧，常德路东\",\"嘉里中心二期(南区)地下商场\",\"上海展览中心\"],\"buslist\":[],\"longitude\":121.449379,\"latitude\":31.22249},{\"exitname\":\"7-9\",\"placelist\":[\"延安中路北侧，常德路西\"],\"buslist\":[\"常德路：71路;71路中运量(区间车)\"],\"longitude\":121.448601,\"latitude\":31.22217},{\"exitname\":\"7-10\",\"placelist\":[\"越洋广场\"],\"buslist\":[],\"longitude\":121.447968,\"latitude\":31.223757},{\"exitname\":\"1\",\"placelist\":[\"华山路\",\"北京西路\",\"南京西路\"],\"buslist\":[],\"longitude\":121.445328,\"latitude\":31.222963},{\"exitname\":\"2\",\"placelist\":[\"胶州路\",\"北京西路\",\"久光百货\"],\"buslist\":[\"静安寺(南京西路)：94路\"],\"longitude\":121.446213,\"latitude\":31.223625},{\"exitname\":\"3\",\"placelist\":[\"常德路\",\"北京西路\"],\"buslist\":[\"静安寺(南京西路)：94路\"],\"longitude\":121.447212,\"latitude\":31.223772},{\"exitname\":\"4\",\"placelist\":[\"常德路\",\"南京西路\"],\"buslist\":[\"静安寺(南京西路)：94路\"],\"longitude\":121.447533,\"latitude\":31.223513},{\"exitname\":\"6\",\"placelist\":[\"常德路\"],\"buslist\":[],\"longitude\":121.448502,\"latitude\":31.223915},{\"exitname\":\"7\",\"placelist\":[\"常德路\"],\"buslist\":[],\"longitude\":0.0,\"latitude\":0.0},{\"exitname\":\"8\",\"placelist\":[\"常德路\"],\"buslist\":[\"常德路：71路;71路中运量(区间车)\"],\"longitude\":121.44931,\"latitude\":31.222208},{\"exitname\":\"9\",\"placelist\":[\"常德路\"],\"buslist\":[\"常德路：71路;71路中运量(区间车)\"],\"longitude\":121.448601,\"latitude\":31.222286},{\"exitname\":\"10\",\"placelist\":[\"常德路\"],\"buslist\":[],\"longitude\":121.447639,\"latitude\":31.223557},{\"exitname\":\"5\",\"placelist\":[],\"buslist\":[\"静安寺(南京西路)：94路\"],\"longitude\":121.446022,\"latitude\":31.222801}],\"wcinfo\":[\"2号线付费区往广兰路方向车头\",\"7号线非付费区近9号出入口\"],\"equinfo\":{\"rechargelist\":[],\"atmlist\":[],\"barrierfreelist\":[\"二号线直升梯地面-站厅5号口处\",\"二号线直升梯站厅-站台往广兰路方向站台车尾\",\"七号线直升梯地面-站厅6号出入口旁\",\"七号线直升梯站厅-站台站厅站台中部\"]}}";
        handView(
            JsonBuilder.getObjectFromJsonString(
                localData,
                StationDetailInfoBean::class.java
            ) as StationDetailInfoBean
        )
    }

    /**
     * Rebuilds every part of the card from one station record: the name, the line badges, the two
     * marquee lists, the scroll width and the click handler.
     */
    private fun handView(detailInfo: StationDetailInfoBean) {
        // Any exception, such as a line whose times list is empty, is only printed. The card is
        // then left partly updated, and it stays hidden if this was the first render.
        try {
            showingStationName = detailInfo.stat.statname
            binding.currentStationName.text = detailInfo.stat.statname
            var lines = detailInfo.traintime
            // Old badges and list entries are removed first, so a re-render does not append to the
            // previous station's.
            binding.layoutStationLines.removeAllViews()
            startStationList.clear()
            endStationList.clear()

            for (stationInfo in lines) {
                val lineInfo = stationInfo.line
                // With more than one line, the "号线" suffix is stripped to keep badges compact, so
                // "2号线" becomes "2". A station with a single line keeps the full name.
                if (lines.size > 1) {
                    addStationLineIcn(
                        lineInfo.linename.replace("号线", ""),
                        lineInfo.color
                    )
                } else {
                    addStationLineIcn(lineInfo.linename, lineInfo.color)
                }

                // Entry 0 feeds the start marquee and entry 1 the end marquee. Entry 0 must exist.
                startStationList.add(stationInfo.times[0])
                // A line with only one direction entry shows that same entry in both marquees.
                if (stationInfo.times.count() < 2) {
                    endStationList.add(stationInfo.times[0])
                } else {
                    endStationList.add(stationInfo.times[1])
                }
            }

            // With three or more lines, the badge scroll area is capped at 80dp so the extra
            // badges scroll. Otherwise it wraps its content.
            if (lines.size > 2) {
                val layoutParams =
                    binding.scrollStationLines.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = ConvertUtils.dp2px(80F)
                binding.scrollStationLines.layoutParams = layoutParams
            } else {
                val layoutParams =
                    binding.scrollStationLines.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.scrollStationLines.layoutParams = layoutParams
            }

            if (ObjectUtils.isNotEmpty(startStationList)) {
                // The marquee receives the list plus a listener that builds each item view on
                // demand from the list entry at the requested position.
                binding.layoutStartStation.startWithList(
                    startStationList,
                    object : MarqueeView.AddItemViewListener {
                        @SuppressLint("InflateParams")
                        override fun AddView(position: Int): View? {
                            var stationInfo = startStationList[position]
                            return createFlipperItemView(stationInfo, false)
                        }
                    }
                )
            }
            if (ObjectUtils.isNotEmpty(endStationList)) {
                // End-direction items are built with isEndStation true, so they are right-aligned.
                binding.layoutEndStation.startWithList(
                    endStationList,
                    object : MarqueeView.AddItemViewListener {
                        @SuppressLint("InflateParams")
                        override fun AddView(position: Int): View? {
                            var stationInfo = endStationList[position]
                            return createFlipperItemView(stationInfo, true)
                        }
                    }
                )
            }

            // Replaced on every render. When the "metroIsHidden" setting is true, only a toast is
            // shown. Otherwise it posts SkipEvent("Coupon", null) on the default EventBus and
            // sends the apphome_31 statistics event.
            binding.root.setOnClickListener({
                if (AppSettingUtil.getInstant().readBoolean("metroIsHidden")) {
                    ToastUtils.showShort("地图功能维护升级中")
                    return@setOnClickListener
                }

                EventBus.getDefault().post(SkipEvent("Coupon", null))
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_31)
            })

            // The first render that reaches this point reveals the card. Later renders leave it
            // visible.
            if (visibility == View.GONE) {
                visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addStationFacilityIcn(resId: Int) {
    }

    /**
     * Builds one badge: white 9sp text centered on a rectangle with 2dp corners, filled with the
     * line's color. Color.parseColor throws on a malformed color string; the exception is caught
     * here, so that badge is simply not added.
     */
    private fun addStationLineIcn(lineName: String, lineColor: String) {
        try {
            var view = TextView(context)
            view.text = lineName
            view.setTextColor(ContextCompat.getColor(context, R.color.white))
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9F)
            var shapeColor = GradientDrawable()
            shapeColor.setColor(Color.parseColor(lineColor))
            shapeColor.shape = GradientDrawable.RECTANGLE
            shapeColor.cornerRadius = ConvertUtils.dp2px(2F).toFloat()
            var padding = ConvertUtils.dp2px(4F)
            view.background = shapeColor
            view.gravity = Gravity.CENTER
            // Uses 4dp horizontal and 1dp vertical padding.
            view.setPadding(padding, ConvertUtils.dp2px(1F), padding, ConvertUtils.dp2px(1F))
            // The 3dp left and right margins space the badges apart inside layoutStationLines.
            var lp = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.setMargins(ConvertUtils.dp2px(3F), 0, ConvertUtils.dp2px(3F), 0)
            binding.layoutStationLines.addView(view, lp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates one marquee row against a throwaway RelativeLayout parent. It shows the destination
     * name and the time range as "btime-etime", so times 05:41 and 23:24 give "05:41-23:24".
     */
    private fun createFlipperItemView(station: StationTimeBean, isEndStation: Boolean): View {
        var binding: ItemStationStartEndTimeBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_station_start_end_time, RelativeLayout(context), false
            )
        binding.stationName.text = station.destname
        binding.stationLastTime.text = station.btime + "-" + station.etime
        // Only end-direction rows change gravity. Start rows keep the gravity set in the row
        // layout.
        if (isEndStation) {
            binding.layoutRoot.gravity = Gravity.END
        }
        return binding.root
    }

    /**
     * Shows a one-page highlight guide over the current-station area. The view's context must be
     * an Activity, or the cast throws.
     */
    fun showGuid() {
        if (isShowMetroGuid) return
        isShowMetroGuid = true
        // The label and setShowCounts(1) let the guide library limit this guide to a single
        // showing under "metroGuid", which applies across instances as well as within this one.
        var builder = NewbieGuide.with(context as Activity)
            .setLabel("metroGuid")
            .setShowCounts(1)
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {
                    // Clears the main activity's static click-blocking flag once the guide is on
                    // screen.
                    HSMainActivity.disableAllClick = false
                }

                override fun onRemoved(controller: Controller) {
                    // Records in app settings, under "metroGuid", that the guide was dismissed.
                    AppSettingUtil.getInstant().saveBoolean("metroGuid", true)
                }
            })
        // Highlights currentStationLayout as a rectangle and places the guide_wifi_metro layout
        // next to it. setEverywhereCancelable lets a tap anywhere dismiss the guide.
        builder.addGuidePage(
            GuidePage.newInstance().addHighLight(
                binding.currentStationLayout, HighLight.Shape.RECTANGLE,
                RelativeGuide(R.layout.guide_wifi_metro, 80, 0)
            ).setEverywhereCancelable(true)
        )
        builder.show()
    }
}
