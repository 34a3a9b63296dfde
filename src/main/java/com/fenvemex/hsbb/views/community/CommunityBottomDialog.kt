/*
 * Builds a bottom dialog in code: an EditText filled from tempContent[targetId] and a send
 * TextView beside it, created only through show(). Every dismissal writes the field's current text
 * back into tempContent under targetId, so the caller's map carries drafts from one dialog to the
 * next. Sending non-blank text clears the field, dismisses, and then passes the text to the
 * listener.
 */
package com.fenvemex.hsbb.views.community

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvemex.hsbb.R

/**
 * The input bar at the bottom of a post or a podcast: one line of text and a send word. What was
 * typed and not sent is kept in the caller's map under the target's id and shown again next time.
 */
class CommunityBottomDialog private constructor(
    activity: Activity,
    hint: String,
    private val listener: CommunityBottomListener,
    private val targetId: String,
    private val tempContent: HashMap<String, String>
) : Dialog(activity, R.style.BottomDialog) {

    interface CommunityBottomListener {
        fun onSendClick(content: String)
    }

    private val input = EditText(activity)

    init {
        val bar = LinearLayout(activity)
        bar.orientation = LinearLayout.HORIZONTAL
        bar.setBackgroundResource(R.color.white)
        input.hint = hint
        // With no draft stored for this target, the field starts empty.
        input.setText(tempContent[targetId] ?: "")
        // Puts the cursor after the restored draft so typing continues it.
        input.setSelection(input.text.length)
        bar.addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val send = TextView(activity)
        send.text = "发送"
        send.gravity = Gravity.CENTER
        send.setPadding(32, 0, 32, 0)
        send.setOnClickListener {
            val content = input.text.toString()
            // Empty or whitespace-only text does nothing, and the dialog stays open.
            if (content.isNotBlank()) {
                // The field is cleared before dismiss so the dismiss listener stores an empty
                // draft and the sent text is not offered again.
                input.setText("")
                dismiss()
                listener.onSendClick(content)
            }
        }
        bar.addView(send, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(bar)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Runs on every dismissal, including the one done by send.
        setOnDismissListener { tempContent[targetId] = input.text.toString() }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, hint: String, listener: CommunityBottomListener, targetId: String,
                 tempContent: HashMap<String, String>): CommunityBottomDialog {
            val dialog = CommunityBottomDialog(activity, hint, listener, targetId, tempContent)
            dialog.show()
            return dialog
        }
    }
}
