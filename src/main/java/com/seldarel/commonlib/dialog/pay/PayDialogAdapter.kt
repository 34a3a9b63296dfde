/*
 * Renders each keypad cell from a PayKeyBoardBean. A key without a drawable shows its text and
 * clears the image, and any other key blanks the text and loads its drawable through ImageUtils.
 * Because cells are reused, each branch resets the view it does not use.
 */
package com.seldarel.commonlib.dialog.pay

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.seldarel.commonlib.base.adapter.SuperAdapter
import com.seldarel.commonlib.image.ImageUtils

class PayDialogAdapter(context: Context) : SuperAdapter<Any>(context) {


    init {
        putDefaultLayout(R.layout.metro_adapter_pay_dialog)
    }

    override fun convert(position: Int, holder: BaseViewHolder, o: Any?) {
        // The nullable cast lets a null item reach bindKey instead of throwing.
        bindKey(position, holder, o as PayKeyBoardBean?)
    }

    /**
     * "5" (drawable -1) shows text "5" with no image; the delete key shows empty text and its
     * icon; a null bean loads RESOURCE_NONE.
     */
    protected fun bindKey(position: Int, helper: BaseViewHolder, bean: PayKeyBoardBean?) {
        if (bean != null && bean.drawable == PayKeyBoardBean.NONE_DRAWABLE) {
            helper.setText(R.id.tv, bean.text)
                .getView<ImageView>(R.id.iv)
                .setImageDrawable(null)
        } else {
            helper.setText(R.id.tv, "")
                .getView<ImageView>(R.id.iv)
                .also {
                    ImageUtils.getInstance()
                        .with(context)
                        .setIsNeedErrorAndPlaceHolder(false)
                        .display(bean?.drawable ?: ImageUtils.RESOURCE_NONE)
                        .into(it)
                }

        }


    }
}
