/*
 * Shows either the list of users a given user follows or the list of that user's fans, chosen by
 * an intent extra, and lets the viewer toggle follow state or open a user's page. initData copies
 * the extras into the view model, sets the title and attaches the adapter. onResume asks the view
 * model to load the list. The fansData observer replaces the adapter contents and switches between
 * the list and an empty message. The fansChangeData observer reloads the whole list after a follow
 * toggle succeeds.
 */
package com.fenvemex.hsbb.views.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ObjectUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.bean.UserFollowResp
import com.fenvemex.hsbb.common.base.BaseBindViewHolder
import com.fenvemex.hsbb.common.base.BaseBindingAdapter
import com.fenvemex.hsbb.common.base.HSActivity
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.fenvemex.hsbb.databinding.ActivityUserFansBinding
import com.fenvemex.hsbb.databinding.ListItemUserFansBinding
import com.fenvemex.hsbb.views.mine.other.FansPageActivity

/**
 * 用我的粉丝界面
 */

class UserFansActivity: HSActivity<ActivityUserFansBinding, UserFansViewModel>() {

    /**
     * Created in initData; the fansData observer reaches it only through safe calls.
     */
    var adapter: FansAdapter? = null

    /**
     * The type constants are also sent by the view model as the request's "type" parameter.
     */
    companion object {
        const val intent_type = "intent_type_fans_follow"
        const val INTENT_OTHER_USER_ID = "intent_other_user_id"
        const val INTENT_TYPE_FOLLOW = 1//关注
        const val INTENT_TYPE_FANS = 2//粉丝
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_user_fans
    }

    override fun initData() {
        super.initData()
        // Falls back to the follow list only when the intent has no extras; if extras exist
        // without this key, Bundle.getInt returns 0.
        viewModel.loadType = intent.extras?.getInt(intent_type) ?:INTENT_TYPE_FOLLOW
        // If the extra is absent, otherUserId keeps its initial value.
        intent.extras?.getString(INTENT_OTHER_USER_ID)?.let{
            viewModel.otherUserId = it
        }
        // The fans title is used only for INTENT_TYPE_FANS; any other loadType gets the follow
        // title.
        setCommonBackTitle(binding.layoutTitle, 8, ContextManager.getString(if(viewModel.loadType == INTENT_TYPE_FANS) R.string.user_fans_title else R.string.user_follow_title))
        adapter = FansAdapter(this)
        binding.listview.layoutManager = LinearLayoutManager(this)
        binding.listview.adapter = adapter
        // Starts in the empty state until the first list arrives.
        showDefault(false)
    }
    override fun initViewObservable() {
        super.initViewObservable()
        // A null or empty list shows the empty message, and a non-null list replaces every adapter
        // row followed by a full redraw.
        viewModel.fansData.observe(this, Observer<List<UserFollowResp>>{
            showDefault(ObjectUtils.isNotEmpty(it))
            it?.let{
                adapter?.mDataList?.clear()
                adapter?.mDataList?.addAll(it)
                adapter?.notifyDataSetChanged()
            }
        })
        // After a follow or unfollow succeeds, the whole list is fetched again instead of patching
        // one row, so each button reflects what the server returns.
        viewModel.fansChangeData.observe(this, Observer<UserFollowResp> {
            viewModel.loadData()
        })
    }

    /**
     * 加载数据
     */
    override fun onResume() {
        super.onResume()
        // Loading here fetches the list on first show and again every time the activity returns to
        // the foreground.
        viewModel.loadData()
    }

    /**
     * Passing false hides the list and shows a message that is "no follow" only for
     * INTENT_TYPE_FOLLOW and "no fans" for every other type.
     */
    private fun showDefault(show: Boolean){
        if(show){
            binding.listview.visibility = View.VISIBLE
            binding.defaultText.visibility = View.GONE
        }else{
            binding.listview.visibility = View.GONE
            binding.defaultText.visibility = View.VISIBLE
            if(viewModel.loadType == INTENT_TYPE_FOLLOW){
                binding.defaultText.setText(R.string.user_no_follow)
            }else{
                binding.defaultText.setText(R.string.user_no_fans)
            }
        }
    }

    override fun initVariableId(): Int {
        return 2
    }

    /**
     * Each row shows an avatar, a nickname and a follow-status button, and clicks go through
     * mContext cast to UserFansActivity, so the adapter must be built with that activity.
     */
    class FansAdapter:
        BaseBindingAdapter<UserFollowResp, BaseBindViewHolder> {

        constructor(context: UserFansActivity) : super(context)

        private var changeItemPosition = 0

        /**
         * Listeners are attached once per created holder and find their row through tags set in
         * onBindVH, so a recycled holder follows whatever row it was last bound to.
         */
        override fun onCreateVH(
            parent: ViewGroup?,
            viewType: Int
        ): BaseBindViewHolder {
            val bindView = DataBindingUtil.inflate<ListItemUserFansBinding>(
                LayoutInflater.from(parent!!.context),
                R.layout.list_item_user_fans,
                parent,
                false
            )
            bindView.status.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    v.tag?.let {
                        // The status tag holds the position at bind time, and the mDataList item
                        // at that index is passed to changeFollowStatus.
                        changeItemPosition = v.tag as Int
                        (mContext as UserFansActivity).viewModel.changeFollowStatus(mDataList[changeItemPosition])
                    }
                }
            })
            bindView.root.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    v.tag?.let {
                        // The root tag is the bound item, and its userId opens that user's page.
                        var item = v.tag as UserFollowResp
                        FansPageActivity.goThisActivity(mContext as UserFansActivity, item.userId)
                    }
                }
            })
            return BaseBindViewHolder(bindView)
        }

        /**
         * A failed cast or an out-of-range position is caught and printed, so one bad row does not
         * end the whole bind.
         */
        override fun onBindVH(holder: BaseBindViewHolder?, position: Int) {
            try {
                val bind = holder?.binding as ListItemUserFansBinding
                val item = mDataList[position]
                bind.root.tag = item
                bind.status.tag = position
                ImageLoader.loadRoundImage(mContext, item.headUrl, bind.imagePhoto, R.drawable.bg_default_user_photo)
                bind.textName.text = item.nickName
                // isFollow 1 and 3 share the grey "followed" styling (3 with mutual-follow text),
                // and 2 gets red "follow" styling; any other value leaves the button as the
                // recycled holder last set it.
                if(1 == item.isFollow){
                    bind.status.setText(R.string.user_fans_follow)
                    bind.status.background = ContextManager.getDrawable(R.drawable.bg_btn_fans_follow)
                    bind.status.setTextColor(ContextManager.getColor(R.color.text_color_dark_gray))
                }else if(2 == item.isFollow){//未关注
                    bind.status.setText(R.string.user_fans_not_follow)
                    bind.status.background = ContextManager.getDrawable(R.drawable.bg_btn_fans_not_follow)
                    bind.status.setTextColor(ContextManager.getColor(R.color.primary_red))
                }else if(3 == item.isFollow){
                    bind.status.setText(R.string.user_fans_follow_each)
                    bind.status.background = ContextManager.getDrawable(R.drawable.bg_btn_fans_follow)
                    bind.status.setTextColor(ContextManager.getColor(R.color.text_color_dark_gray))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
