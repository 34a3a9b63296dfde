/*
 * Binds an HSDataAD to a RelativeLayout inside an info-flow list item. It picks an inflated layout
 * from the ad's templateKey and wires up clicks, download buttons, images and video players.
 * setAdData is the entry point: it clears the root, then binds at once when templateType is above
 * zero, or else calls load and binds in the listener's onLoad on the UI thread. Each successful
 * bind is followed by onShowZYAd, which reports the impression. bindTemplate stamps the root with
 * a fresh token so late async callbacks can tell whether the root has been rebound. The single
 * shared instance keeps the last activity and view model passed to setAdData, and the image, zip
 * and background helpers read them from there.
 */
package com.fenvemex.hsbb.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ZipUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.fenvemex.connectsdk.SDKTools
import com.fenvemex.hsad.DataADListener
import com.fenvemex.hsad.HSDataAD
import com.fenvemex.hsad.IWinGoods
import com.fenvemex.hsad.OnExtClickListener
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.chat.utils.SortByString
import com.fenvemex.hsbb.common.download.HSDownloadManager
import com.fenvemex.hsbb.common.request.WebRequestObject
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.common.widget.TextProgressBar
import com.fenvemex.hsbb.common.widget.glide.TopCropRoundCornerTransform
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder
import com.fenvemex.hsbb.common.widget.recycleview.cardswipelayout.CardItemTouchHelperCallback
import com.fenvemex.hsbb.common.widget.recycleview.cardswipelayout.CardLayoutManager
import com.fenvemex.hsbb.databinding.ListItemInfoflowAdViewBinding
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.HSMainActivity
import com.fenvemex.hsbb.views.infoflow.InfoFlowFragment
import com.fenvemex.hsbb.views.infoflow.NewsFragmentViewModel
import com.fenvemex.videoplayer.controller.ADControllerListener
import com.fenvemex.videoplayer.controller.AdController
import com.fenvemex.videoplayer.controller.AdController2
import com.fenvemex.videoplayer.controller.StandardVideoController
import com.fenvemex.videoplayer.controller.videocontroller.GestureView
import com.fenvemex.videoplayer.controller.videocontroller.PrepareView
import com.fenvemex.videoplayer.player.VideoView
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.Collections
import java.util.zip.ZipFile

/**
 * One shared instance comes from getInstance, and activity and viewModel are fields, not per-bind
 * values. Each setAdData call therefore replaces them for every root bound later, including async
 * callbacks that read them after an earlier bind.
 */
class ADViewHandler private constructor() {

    /**
     * Null until the first setAdData call. loadADimage reads it for the decor view passed to
     * startAnim, and handMultiImageFile reads it for the WebRequestObject.
     */
    private var activity: Activity? = null

    /**
     * Set by setAdData. The "155" template's download callback writes the downloaded background
     * path into its changeListBgForAD value.
     */
    private var viewModel: NewsFragmentViewModel? = null

