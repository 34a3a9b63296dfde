/*
 * A floating action button with a collapsible radio-group menu beside it. When the menu is closed,
 * a tap on the button expands the menu's width from 0 to 196dp. When it is open, a tap either
 * opens the publish screen (logged in) or posts a login event (logged out), then collapses the
 * menu. One ValueAnimator drives both directions: closeMenu plays it forward (viewWidth to 0) and
 * openMenu plays it in reverse. The isOpen and isAnimIng flags keep a second open or close from
 * starting mid-animation. Picking a radio button reports -1, 1 or 2 to onMenuChangeListener.
 */
package com.fenvemex.hsbb.views.wifi

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.event.ManualLoginEvent
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.databinding.ViewFloatMenuBinding
import com.fenvemex.hsbb.views.community.CommunityPublishActivity
import org.greenrobot.eventbus.EventBus

class FloatMenu : LinearLayout{
    private var bindingView: ViewFloatMenuBinding?=null
    private var closeAnim: ValueAnimator? = null
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd. While it is true, both openMenu and
     * closeMenu do nothing.
     */
    private var isAnimIng = false
    /**
     * Flipped just before the animation starts, so it holds the target state rather than what is
     * on screen.
     */
    private var isOpen = false
    /**
     * Fully expanded width of groupMenu in pixels, for example 588 px at density 3.0.
     */
    private val viewWidth = ConvertUtils.dp2px(196f)

    var onMenuChangeListener: OnMenuChangeListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Inflated against a throwaway RelativeLayout with attachToRoot false. The root gets
        // layout params from that parent but is only attached by the addView below.
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_float_menu, RelativeLayout(context), false)
        // Fill and stroke use the same semi-transparent colour with a stroke width of 0, giving a
        // plain rounded shape with a 27dp corner radius.
        bindingView?.root?.background= getBgDrawable(Color.parseColor("#efF2F9FE"),
                Color.parseColor("#efF2F9FE"),0,ConvertUtils.dp2px(27f).toFloat())

        addView(bindingView?.root)

        bindingView?.btnAction?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (isOpen) {
                    if (AccountManager.getInstance().isLogin()) {
                        // 判断是否登录了，Ture：登录了，跳转到发布贴子界面
                        ActivityUtils.startActivity(CommunityPublishActivity::class.java)
                    } else {
                        EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext, ManualLoginEvent.login_metro))
                    }
                    // The menu collapses after the action whether or not the user was logged in.
                    closeMenu()
                } else {
                    openMenu()
                }
            }
        })
        // Created once and reused by both openMenu and closeMenu. Its start and end values are
        // never changed, only the direction it is played in.
        closeAnim = ValueAnimator.ofInt(viewWidth, 0)

        bindingView?.groupMenu?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, position: Int) {
                // Maps radio ids to the listener's codes: all is -1, follow is 1, local is 2. Any
                // other id, including -1 from a cleared check, also gives -1.
                onMenuChangeListener?.onChange(when(position){
                    R.id.menu_all->{
                        -1
                    }
                    R.id.menu_follow->{
                        1
                    }
                    R.id.menu_local->{
                        2
                    }
                    else->-1
                })
            }
        })
    }

    private fun getBgDrawable(color: Int, strokeColor: Int, storkeWidth: Int, radis: Float): GradientDrawable {
        var drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.setStroke(storkeWidth, strokeColor)
        drawable.cornerRadius=radis
        return drawable
    }

    fun closeMenu(){
        // Closing only starts from a settled open state. A call during an animation or while
        // already closed is dropped.
        if (!isAnimIng&&isOpen) {
            // Removes the listeners added by the previous open or close. Without this, each call
            // would stack another pair on the shared animator.
            closeAnim?.removeAllUpdateListeners()
            closeAnim?.removeAllListeners()
            closeAnim?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    // The animated value is groupMenu's width in pixels, falling from viewWidth to
                    // 0 over 300 ms.
                    var value: Int = animation?.getAnimatedValue() as Int
                    val layoutParams = bindingView!!.groupMenu.layoutParams
                    layoutParams.width = value
                    //重新设置宽度
                    bindingView!!.groupMenu.layoutParams = layoutParams
                }
            })
            closeAnim?.duration = 300
            closeAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    isAnimIng = false
                    // isOpen was already changed before start, so this picks the icon for the
                    // state just reached.
                    if (isOpen) {
                        bindingView?.btnAction?.setImageResource(R.drawable.icn_wifi_float_open)
                    } else {
                        bindingView?.btnAction?.setImageResource(R.drawable.icn_wifi_float_close)
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {
                    isAnimIng = true
                }

            })
            // Set before start so the end listener sees the new state.
            isOpen = false
            closeAnim?.start()
        }
    }

    private fun openMenu(){
        // Mirrors closeMenu, but only runs from a settled closed state.
        if (!isAnimIng&&!isOpen) {
            closeAnim?.removeAllUpdateListeners()
            closeAnim?.removeAllListeners()
            closeAnim?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    var value: Int = animation?.getAnimatedValue() as Int
                    val layoutParams = bindingView!!.groupMenu.layoutParams
                    layoutParams.width = value
                    //重新设置宽度
                    bindingView!!.groupMenu.layoutParams = layoutParams
                }
            })
            closeAnim?.duration = 300
            closeAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    isAnimIng = false
                    if (isOpen) {
                        bindingView?.btnAction?.setImageResource(R.drawable.icn_wifi_float_open)
                    } else {
                        bindingView?.btnAction?.setImageResource(R.drawable.icn_wifi_float_close)
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    isAnimIng = true
                }

            })
            isOpen = true
            // reverse plays the same animator backwards, so the width grows from 0 to viewWidth.
            closeAnim?.reverse()
        }
    }

    /**
     * Receives -1 for all, 1 for follow and 2 for local, as mapped in initView.
     */
    interface OnMenuChangeListener{
        fun onChange(position: Int)
    }
}
