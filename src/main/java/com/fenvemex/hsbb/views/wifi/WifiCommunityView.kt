/*
 * Shows a two-column staggered feed of community posts, fetched page by page from a server
 * request, with pull-to-refresh and load-more driven through the OnRefreshLoadMoreListener
 * callbacks. Construction inflates the layout, wires the adapter and applies optional skin colors
 * and a downloaded header image. onResume, onRefresh and onLoadMore all go through requestData,
 * which shares the page counter, the current community type and the change-type flag with its
 * response callbacks. Each response either replaces or appends adapter data, reports to
 * loadFinishListener and toggles the empty and no-more views. The nested adapter sizes each image
 * from the item's scale string and handles like toggling per row.
 */
package com.fenvemex.hsbb.views.wifi

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.HsRegionManager
import com.fenvemex.hsbb.common.JsonParse.HSCMSWifiCommunityResult
import com.fenvemex.hsbb.common.base.BaseBindViewHolder
import com.fenvemex.hsbb.common.base.SimpleBindingAdapter
import com.fenvemex.hsbb.common.entity.WifiCommunityBean
import com.fenvemex.hsbb.common.event.ManualLoginEvent
import com.fenvemex.hsbb.common.request.HSCMSBase
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.common.widget.recycleview.SpacesItemDecoration
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshLoadMoreListener
import com.fenvemex.hsbb.databinding.ItemWifiCommunityBinding
import com.fenvemex.hsbb.databinding.WifiCommunityLayoutBinding
import com.fenvemex.hsbb.utils.ShapeDrawableUtils
import com.fenvemex.hsbb.web.request.app.SkinConfigRequest
import com.fenvemex.hsbb.web.request.wifi.WiFiCommunityRequest
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.community.CommunityDetailActivity
import com.fenvemex.hsbb.views.mine.other.FansPageActivity

import org.greenrobot.eventbus.EventBus

class WifiCommunityView :LinearLayout,OnRefreshLoadMoreListener{

    /**
     * Set once in initView; it is nullable, so the show helpers guard it with ?.apply.
     */
    private var binding:WifiCommunityLayoutBinding? = null

    companion object {
        var DEFAULT_PAGE = 1
            private set
    }

    /**
     * Told after every response whether it was a first-page or a later load, and, on success,
     * whether more pages may be requested.
     */
    var loadFinishListener : onLoadFinishListener? = null

    /**
     * Next page to request; it advances only after a non-empty response, so a failed or empty load
     * asks for the same page next time.
     */
    var page :Int = DEFAULT_PAGE

    var communityAdapter : CommunityAdapter<WifiCommunityBean>? = null

    /**
     * Current filter sent with every request; it stays -1 until requestData receives a type.
     * Values 1 and 2 also pick the empty placeholder image in showNoData.
     */
    private var community_type :Int = -1

    /**
     * Stays true until the first successful response, so onResume keeps reloading the first page
     * after failures.
     */
    private var requestDataFirst :Boolean = true

