/*
 * Shows the privacy policy in a dialog that cannot be cancelled, with its text rendered from HTML
 * and its window made transparent and sized to the screen width less two margins. The companion
 * show attaches a new instance to the activity's fragment manager. The button first dismisses the
 * dialog and then passes the click to the listener given through setOnCloseListener, if one was
 * set.
 */
package com.fenvemex.hsbb.views.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager

class PrivacyPolicyDialog : DialogFragment() {

    private var onClickListener: View.OnClickListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window's own frame is made see-through, so the inflated layout supplies the only
        // visible background.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Two 25dp margins come off the screen width; for example, a 1080px screen at density 3
        // gives 1080 - 75*2 = 930px.
        val width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(25f).times(2)
        dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature must run before the dialog's content is set; the dialog exists here and
        // has no content yet. Android throws if it runs later.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_privacy_policy, container, false)
        val textContent: TextView = view.findViewById(R.id.text_content)
        // Html.fromHtml turns the markup in the string resource into styled text for the TextView.
        textContent.text = Html.fromHtml(ContextManager.getString(R.string.privacy_policy_content))

        view.findViewById<View>(R.id.btn_know).setOnClickListener { v ->
            dismiss()
            onClickListener?.onClick(v)
        }

        // Back presses and outside touches are ignored, so the button is the only way to close the
        // dialog.
        isCancelable = false
        return view
    }

    fun setOnCloseListener(click: View.OnClickListener) {
        // While this is null, a tap on the button only dismisses the dialog.
        onClickListener = click
    }


    companion object {
        fun show(activity: AppCompatActivity): PrivacyPolicyDialog {
            val key = PrivacyPolicyDialog::class.java.simpleName
            AppSettingUtil.getInstant().readBoolean(key, false)

            val fragment = PrivacyPolicyDialog()
            // The fragment is tagged with the hosting activity's class name, not with this
            // dialog's name.
            fragment.show(activity.supportFragmentManager, activity::class.java.simpleName)

            return fragment
        }
    }
}
