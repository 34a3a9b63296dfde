package com.seldarel.commonlib.widget.status

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldarel.commonlib.widget.status.parse.CommonParse
import com.seldarel.commonlib.widget.status.parse.ConstrainParse
import com.seldarel.commonlib.widget.status.parse.RelativeParse

/**
 * Shows one of four states over a content view: the content, loading, empty or error. The three
 * status views come from the layouts set with set*LayoutRes (or the listener's empty layout), else
 * a plain spinner or text. A tap on the error view asks the listener to retry, one on the empty
 * view reports it.
 */
class StatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var contentView: View? = null
    private var loadingLayoutRes = 0
    private var emptyLayoutRes = 0
    private var errorLayoutRes = 0
    private var statusView: View? = null
    private var listener: OnStatusListener = OnStatusListener()

    /**
     * Puts content in this layout, or only remembers it (inside = false) when it stays in its own
     * parent beside this layout, which then shows the status views over it.
     */
    @JvmOverloads
    fun setContentView(content: View, inside: Boolean = true) {
        contentView = content
        if (inside && content.parent == null) {
            addView(content)
        }
    }

    fun setLoadingLayoutRes(res: Int) {
        loadingLayoutRes = res
    }

    fun setEmptyLayoutRes(res: Int) {
        emptyLayoutRes = res
    }

    fun setErrorLayoutRes(res: Int) {
        errorLayoutRes = res
    }

    fun setOnStatusListener(listener: OnStatusListener) {
        this.listener = listener
    }

    fun showContentLayout() {
        removeStatusView()
        contentView?.visibility = View.VISIBLE
    }

    fun showLoadingStatus() {
        showStatus(inflateOr(loadingLayoutRes) { ProgressBar(context) })
    }

    fun showEmptyStatus() {
        val res = if (emptyLayoutRes != 0) emptyLayoutRes else listener.generateEmptyLayoutId()
        val view = inflateOr(res) { TextView(context).apply { gravity = Gravity.CENTER } }
        listener.onCreateEmptyView(view)
        val image = view.findViewWithTag<ImageView>(TAG_IMAGE)
        val text = if (view is TextView) view else view.findViewWithTag<TextView>(TAG_TEXT)
        if (image != null && text != null) {
            listener.setEmptyLayoutSetTextAndImage(image, text)
        }
        view.setOnClickListener { listener.onEmptyLayoutClick(it) }
        showStatus(view)
    }

    fun showErrorStatus() {
        val view = inflateOr(errorLayoutRes) { TextView(context).apply { gravity = Gravity.CENTER } }
        view.setOnClickListener { listener.onErrorLayoutRetryClick(it) }
        showStatus(view)
    }

    private inline fun inflateOr(res: Int, plain: () -> View): View =
        if (res != 0) LayoutInflater.from(context).inflate(res, this, false) else plain()

    private fun showStatus(view: View) {
        removeStatusView()
        if (contentView?.parent == this) {
            contentView?.visibility = View.INVISIBLE
        }
        statusView = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun removeStatusView() {
        statusView?.let { removeView(it) }
        statusView = null
    }

    /** What a StatusLayout reports; each method may be overridden alone. */
    open class OnStatusListener {
        open fun onErrorLayoutRetryClick(v: View) {}

        open fun onCreateEmptyView(v: View) {}

        /** The empty view's layout when none was set; 0 for the plain text. */
        open fun generateEmptyLayoutId(): Int = 0

        open fun setEmptyLayoutSetTextAndImage(imageView: ImageView, textView: TextView) {}

        open fun onEmptyLayoutClick(v: View) {}
    }

    companion object {
        const val TAG_IMAGE = "status_image"
        const val TAG_TEXT = "status_text"

        /** Lays a StatusLayout over view, in the way its parent's kind of layout allows. */
        @JvmStatic
        fun attach(view: View, listener: OnStatusListener): StatusLayout {
            val parent = view.parent as ViewGroup
            val parse = when (parent) {
                is ConstraintLayout -> ConstrainParse(view, parent, view.context)
                is RelativeLayout -> RelativeParse(view, parent, view.context)
                else -> CommonParse(view, parent, view.context)
            }
            return parse.createStatusLayout().apply { setOnStatusListener(listener) }
        }
    }
}
