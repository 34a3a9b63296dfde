/*
 * Binds MainMenuTool entries into list rows, showing each tool's text and drawable. Items are held
 * as Any and cast in convert, so a non-MainMenuTool item throws ClassCastException.
 */
package com.syvovan.metro.module.main.menu

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.seldarel.commonlib.base.adapter.SuperAdapter

class MainMenuToolAdapter(context: Context) : SuperAdapter<Any>(context) {
    init {
        putDefaultLayout(R.layout.metro_adapter_main_menu_tool)
    }

    override fun convert(i: Int, helper: BaseViewHolder, bean: Any) {
        bindTool(i, helper, bean as MainMenuTool)
    }

    protected fun bindTool(i: Int, helper: BaseViewHolder, bean: MainMenuTool) {
        helper.setText(R.id.tv, bean.text)
        helper.setImageResource(R.id.iv, bean.drawableRes)
    }
}
