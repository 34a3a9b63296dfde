/*
 * Shows a bottom-anchored payment dialog in which a three-column grid of key cells feeds digits
 * into a PayPasswordView. getKeyBoardData builds the twelve keys that PayDialogAdapter renders,
 * and a tap on a cell either adds that key's text to the password view or deletes from it. When
 * the password view reports finished input, the dialog and the password go to OnPayDialogListener.
 * The close icon dismisses the dialog, and the reset link is forwarded to the same listener.
 */
package com.seldarel.commonlib.dialog.pay

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syvovan.metro.R
import com.seldarel.commonlib.widget.pay.PayPasswordView
import com.seldarel.commonlib.widget.recyclerview.divide.GridDivide

import androidx.recyclerview.widget.GridLayoutManager

import kotlinx.android.synthetic.main.metro_dialog_pay.*

class PayDialog(
    context: Activity,
    private var onPayDialogListener: OnPayDialogListener? = null,
    theme: Int = R.style.dialog_dim
) : Dialog(context, theme), View.OnClickListener {

    // Handles the two views registered at the end of findView; a null view or any other id falls
    // through and does nothing.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> dismiss()

            R.id.tvResetPayPwd -> {
                onPayDialogListener?.onResetPayPassword()
            }
        }
    }

    // Built on first access, which happens in findView during onCreate.
    private val mAdapter: PayDialogAdapter by lazy { PayDialogAdapter(context) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metro_dialog_pay)
        // Full width, content height and bottom gravity make the dialog sit at the bottom of the
        // screen; the attributes are assigned back below so the window applies them.
        val windowAttributes = window.attributes
        windowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT
        windowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowAttributes.gravity = Gravity.BOTTOM

        window.setWindowAnimations(R.style.AnimBottom)
        window.attributes = windowAttributes
        findView()
    }

    private fun findView() {
        // A span of 3 lays the 12 keys out in four rows: 1-3, 4-6, 7-9, then *, 0 and delete.
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.addItemDecoration(
            GridDivide(
                3,
                context.resources.getDimensionPixelOffset(R.dimen.space_1), false
            )
        )
        rv.adapter = mAdapter
        mAdapter.resetData(getKeyBoardData())
        rv.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The cast holds because the only data set is getKeyBoardData's list; for example,
                // position 10 is "0", so addPassword("0") is called, while "*" fills its cell and
                // changes nothing.
                val bean = mAdapter.data[position] as PayKeyBoardBean
                when (bean.text) {
                    PayKeyBoardBean.KEY_DELETE -> payPasswordView.deletePassword()

                    "*" -> {
                    }
                    else -> payPasswordView.addPassword(bean.text)
                }
            }
        })
        // The dialog itself is passed along so the listener can dismiss it or call
        // resetPayPasswordInput.
        payPasswordView.setOnPayPasswordInputListener(object : PayPasswordView.OnPayPasswordInputListener {
            override fun onInputFinish(payPassword: String) {
                onPayDialogListener?.onPayPasswordInputFinish(this@PayDialog, payPassword)
            }
        })
        ivClose.setOnClickListener(this)
        tvResetPayPwd.setOnClickListener(this)
    }

    // Order here is grid order. Only the delete key carries a drawable; the others default to
    // NONE_DRAWABLE and render as text.
    private fun getKeyBoardData(): List<PayKeyBoardBean> {
        val result: MutableList<PayKeyBoardBean> =
            ArrayList()
        result.add(PayKeyBoardBean("1"))
        result.add(PayKeyBoardBean("2"))
        result.add(PayKeyBoardBean("3"))
        result.add(PayKeyBoardBean("4"))
        result.add(PayKeyBoardBean("5"))
        result.add(PayKeyBoardBean("6"))
        result.add(PayKeyBoardBean("7"))
        result.add(PayKeyBoardBean("8"))
        result.add(PayKeyBoardBean("9"))
        result.add(PayKeyBoardBean("*"))
        result.add(PayKeyBoardBean("0"))
        result.add(PayKeyBoardBean(
            PayKeyBoardBean.KEY_DELETE, R.drawable.pic_pay_key_broad_delete))
        return result
    }

    // Clears the entered digits while keeping the dialog open.
    fun resetPayPasswordInput() {
        payPasswordView.resetPassword()
    }

    interface OnPayDialogListener {
        fun onPayPasswordInputFinish(
            dialog: PayDialog,
            payPassword: String
        )

        fun onResetPayPassword()
    }
}