    /**
     * 主动加载广告，并刷新UI
     */
    fun setAdData(activity: Activity, viewModel: NewsFragmentViewModel, hsDataAD: HSDataAD, binding: ListItemInfoflowAdViewBinding, position: Int) {
        // Any exception thrown while resetting the root, registering the listener or binding
        // synchronously is logged through StatisticsManager.errorLog and goes no further.
        try {
            this.activity = activity
            this.viewModel = viewModel
            // Views, the bind token and visibility are cleared first, so a recycled list item
            // never shows the previous ad while the new one loads. The root becomes visible again
            // only when the chosen template branch sets it.
            binding.adRoot.removeAllViews()
            // Nulling the tag invalidates any token an earlier bind left. A pending "155" image
            // download for the old ad then sees a mismatch and does not add its view.
            binding.adRoot.setTag(R.id.layout_download, null)
            binding.adRoot.visibility = View.GONE

            // The listener captures this call's activity, binding and position. Callbacks for this
            // ad therefore update this binding's root, even after the singleton's fields have
            // moved on.
            hsDataAD.setADListener(object : DataADListener() {
                override fun onLoad() {
                    // Binding and the impression report are posted with runOnUiThread because they
                    // touch views; runOnUiThread runs the block at once if already on the UI
                    // thread.
                    activity.runOnUiThread {
                        if (onUpdateData(hsDataAD, binding.adRoot, position)) {
                            onShowZYAd(binding.adRoot, hsDataAD)
                        }
                    }
                }

                /**
                 * Ad Click
                 */
                override fun onClick(params: ContentValues): Boolean {
                    // Insert-animation ads count clicks under their own statistics event before
                    // the click is handed on.
                    if (AdManager.isInsertAnimAd(hsDataAD)) {
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appad_14)
                    }
                    return AdManager.getInstance().onAdClick(activity, params, true)
                }


                // Status changes are ignored here. The download button text is refreshed only on
                // bind and on click, through updateADDownloadStatus.
                override fun onStatusChanged(dataAD: HSDataAD) {
                }

                /**
                 * AD Load Fail
                 */
                override fun onFail(code: Int, message: String) {
                    super.onFail(code, message)
                    Log.e("info", "news list ad onFail $message")
                    try {
                        // The failed ad object itself is handed to the view model's
                        // removeFirstAdDataEvent on the UI thread. Posting is wrapped, so a
                        // failure there is logged and not rethrown.
                        activity.runOnUiThread { viewModel.removeFirstAdDataEvent.value = hsDataAD }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        StatisticsManager.errorLog(e)
                    }
                }
            })
            // With templateType above zero, the ad is bound at once on the calling thread. Zero or
            // below starts load with the shared AdManager parameters, and binding then happens
            // only in onLoad.
            if (hsDataAD.templateType > 0) {
                if (onUpdateData(hsDataAD, binding.adRoot, position)) {
                    onShowZYAd(binding.adRoot, hsDataAD)
                }
            } else {
                hsDataAD.load(AdManager.getInstance().adParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * Reports the impression against the bound root. For templateType 5 it reports the ad, then
     * once per winGoods entry, each cast to IWinGoods. For any other type it reports only when
     * adNumber is non-null and has exactly 12 characters; "plista", for example, has 6 and
     * produces no call.
     */
    private fun onShowZYAd(view: View, hsDataAD: HSDataAD) {
        if (hsDataAD.templateType == 5) {
            hsDataAD.onShow(view)
            val winGoods = hsDataAD.winGoods
            if (!ObjectUtils.isEmpty(winGoods)) {
                for (winGood in winGoods) {
                    hsDataAD.onShow(view, winGood as IWinGoods)
                }
            }
        } else {
            val adNumber = hsDataAD.adNumber
            if (adNumber != null && adNumber.length == 12) {
                hsDataAD.onShow(view)
            }
        }
    }

    //处理广告
    private fun onUpdateData(b: HSDataAD, rootView: RelativeLayout, position: Int): Boolean {

        // A false result from bindTemplate (null or unknown templateKey) stops here, so no
        // impression is reported. An exception inside bindTemplate is only logged; the method
        // still sends the statistics and returns true, so onShowZYAd then runs for a partly built
        // root.
        try {
            if (!bindTemplate(b, rootView)) {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
        // Insert-animation ads send appad_13 on each bind that reaches this point.
        if (AdManager.isInsertAnimAd(b)) {
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appad_13)
        }
        return true
    }

    /**
     * 广告排版 -- 广告展示样式
     */
    private fun bindTemplate(b: HSDataAD, rootView: RelativeLayout): Boolean {

        // Returns true when templateKey matches a listed template and its views were built, and
        // false for a null or unknown key, leaving the root empty. Each setOnClickListener call
        // replaces the previous one, so the root keeps whichever listener is set last in a branch.
        rootView.removeAllViews()
        // A new Any is created per bind and compared by identity (!==) in async callbacks. Any
        // later bind or setAdData replaces the tag, so a callback for the old ad sees a different
        // object and returns.
        val bindToken = Any()
        rootView.setTag(R.id.layout_download, bindToken)
        //广告类型
        val templateKey = b.templateKey ?: return false

        // actionType is read once here and captured by the click lambdas below, so later changes
        // to b.actionType do not affect them. The value 3 selects the download-status refresh.
        val c = b.actionType

        // Keys are matched as exact strings, and several keys share a branch. Any key not listed
        // falls to the else branch, which returns false.
        when (templateKey) {
            "105", "141", "164" -> {
                rootView.visibility = View.VISIBLE
                // "164" fills the same view ids as "105" and "141"; the only difference is which
                // layout is inflated.
                if ("164" == templateKey) {
                    // With a non-null root and no attachToRoot argument, inflate attaches the
                    // layout to the new RelativeLayout and returns that wrapper. v is therefore
                    // the wrapper, findViewById searches inside it, and the wrapper is what gets
                    // added to rootView.
                    val v = LayoutInflater.from(rootView.context).inflate(R.layout.list_item_ad_right_img, RelativeLayout(rootView.context))
                    val img_adView = v.findViewById<ImageView>(R.id.view_left_img)
                    val txt_title = v.findViewById<TextView>(R.id.view_right_text)
                    val txt_src = v.findViewById<TextView>(R.id.left_img_text_src)
                    val d = v.findViewById<RelativeLayout>(R.id.layout_download)
                    if (!TextUtils.isEmpty(b.imgUrl)) {
                        loadADimage(activity, b, img_adView, b.imgUrl)
                    }
                    txt_title.text = b.title
                    // An adNumber of "plista" empties the source text and puts the plista_logo
                    // drawable at its start. Every other value shows b.source as text. The same
                    // check repeats in each branch that has a source view.
                    if ("plista" == b.adNumber) {
                        txt_src.text = ""
                        txt_src.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(rootView.context, R.drawable.plista_logo), null, null, null)
                    } else {
                        txt_src.text = b.source
                    }
                    // Runs before addView, so the download row and root click are set when the
                    // view appears. If the layout has no layout_download view, handAdExtLayout
                    // returns at once.
                    handAdExtLayout(rootView, d, b)
                    rootView.addView(v)
                } else {
                    val v = LayoutInflater.from(rootView.context).inflate(R.layout.list_item_ad_left_img, RelativeLayout(rootView.context))
                    val img_adView = v.findViewById<ImageView>(R.id.view_left_img)
                    val txt_title = v.findViewById<TextView>(R.id.view_right_text)
                    val txt_src = v.findViewById<TextView>(R.id.left_img_text_src)
                    val d = v.findViewById<RelativeLayout>(R.id.layout_download)
                    if (!TextUtils.isEmpty(b.imgUrl)) {
                        loadADimage(activity, b, img_adView, b.imgUrl)
                    }
                    txt_title.text = b.title
                    if ("plista" == b.adNumber) {
                        txt_src.text = ""
                        txt_src.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(rootView.context, R.drawable.plista_logo), null, null, null)
                    } else {
                        txt_src.text = b.source
                    }
                    handAdExtLayout(rootView, d, b)
                    rootView.addView(v)
                }
            }
            "165" -> {

                // A blank title hides the top text view instead of leaving an empty line above the
                // cards.
                val v = LayoutInflater.from(rootView.context).inflate(R.layout.list_item_ad_multi_image, RelativeLayout(rootView.context))
                val txt_title = v.findViewById<TextView>(R.id.view_top_text)

                if (StringUtils.isEmpty(b.title)) {
                    txt_title.visibility = View.GONE
                } else {
                    txt_title.text = b.title
                }
                val mRecyclerView = v.findViewById<RecyclerView>(R.id.layout_card)
                val d = v.findViewById<RelativeLayout>(R.id.layout_download)
                mRecyclerView.itemAnimator = DefaultItemAnimator()
                handAdExtLayout(rootView, d, b)

                // imgUrl is handled as a zip archive whose extracted files become the card images.
                // The callback may run synchronously from the cache or later, after a download.
                handMultiImageFile(b.imgUrl, object : CMSRequestBase.CMSRequestListener<List<File>> {
                    override fun onReponseSuccess(response: List<File>) {
                        // Visibility is set only here, on success. A failed download leaves the
                        // multi-image ad at the GONE set by setAdData.
                        rootView.visibility = View.VISIBLE
                        val imgList = ArrayList<String>()

                        for (file in response) {
                            imgList.add(file.absolutePath)
                        }

                        // Paths are sorted with SortByString, so card order follows that
                        // comparator rather than the order the directory listing or unzip
                        // returned.
                        Collections.sort(imgList, SortByString())
                        // Tapping any card reports a click on the whole ad; the card position
                        // passed to the listener is ignored.
                        val adapter: RecyclerView.Adapter<*> = MultiImageViewAdapter(imgList, BaseViewHolder.OnItemClickListener { view, _ ->
                            b.onClick(view)
                        })

                        // The ItemTouchHelper is created and attached first because
                        // CardLayoutManager takes it as a constructor argument.
                        val callback = CardItemTouchHelperCallback(adapter, imgList)
                        val touchHelper = ItemTouchHelper(callback)
                        touchHelper.attachToRecyclerView(mRecyclerView)

                        //设置布局管理器
                        val manager = CardLayoutManager(mRecyclerView, touchHelper)
                        mRecyclerView.layoutManager = manager
                        mRecyclerView.adapter = adapter

                    }

                    override fun onReponseFailure(errorData: List<File>) {


                    }
                })

                // This replaces the listener handAdExtLayout set above. Root clicks here only call
                // b.onClick and never refresh the download row.
                rootView.setOnClickListener { view -> b.onClick(view) }
                rootView.addView(v)
            }
            "155" -> {
                // Unlike the other branches, the inflated view is added only after the image
                // download succeeds. Until then the root is visible but empty.
                rootView.visibility = View.VISIBLE
                val v = LayoutInflater.from(rootView.context).inflate(R.layout.list_item_ad_transparent, RelativeLayout(rootView.context))
                // The downloaded file's path is not shown in v. It is published through the view
                // model's changeListBgForAD.
                ImageLoader.download(rootView.context, b.imgUrl, object : ImageLoader.fileLoadListener {
                    override fun onSuccess(path: String) {
                        // Returns early if, since this download started, the root was rebound (new
                        // token) or reset by setAdData (null tag). The background and view of a
                        // stale ad are then not applied.
                        if (rootView.getTag(R.id.layout_download) !== bindToken) {
                            return
                        }
                        // viewModel is read from the singleton field at callback time, so it is
                        // whatever view model the most recent setAdData passed.
                        if (viewModel != null && viewModel!!.changeListBgForAD != null) {
                            viewModel!!.changeListBgForAD.value = path
                        }
                        rootView.addView(v)
                    }

                    // A failed download leaves the root visible, with no child and no background
                    // change.
                    override fun onFailed() {

                    }
                })

                // This branch never calls handAdExtLayout, so this listener is the only root click
                // handling.
                rootView.setOnClickListener { view -> b.onClick(view) }
            }

            "133", "138" -> {
                rootView.visibility = View.VISIBLE
                val v = LayoutInflater.from(rootView.context).inflate(R.layout.list_item_ad_top_bottom, RelativeLayout(rootView.context))
                val img_adView = v.findViewById<ImageView>(R.id.view_bottom_img)
                val txt_title = v.findViewById<TextView>(R.id.view_top_text)
                val txt_src = v.findViewById<TextView>(R.id.bottom_img_text_src)
                val d = v.findViewById<RelativeLayout>(R.id.layout_download)
                if (!TextUtils.isEmpty(b.imgUrl)) {
                    loadADimage(activity, b, img_adView, b.imgUrl)
                }
                txt_title.text = b.title
                if ("plista" == b.adNumber) {
                    txt_src.text = ""
                    txt_src.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(rootView.context, R.drawable.plista_logo), null, null, null)
                } else {
                    txt_src.text = b.source
                }
                handAdExtLayout(rootView, d, b)
                rootView.addView(v)
            }
            "135" -> {
                // The big-image template has no title or source text; only the image and the
                // download row are filled.
                rootView.visibility = View.VISIBLE
                val v = LayoutInflater.from(rootView.context).inflate(R.layout.list_item_ad_big_img, RelativeLayout(rootView.context))
                val img_adView = v.findViewById<ImageView>(R.id.view_big_img)
                val d = v.findViewById<RelativeLayout>(R.id.layout_download)
                if (!TextUtils.isEmpty(b.imgUrl)) {
                    loadADimage(activity, b, img_adView, b.imgUrl)
                }
                // For the one spot number compared here, the download row is hidden and never set
                // up. Every other spot gets the usual handAdExtLayout setup.
                if (b.spotNumber != "G9EOK49HRKD2") {
                    handAdExtLayout(rootView, d, b)
                } else {
                    d.visibility = View.GONE
                }
                // Replaces the root listener from handAdExtLayout. For download ads it still
                // refreshes the row on click, except for the same spot number, whose row stays
                // hidden.
                rootView.setOnClickListener { view ->
                    b.onClick(view)
                    if (c == 3 && b.spotNumber != "G9EOK49HRKD2") {
                        updateADDownloadStatus(b, d)
                    }
                }
                rootView.addView(v)
            }
            "139" -> {
                rootView.visibility = View.VISIBLE
                val v = LayoutInflater.from(rootView.context).inflate(R.layout.list_item_ad_chu_chuang, RelativeLayout(rootView.context))
                val txt_title = v.findViewById<TextView>(R.id.chu_title)
                val txt_src = v.findViewById<TextView>(R.id.bottom_img_text_src)
                val d = v.findViewById<RelativeLayout>(R.id.layout_download)
                val scrollView = v.findViewById<HorizontalScrollView>(R.id.layout_images)

                txt_title.text = b.title
                if ("plista" == b.adNumber) {
                    txt_src.text = ""
                    txt_src.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(rootView.context, R.drawable.plista_logo), null, null, null)
                } else {
                    txt_src.text = b.source
                }
                handAdExtLayout(rootView, d, b)
                // Each IWinGoods entry becomes a fixed-size thumbnail in one horizontal row inside
                // the scroll view. A null or empty list leaves the scroll view without children.
                val winGoods = b.winGoods

                if (!ObjectUtils.isEmpty(winGoods)) {
                    val imageLayout = LinearLayout(rootView.context)
                    imageLayout.orientation = LinearLayout.HORIZONTAL
                    for (winGood in winGoods) {
                        val image = ImageView(rootView.context)
                        image.setImageResource(R.drawable.bg_default)
                        // Width and height come from dimension resources. Each image gets a right
                        // margin of news_item_padding, truncated to an int.
                        val lp_image = LinearLayout.LayoutParams(rootView.context.resources.getDimensionPixelSize(R.dimen.ad_chu_chuang_img_width),
                                ContextManager.getAppContext().resources.getDimensionPixelSize(R.dimen.ad_chu_chuang_img_height))
                        lp_image.setMargins(0, 0, rootView.context.resources.getDimension(R.dimen.news_item_padding).toInt(), 0)
                        image.layoutParams = lp_image
                        // An entry that is not an IWinGoods is skipped: its ImageView is created
                        // but never added.
                        if (winGood is IWinGoods) {
                            val url = winGood.imgUrl
                            ImageLoader.loadAdImage(ContextManager.getAppContext(), url, image, 0, R.drawable.bg_default)
                            imageLayout.addView(image)
                            // The click passes this entry along with the view to b.onClick,
                            // whereas the root click passes only the view.
                            image.setOnClickListener { b.onClick(image, winGood) }
                        }
                    }
                    // The row is added once, after all thumbnails, so the scroll view gets a
                    // single child.
                    scrollView.addView(imageLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                }
                rootView.addView(v)
            }
            "109", "118" -> {
                // Both keys build the same player. "118" hides all text and the download row;
                // "109" shows the logo, title and source and sets up the download row.
                rootView.visibility = View.VISIBLE
                val v = LayoutInflater.from(rootView.context).inflate(R.layout.list_item_ad_recommend_video, RelativeLayout(rootView.context))
                val txt_logo = v.findViewById<TextView>(R.id.ad_view_video_logo)
                val txt_src = v.findViewById<TextView>(R.id.ad_view_video_text_src)
                val txt_title = v.findViewById<TextView>(R.id.ad_view_video_text)
                val series_download_layout = v.findViewById<RelativeLayout>(R.id.layout_download)
                val fullScreenVideoView = v.findViewById<VideoView<*>>(R.id.image_video_view)
                // Height keeps a 400:710 ratio to the width left after two 10 dp margins. For
                // example, a 1080 px screen at density 3 gives (1080 − 2·30) · 400 / 710 = 408000
                // / 710 = 574 px, using integer division.
                fullScreenVideoView.layoutParams.height = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(10f) * 2) * 400 / 710
                // Looping is on here, unlike the insert-end video branch, which turns it off.
                fullScreenVideoView.setLooping(true)
                val controller = StandardVideoController(rootView.context)
                val prepareView = PrepareView(rootView.context)
                val completeView = AdController(rootView.context)
                controller.addControlComponent(prepareView)
                controller.addControlComponent(completeView)

                controller.addControlComponent(GestureView(rootView.context))
                fullScreenVideoView.setVideoController(controller)

                // The ad image becomes the PrepareView thumbnail shown before playback starts.
                if (!TextUtils.isEmpty(b.imgUrl)) {
                    ImageLoader.loadAdImage(ContextManager.getAppContext(), b.imgUrl, prepareView.getmThumb(), 0, R.drawable.bg_default)
                }

                // An actionType above 1 shows the detail label on the overlay; 1 or less hides it.
                if (c > 1) {
                    completeView.isShowDetaileLabel(View.VISIBLE)
                } else {
                    completeView.isShowDetaileLabel(View.GONE)
                }
                if ("118" == templateKey) {
                    fullScreenVideoView.setUrl(b.videoUrl)
                    txt_logo.visibility = View.GONE
                    txt_src.visibility = View.GONE
                    txt_title.visibility = View.GONE
                    completeView.isShowAdLabel(View.VISIBLE)
                    // Autoplay starts only when no video is fullscreen, this player is not already
                    // playing, the main activity's current fragment is an InfoFlowFragment, and
                    // SDKTools reports network state 9. The video then starts muted.
                    if (!HSMainActivity.IsVideoFull && !fullScreenVideoView.isPlaying && HSMainActivity.mCurrentFragment is InfoFlowFragment) {
                        val netWorkType = SDKTools.getInstance().currNetworkState
                        if (netWorkType == 9) {
                            fullScreenVideoView.start()
                            fullScreenVideoView.setMute(true)
                        }
                    }
                    // The row is hidden without calling handAdExtLayout, so for "118" the root
                    // gets no click listener from that helper.
                    series_download_layout.visibility = View.GONE
                } else {
                    handAdExtLayout(rootView, series_download_layout, b)
                    fullScreenVideoView.setUrl(b.videoUrl)

                    completeView.isShowAdLabel(View.INVISIBLE)
                    txt_logo.visibility = View.VISIBLE
                    if (TextUtils.isEmpty(b.title)) {
                        txt_title.visibility = View.GONE
                    } else {
                        txt_title.visibility = View.VISIBLE
                        txt_title.text = b.title
                    }
                    txt_src.visibility = View.VISIBLE
                    if ("plista" == b.adNumber) {
                        txt_src.text = ""
                        txt_src.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(rootView.context, R.drawable.plista_logo), null, null, null)
                    } else {
                        txt_src.text = b.source
                    }

                    if (!HSMainActivity.IsVideoFull && !fullScreenVideoView.isPlaying && HSMainActivity.mCurrentFragment is InfoFlowFragment) {
                        val netWorkType = SDKTools.getInstance().currNetworkState
                        if (netWorkType == 9) {
                            fullScreenVideoView.start()
                            fullScreenVideoView.setMute(true)
                        }
                    }
                }
                // Overlay clicks report the ad click and, for download ads, refresh the row. The
                // detail and skip callbacks do nothing for these keys.
                completeView.setControllerListener(object : ADControllerListener {
                    override fun onAdClick(v: View) {
                        b.onClick(v)
                        if (c == 3) {//应用下载
                            updateADDownloadStatus(b, series_download_layout)
                        }
                    }

                    override fun onShowDetail() {
                    }

                    override fun onSkipAd() {
                    }
                })
                rootView.addView(v)
            }
            "167", "170" -> {
                rootView.visibility = View.VISIBLE
                // With attachToRoot false, inflate returns the inflated layout itself, with layout
                // params from the throwaway parent. findViewById and addView then work on that
                // layout, not on a wrapper.
                val v = LayoutInflater.from(rootView.context).inflate(R.layout.list_item_ad_insert_end_image, RelativeLayout(rootView.context), false)
                val d = v.findViewById<RelativeLayout>(R.id.layout_download)
                val image = v.findViewById<ImageView>(R.id.image_video_view)
                // Same 400:710 sizing as the feed video. Here trailRes is loaded as an image,
                // while the next branch plays trailRes as a video URL.
                image.layoutParams.height = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(10f) * 2) * 400 / 710
                ImageLoader.loadAdImage(ContextManager.getAppContext(), b.trailRes, image, 0, R.drawable.bg_default)
                val txt_title = v.findViewById<TextView>(R.id.ad_view_title)
                if (!StringUtils.isEmpty(b.title)) {
                    txt_title.text = b.title
                    txt_title.visibility = View.VISIBLE
                } else {
                    txt_title.visibility = View.GONE
                }
                handAdExtLayout(rootView, d, b)
                rootView.addView(v)
            }
            "166", "169" -> {
                rootView.visibility = View.VISIBLE
                // Video variant of the insert-end ad. trailRes is the video URL, trailPass goes
                // into completeView's mThumb, and trailLogo into its thirdLogo.
                val v = LayoutInflater.from(rootView.context).inflate(R.layout.list_item_ad_insert_end_video, RelativeLayout(rootView.context), false)
                val d = v.findViewById<RelativeLayout>(R.id.layout_download)
                val fullScreenVideoView = v.findViewById<VideoView<*>>(R.id.image_video_view)
                fullScreenVideoView.layoutParams.height = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(10f) * 2) * 400 / 710
                // Plays once and muted; nothing in this branch calls start. Scale type 5 is passed
                // to the player as is.
                fullScreenVideoView.setLooping(false)
                fullScreenVideoView.setMute(true)
                fullScreenVideoView.setScreenScaleType(5)
                val controller = StandardVideoController(rootView.context)
                val completeView = AdController2(rootView.context)
                ImageLoader.loadAdImage(rootView.context, b.trailLogo, completeView.thirdLogo, 0, R.drawable.bg_default)
                completeView.setControllerListener(object : ADControllerListener {
                    override fun onAdClick(v: View) {
                        b.onClick(v)
                        if (c == 3) {//应用下载
                            updateADDownloadStatus(b, d)
                        }
                    }

                    override fun onSkipAd() {
                    }

                    // Only onShowDetail sends statistics in this branch: appad_15, for
                    // insert-animation ads.
                    override fun onShowDetail() {
                        if (AdManager.isInsertAnimAd(b)) {
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appad_15)
                        }
                    }
                })

                controller.addControlComponent(completeView)
                controller.addControlComponent(GestureView(rootView.context))
                fullScreenVideoView.setVideoController(controller)
                fullScreenVideoView.setUrl(b.trailRes)
                ImageLoader.loadAdImage(ContextManager.getAppContext(), b.trailPass, completeView.mThumb, 0, R.drawable.bg_default)
                if (!StringUtils.isEmpty(b.title)) {
                    val txt_title = v.findViewById<TextView>(R.id.ad_view_title)
                    txt_title.text = b.title
                }
                // Runs after the player is configured. The root click listener it sets is the one
                // this template keeps.
                handAdExtLayout(rootView, d, b)
                rootView.addView(v)
            }

            else -> return false
        }
        // Reached by every matched branch, including "165" and "155", whose content is added
        // asynchronously.
        return true

    }


    /**
     * Adapter over absolute file paths. Each item hands its path to MultiImageViewHolder and
     * forwards taps with the bound position.
     */
    private inner class MultiImageViewAdapter(private val imagePath: ArrayList<String>, private val clickListener: BaseViewHolder.OnItemClickListener?) : RecyclerView.Adapter<BaseViewHolder<String>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<String> {
            return MultiImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_ad_mutil_image_item, parent, false))
        }

        override fun onBindViewHolder(holder: BaseViewHolder<String>, position: Int) {
            holder.bindViewData(imagePath[position], position)
            // The listener is reset on every bind, so a recycled holder reports its current
            // position.
            holder.itemView.setOnClickListener {
                clickListener?.onItemClick(holder.itemView, position)
            }
        }

        override fun getItemCount(): Int {
            return imagePath.size
        }
    }

    /**
     * Resolves a zip URL to a list of extracted files in AdImage under the app's external files
     * directory. A non-empty extraction folder is reused at once. Otherwise the zip is downloaded,
     * its entries are checked to stay inside the folder, it is extracted, and the extracted files
     * are passed on. Failures are only printed, and onReponseFailure is never called from here.
     */
    private fun handMultiImageFile(imagePath: String, listener: CMSRequestBase.CMSRequestListener<List<File>>) {
        try {
            val mRequest = WebRequestObject<Boolean>(activity, imagePath)
            val cachePath = ContextManager.getAppContext().getExternalFilesDir("").toString() + File.separator + "AdImage"
            val fileName = URLEncoder.encode(imagePath, "UTF-8")
            val file = File(cachePath, fileName)

            // Drops the last four characters, so the example above gives the folder
            // "https%3A%2F%2Fh%2Fp%2Fa". A name shorter than four characters throws here, and the
            // outer catch only prints it.
            val unzipPath = cachePath + File.separator + fileName.substring(0, fileName.length - 4) + File.separator

            val dirFile = File(unzipPath)
            val files = FileUtils.listFilesInDir(dirFile)
            val success = ObjectUtils.isNotEmpty(files)
            // Any non-empty folder counts as an earlier extraction. It is returned synchronously,
            // before this method returns, without looking at the zip.
            if (success) {
                listener.onReponseSuccess(files)
            } else {
                // The response value is not used; the saved file is what is read afterwards. The
                // error listener is empty, so a failed download produces no callback.
                mRequest.getFile(file, WebRequestObject.WebObjectListener<Boolean> { response ->

                    try {
                        // Every entry must resolve inside dirFile before anything is extracted.
                        // Otherwise an IOException is thrown, printed below, and no callback
                        // follows.
                        if (!isZipInsideDir(file, dirFile)) {
                            throw IOException("zip entry outside target dir")
                        }
                        val files = ZipUtils.unzipFile(file, dirFile)
                        listener.onReponseSuccess(files)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }, Response.ErrorListener {

                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false as soon as one entry's canonical path falls outside destDir. It returns true
     * when all entries fit or the zip has none, and opening the zip may throw IOException.
     * Example: with destDir /c/A, entry "../x" resolves to /c/x and fails.
     */
    private fun isZipInsideDir(zip: File, destDir: File): Boolean {
        val basePath = destDir.canonicalPath
        ZipFile(zip).use { zipFile ->
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val targetPath = File(destDir, entries.nextElement().name).canonicalPath
                // Adding the separator to the prefix rejects /c/AB, which starts with /c/A. The
                // equality test allows an entry such as "./" that resolves to destDir itself.
                if (targetPath != basePath && !targetPath.startsWith(basePath + File.separator)) {
                    return false
                }
            }
        }
        return true
    }

    //加载图片
    private fun loadADimage(activity: Activity?, b: HSDataAD, view: ImageView, imgUrl: String) {
        // Loads with the bg_default placeholder, and TopCropRoundCornerTransform is given
        // dp2px(0), which is 0. Both listener methods return false, so Glide still sets the
        // drawable or handles the failure as usual.
        Glide.with(ContextManager.getAppContext()).load(imgUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // When no floating ad is showing, a loaded image starts the ad's animation
                        // on the decor view of the activity passed in, which is the singleton's
                        // latest activity.
                        if (!HSMainActivity.isFloatingAdShow) {
                            b.startAnim(activity!!.window.decorView as ViewGroup)
                        }
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .apply(RequestOptions.bitmapTransform(TopCropRoundCornerTransform(ConvertUtils.dp2px(0f)))
                        .placeholder(R.drawable.bg_default)).into(view)

    }

    /**
     * 广告下载布局
     * @param rootView  根布局：-
     * @param c 布局：-
     * @param b 广告内容：-
     */
    private fun handAdExtLayout(rootView: View, c: RelativeLayout?, b: HSDataAD) {
        // Sets up the action row c and the root click for one ad. An actionType of 3 shows the row
        // with the current download state. Otherwise, extType 1 or 2 shows the row with the ad's
        // own button text, and any other extType hides it. Exceptions are only printed.
        if (c == null)
            return
        try {
            val txt_name = c.findViewById<TextView>(R.id.text_desc_download)
            val btnStart = c.findViewById<TextProgressBar>(R.id.btn_download)
            btnStart.setStyle(R.color.flow_download_btn_color, R.drawable.progress_shape_download_blue)

            // Set on every call with a non-null row, even when the row ends up hidden. Branches
            // that set their own root listener afterwards replace it.
            rootView.setOnClickListener { v ->
                b.onClick(v)
                if (3 == b.actionType) {
                    updateADDownloadStatus(b, c)
                }
            }
            if (3 == b.actionType) {//应用下载
                c.visibility = View.VISIBLE
                updateADDownloadStatus(b, c)
                txt_name.text = b.subTitle
            } else {
                if (1 == b.extType) {
                    c.visibility = View.VISIBLE
                    txt_name.text = b.subTitle
                    btnStart.setText(101, b.extButtonText)
                    // Pressing the button starts onExtClick and then sends appad_02; appad_03 is
                    // sent only if the SDK calls back. The extType 2 branch does the same with
                    // appad_04 and appad_05.
                    btnStart.setOnClickListener { v ->
                        b.onExtClick(object : OnExtClickListener {
                            override fun onClick() {
                                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appad_03)
                            }
                        })
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appad_02)
                    }
                } else if (2 == b.extType) {
                    c.visibility = View.VISIBLE

                    txt_name.text = b.subTitle
                    btnStart.setText(101, b.extButtonText)
                    btnStart.setOnClickListener { v ->
                        b.onExtClick(object : OnExtClickListener {
                            override fun onClick() {
                                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appad_05)
                            }
                        })
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appad_04)
                    }
                } else {
                    c.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 广告下载(如果未安装应用，显示下载)
     * @param b 广告内容：-
     * @param exLayout 下载布局：-
     */
    private fun updateADDownloadStatus(b: HSDataAD, exLayout: ViewGroup?) {
        if (exLayout == null) {
            return
        }
        val btnStart = exLayout.findViewById<TextProgressBar>(R.id.btn_download)

        //已安装
        if (AppUtils.isAppInstalled(b.packageName)) {
            // An installed package takes precedence over any download state, so the button offers
            // to open the app even if a download of actionUrl is still tracked.
            btnStart.setText(101, R.string.game_item_open)
        } else {
            // Status and progress are looked up by actionUrl, so ads with the same URL show one
            // shared download state.
            val status = HSDownloadManager.getInstance().getStatus(b.actionUrl)
            val progress = HSDownloadManager.getInstance().getProgress(b.actionUrl)
            updateADDownloadStatus(status, progress.toFloat(), btnStart)
        }
    }

    /**
     * 广告下载状态设置
     * @param status 状态：-
     * @param progress 进度值：-
     * @param btnStart 按钮：-
     */
    private fun updateADDownloadStatus(status: Byte, progress: Float, btnStart: TextProgressBar) {
        try {
            // The first setText argument goes with the label: 101 with download or open, 102 with
            // pause, 103 with continue, 104 with install. A completed status forces progress to
            // 100, and status 0 leaves progress untouched.
            when (status.toInt()) {
                -3 -> {            //完成
                    btnStart.setText(104, R.string.game_item_install)
                    btnStart.setProgress(100f)
                }
                -2, -1 -> {            //停止，失败
                    btnStart.setText(103, R.string.game_item_continue)
                    btnStart.setProgress(progress)
                }
                0 ->            //未下载
                    btnStart.setText(101, R.string.game_item_download)
                2, 3, 6 -> {            //下载中
                    btnStart.setText(102, R.string.game_item_pause)
                    btnStart.setProgress(progress)
                }
                else -> {
                    // Any unlisted status, such as 1, shows the download label but still applies
                    // the reported progress.
                    btnStart.setText(101, R.string.game_item_download)
                    btnStart.setProgress(progress)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }


    /**
     * Holder for one card. The ImageView is looked up once in init and reused on every bind.
     */
    inner class MultiImageViewHolder constructor(itemView: View) : BaseViewHolder<String>(itemView) {

        var imageView: ImageView

        init {
            imageView = itemView.findViewById(R.id.card_image_view)
        }

        /**
         * data is an absolute path from the extraction folder. Glide loads it with the same
         * zero-radius transform as loadADimage, but with no placeholder.
         */
        override fun bindViewData(data: String, position: Int) {
            val options = RequestOptions.bitmapTransform(TopCropRoundCornerTransform(ConvertUtils.dp2px(0f)))
            Glide.with(ContextManager.getAppContext()).load(data)
                    .apply(options)
                    .into(imageView)

        }
    }

    companion object {

        /**
         * The suppressed warning concerns the Activity kept in the activity field. The instance is
         * created when the companion initialises.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: ADViewHandler? = ADViewHandler()

        @JvmStatic
        fun getInstance(): ADViewHandler? {
                // The field starts non-null and only this class sets it, so this branch, and with
                // it the assignment to matchWidth, runs only if the field has been nulled.
                if (instance == null) {
                    instance = ADViewHandler()
                    matchWidth = ScreenUtils.getScreenWidth() - ConvertUtils.px2dp(10f) * 2
                }
                return instance
            }

        private var matchWidth: Int = 0
    }

}