    /**
     * Set when requestData gets a new type, so the response clears the old items first; a call
     * with a null type leaves it as the previous call set it.
     */
    private var isChangeType = false

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context){
        // The layout is inflated against a throwaway LinearLayout with attachToRoot false, so the
        // root gets LinearLayout params, then added here after any existing children are removed.
        removeAllViews()
        val inflate = DataBindingUtil.inflate<WifiCommunityLayoutBinding>(LayoutInflater.from(context), R.layout.wifi_community_layout, LinearLayout(context), false)
        addView(inflate.root)

        binding = inflate

        // 19 is the data binding variable id used by the item layout
        communityAdapter = CommunityAdapter(context, R.layout.item_wifi_community, 19, object : SimpleBindingAdapter.ItemViewClick<WifiCommunityBean> {
            override fun getClickView(binding: ViewDataBinding): View {
                return binding.root
            }

            override fun onViewClick(position: Int, itemData: WifiCommunityBean) {
                // Any exception from opening the detail screen, converting communityId through
                // toInt, or sending the statistics event is caught and ignored.
                try {
                    val activity = ActivityUtils.getTopActivity()
                    CommunityDetailActivity.goThisAct(activity, itemData.communityId.toInt().toString())
                    StatisticsManager.Builder()
                        .send(context, StatisticsEvenMgr.apphome_44, StatisticsManager.addExtParameter("title", itemData.title))
                } catch (e: Exception) {
                }
            }

            override fun onLongClick(position: Int, itemData: WifiCommunityBean) {

            }
        })

        inflate.communityList.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = communityAdapter

            // CommunityAdapter.imageWidth subtracts three of these 8dp gaps from half the screen
            // width.
            addItemDecoration(SpacesItemDecoration(ConvertUtils.dp2px(8f), ConvertUtils.dp2px(8f), ConvertUtils.dp2px(8f), ConvertUtils.dp2px(8f)))
        }

        // 皮肤配置
        SkinConfigRequest.getSkinConfig()?.apply {
            // With no first skin color the background falls back to a gradient with the same color
            // at both ends.
            inflate.relativeLayout?.background =if(!StringUtils.isEmpty(backPageColor1)
                            ) ShapeDrawableUtils.getGradientDrawable(backPageColor1, backPageColor2)
                    else ShapeDrawableUtils.getGradientDrawable("#fffbfdfe", "#fffbfdfe")

            if(!StringUtils.isEmpty(doorUrl)){

                // The door image is set only after the download succeeds; on failure the view
                // keeps its layout background.
                ImageLoader.download(context,doorUrl,object :ImageLoader.fileLoadListener{
                    override fun onSuccess(filePath: String?) {
                        inflate.communityImage.apply {
                            background = Drawable.createFromPath(filePath)
                        }
                    }
                    override fun onFailed() {

                    }
                })


            }

        }
    }


    /**
     * Reloads the first page on resume only until a request has succeeded once; later resumes keep
     * the current list.
     */
    fun onResume(){
        if (requestDataFirst) {
            page = DEFAULT_PAGE
            requestData(null)
        }
    }

    /**
     * A non-null type that differs from the current one resets paging and marks a type change;
     * null reuses the current type. Example: with current type 1, requestData(2) sets page to 1
     * and isChangeType to true, then sends type 2.
     */
    fun requestData(type: Int?){
        type?.let {
            if (it != community_type) {
                isChangeType = true
                page = DEFAULT_PAGE
            } else {
                isChangeType = false
            }
            community_type = it
        }
        WiFiCommunityRequest(context).apply {
            addParams(page, HsRegionManager.getCacheCity(), community_type)
            post(HSCMSWifiCommunityResult::class.java,object :CMSRequestBase.CMSRequestListener<HSCMSWifiCommunityResult>{

                override fun onReponseSuccess(data: HSCMSWifiCommunityResult?) {

                    requestDataFirst = false

                    // Computed before page++ below, so it reports whether this request was for a
                    // later page: after page 1 loads, page becomes 2 and the next load reports
                    // true.
                    loadFinishListener?.onLoadFinish(page != DEFAULT_PAGE)

                    val dataList = data?.dataList
                    if (isChangeType) {
                        communityAdapter?.onItemDataClear()
                    }
                    // An empty result marks the end: the no-more flag shows, loading more is
                    // turned off and page stays put.
                    if (ObjectUtils.isEmpty(dataList)) {
                        showNoMoreFlag(true)
                        loadFinishListener?.canLoadMore(false)
                    } else {
                        // The first page replaces the adapter data, later pages append.
                        if (page == DEFAULT_PAGE) {
                            communityAdapter?.onItemDatasChanged(dataList)
                        } else {
                            communityAdapter?.addItem(dataList)
                        }

                        page++
                        showNoMoreFlag(false)
                        loadFinishListener?.canLoadMore(true)
                    }

                    showNoData()
                }

                // Failure leaves page and requestDataFirst unchanged; after a type change the old
                // items are still cleared so the empty state can show.
                override fun onReponseFailure(data: HSCMSWifiCommunityResult?) {
                    loadFinishListener?.onLoadFinish(page != DEFAULT_PAGE)
                    if (isChangeType) {
                        communityAdapter?.onItemDataClear()
                    }
                    showNoData()
                }

            })
        }
    }
    private fun showNoMoreFlag(isShow:Boolean){
        binding?.apply {
            falgNoMore?.let {
                it.visibility = if(isShow) View.VISIBLE else View.GONE
            }


        }

    }

    /**
     * Switches between list and placeholder based on the adapter's data after each response; the
     * placeholder image changes only for types 1 and 2, and other types keep the layout's image.
     */
    private fun showNoData(){
        if(ObjectUtils.isNotEmpty(communityAdapter?.mDataList)){
            binding?.apply {
                layoutHaveDada?.visibility = View.VISIBLE
            }
            binding?.apply {
                defaultNoData?.visibility = View.GONE
            }
        }else{
            binding?.apply {
                layoutHaveDada?.visibility = View.GONE
            }
            binding?.apply {
                defaultNoData?.visibility = View.VISIBLE
            }
            if(community_type == 1){
                binding?.apply {
                    defaultNoData?.setImageResource(R.drawable.icn_community_no_follow)
                }

            }else if(community_type == 2){
                binding?.apply {
                    defaultNoData?.setImageResource(R.drawable.icn_community_no_local)
                }

            }
        }
    }


    class CommunityAdapter<T>:SimpleBindingAdapter<T>{
        constructor(context: Context, defaultLayout: Int, brId: Int) : super(context, defaultLayout, brId)

        constructor(context: Context, defaultLayout: Int, brId: Int, onItemViewClick: SimpleBindingAdapter.ItemViewClick<T>) : super(context, defaultLayout, brId, onItemViewClick)

        /**
         * Column width estimate, computed once when the adapter is created: half the screen minus
         * three 8dp gaps. Example: a 1080px screen at 3x density gives 540 - 72 = 468px.
         */
        var  imageWidth = ScreenUtils.getScreenWidth() / 2 - ConvertUtils.dp2px(8f) * 3
        override fun onBindVH(holder: BaseBindViewHolder, position: Int) {
            super.onBindVH(holder, position)
            val binding = holder.binding as ItemWifiCommunityBinding

            val bean = mDataList[position] as WifiCommunityBean
            val scale = bean.scale
            // scale is read as width x height, e.g. "3x4".
            val hw = scale.split("x")

            //根据服务端返回的图片比例设定图片frame
            if(hw.size == 2 && hw[0].toInt() != 0 && hw[1].toInt() != 0){
                // Height keeps the server ratio at the fixed column width: "3x4" with width 468
                // gives 4 * 468 / 3 = 624px. A missing or zero part falls back to 163dp.
                binding.image.layoutParams.height = hw[1].toInt() * imageWidth / hw[0].toInt()
            }else{
                binding.image.layoutParams.height = ConvertUtils.dp2px(163f)
            }

            val radius = ConvertUtils.dp2px(12f)

            ImageLoader.loadImage(mContext,bean.img,binding.image,radius,radius,0,0,R.drawable.bg_default)
            ImageLoader.loadRoundImage(mContext,bean.headUrl,binding.userHeadImage,R.drawable.app_head_big_img)

            // Counts below 10000 show as they are; larger ones show in units of ten thousand with
            // one decimal and "W+", e.g. 12345 becomes "1.2W+". A count of 0 shows no text.
            var zanCntTxt = ""
            if(bean.zanCnt < 10000){
                zanCntTxt = bean.zanCnt.toString()
            }else{
                var tenThousands = bean.zanCnt/10000.0f
                zanCntTxt = "%.1f".format(tenThousands)+"W+"
            }

            binding.userZan.text = if(zanCntTxt == "0") "" else zanCntTxt


            binding.userZan.tag = bean

            if(bean.isZan == 1) {
                binding.userZan.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.drawable.icn_community_has_zan),null,null,null);
            }else {
                binding.userZan.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.drawable.icn_community_zan),null,null,null);
            }

            binding.userZan?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {

                    // A logged-out user gets a login event posted instead of a request.
                    if(AccountManager.getInstance().isLogin()){
                        // Type 1 likes and type 2 removes the like, chosen from the current isZan.
                        var type = if(bean.isZan == 1) 2 else 1

                        CMSRequestBase<HSCMSBase>(mContext,"https://cms.example/uSystem/v1/community/like",false,true).apply {
                            addParam("type",type)
                            addParam("communityId",bean.communityId)
                            post(HSCMSBase::class.java,object :CMSRequestBase.CMSRequestListener<HSCMSBase>{
                                // Updates the bean in place and redraws the row at the position
                                // captured at bind time; removing a like sets isZan to 2, not 0.
                                override fun onReponseSuccess(cmsdata: HSCMSBase?) {
                                    if(type == 1){
                                        bean.isZan = 1
                                        bean.zanCnt = bean.zanCnt + 1
                                        Toast.makeText(mContext,mContext.getString(R.string.community_zan_success),Toast.LENGTH_SHORT).show()
                                    }else{
                                        bean.isZan = 2
                                        bean.zanCnt = bean.zanCnt - 1
                                    }
                                    notifyItemChanged(position)
                                }

                                override fun onReponseFailure(cmsdata: HSCMSBase?) {
                                    // Result code 2201 is handled like a successful like: the row
                                    // shows as liked and the success toast appears, but the count
                                    // is unchanged. Other failures change nothing.
                                    if(cmsdata?.resultCode == 2201){
                                        bean.isZan = 1
                                        Toast.makeText(mContext,mContext.getString(R.string.community_zan_success),Toast.LENGTH_SHORT).show()
                                        notifyItemChanged(position)
                                    }
                                }
                            })
                        }
                    }else{
                        EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext,ManualLoginEvent.login_metro))
                    }

                }

            })

            binding.layutUserinfo?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Only items whose isIssue is 2 open the author's fans page.
                    if(bean.isIssue == 2) {
                        val activity = ActivityUtils.getTopActivity()
                        FansPageActivity.goThisActivity(activity, bean.userId)
                    }
                }
            })

        }

    }

    /**
     * Resets to page 1 with the current type, so isChangeType becomes false and a non-empty result
     * replaces the list through onItemDatasChanged.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = DEFAULT_PAGE
        requestData(community_type)
    }

    /**
     * Requests the stored page, which the last non-empty response already advanced.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestData(community_type)
    }

    /**
     * Implemented by the host that owns the refresh layout; a success calls both methods, a
     * failure calls only onLoadFinish.
     */
    interface onLoadFinishListener{
        fun onLoadFinish(isLoadMore:Boolean)

        fun canLoadMore(isOpen:Boolean)
    }

}
