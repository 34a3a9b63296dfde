/*
 * A horizontal quantity stepper inflated from a layout: a minus image, an editable number and a
 * plus image, which keep a current count between a minimum and a maximum. Taps on the images go
 * through onClick and step the count by one. The keyboard Done action parses the typed text
 * instead. Both paths clamp the value, write it back to the field, refresh which buttons are
 * enabled and notify the listener. setData sets the bounds and the count from code without
 * notifying. The bounds come first from XML attributes and later from setData.
 */
package com.seldarel.commonlib.widget.shop

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import com.syvovan.metro.R
import com.seldarel.commonlib.utils.toast.ToastUtil

class ShoppingNumView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {


    /**
     * Overwritten in init with the XML value or 10, so 100 holds only until the attributes are
     * read.
     */
    private var maxValue: Int = 100//最大购买值
    private var minValue: Int = 0//最小购买值
    private var reduceSrcDrawable: Drawable? = null//减号
    private var increaseSrcDrawable: Drawable? = null//加号
    /**
     * Equals minValue after init; setData with clamping turned off can leave it outside the range.
     */
    private var currentNum: Int = 0//默认值

    val tvIncrease by lazy {
        findViewById<ImageView>(R.id.tv_increase)
    }
    val tvDecrease by lazy {
        findViewById<ImageView>(R.id.tv_decrease)
    }
    val etNum by lazy {
        findViewById<EditText>(R.id.et_num)
    }

    /**
     * Notified after each step and each Done entry, but never by setData.
     */
    var onShoppingNumChangeListener: OnShoppingNumChangeListener? = null


    interface OnShoppingNumChangeListener {
        /**
         * 数量发生变化
         */
        fun onNumChange(view: ShoppingNumView, num: Int)
    }

    init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShoppingNumView, defStyleAttr, 0)
        try {
            minValue = typedArray.getInt(R.styleable.ShoppingNumView_minValue, 0)
            maxValue = typedArray.getInt(R.styleable.ShoppingNumView_maxValue, 10)
            reduceSrcDrawable = typedArray.getDrawable(R.styleable.ShoppingNumView_reduceSrc)
            increaseSrcDrawable = typedArray.getDrawable(R.styleable.ShoppingNumView_increaseSrc)
            currentNum = minValue
        } finally {
            typedArray.recycle()
        }

        initView()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_increase -> {
                increaseNum()
            }
            R.id.tv_decrease -> {
                decreaseNum()
            }
        }
    }

    private fun decreaseNum() {
        // A count above max, possible when setData skipped clamping, jumps straight to max instead
        // of dropping by one; for example, min 0, max 5 and count 9 gives 5.
        if (currentNum > minValue) {
            if (currentNum > maxValue) {
                currentNum = maxValue
            } else {
                currentNum--
            }
            etNum.setText(currentNum.toString())
            updateOperationStatus()
            onShoppingNumChangeListener?.onNumChange(this@ShoppingNumView, currentNum)
        } else {
            ToastUtil.showMessage("宝贝不能再减少了哦")
        }
    }

    private fun updateOperationStatus() {
        // Each button is disabled once the count reaches its bound; for example, min 1, max 3 and
        // count 3 disables only plus.
        tvDecrease.isEnabled = currentNum > minValue
        tvIncrease.isEnabled = currentNum < maxValue
    }

    private fun increaseNum() {
        if (currentNum < maxValue) {
            // A count below min snaps up to min; for example, min 2 and count 0 gives 2.
            if (currentNum < minValue) {
                currentNum = minValue
            } else {
                currentNum++
            }
            etNum.setText(currentNum.toString())
            updateOperationStatus()
            onShoppingNumChangeListener?.onNumChange(this@ShoppingNumView, currentNum)
        } else {
            ToastUtil.showMessage("该宝贝不能购买更多哦")
        }
    }

    /**
     * 只修改当前值
     */
    fun setData(currentNum: Int) {
        // Keeps the current bounds and clamps the new count into them.
        setData(minValue, maxValue, currentNum)
    }

    fun setData(min: Int, max: Int, num: Int, isNeedControlNumBetweenInMaxToMin: Boolean = true) {
        this.currentNum = num
        this.minValue = min
        this.maxValue = max
        // Inverted bounds collapse to one value; for example, min 5 and max 3 makes max 5.
        if (this.maxValue < this.minValue) {
            this.maxValue = this.minValue
        }
        // With clamping off, the count may sit outside the range until a step toward the range
        // snaps it to the nearest bound.
        if (isNeedControlNumBetweenInMaxToMin) {

            if (this.currentNum < this.minValue) {
                this.currentNum = this.minValue
            }
            if (this.currentNum > this.maxValue) {
                this.currentNum = this.maxValue
            }
        }

        etNum.setText(this.currentNum.toString())
        updateOperationStatus()
    }

    private fun initView() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Inflation must come before the lazy findViewById lookups below, because a lookup made
        // earlier would cache null.
        LayoutInflater.from(context).inflate(R.layout.metro_view_shopping_num, this, true)
        tvIncrease.setOnClickListener(this)
        tvDecrease.setOnClickListener(this)
        tvIncrease.setImageDrawable(increaseSrcDrawable)
        tvDecrease.setImageDrawable(reduceSrcDrawable)
        etNum.imeOptions=EditorInfo.IME_ACTION_DONE
        etNum.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // An empty field is first filled with the minimum, so the parse below reads a
                // number.
                if (TextUtils.isEmpty(etNum.text)) {
                    etNum.setText(minValue.toString())
                    ToastUtil.showMessage("宝贝不能再减少了哦")
                }
                // Text that cannot be parsed, such as a number too large for Int, falls back to
                // maxValue.
                var lastCurrentNum: Int = try {
                    etNum.text.toString().toInt()
                } catch (e: Exception) {
                    maxValue
                }
                if (lastCurrentNum < minValue) {
                    lastCurrentNum = minValue
                    etNum.setText(minValue.toString())
                    ToastUtil.showMessage("宝贝不能再减少了哦")
                } else if (lastCurrentNum > maxValue) {
                    lastCurrentNum = maxValue
                    etNum.setText(maxValue.toString())
                    ToastUtil.showMessage("该宝贝不能购买更多哦")
                }
                currentNum = lastCurrentNum
                updateOperationStatus()
                // Manual entry notifies the listener even when the value has not changed.
                onShoppingNumChangeListener?.onNumChange(this@ShoppingNumView, lastCurrentNum)
                // Returning true consumes Done; any other action returns false and gets the
                // default handling.
                return@setOnEditorActionListener true
            } else false
        }
        // Writes the starting count into the field and sets each button's initial enabled state.
        setData(currentNum)
    }

    /**
     * When turned off, the field stays visible but cannot take focus, so only the buttons change
     * the count.
     */
    fun setCanUseEdit(canUseEdit: Boolean) {
        etNum.isFocusable = canUseEdit
        etNum.isFocusableInTouchMode = canUseEdit
    }
}
