package com.fenvemex.hsbb.views.community

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the images of a post's HTML through Glide: each image first takes no room, then is drawn
 * at the text's width when it has loaded, and the text is laid out again.
 */
class GlideImageGetter(private val context: Context, private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val holder = LevelListDrawable()
        holder.setBounds(0, 0, 0, 0)
        Glide.with(context).load(source).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val width = if (textView.width > 0) textView.width else resource.intrinsicWidth
                val height = if (resource.intrinsicWidth > 0) resource.intrinsicHeight * width / resource.intrinsicWidth else 0
                holder.addLevel(1, 1, resource)
                holder.setBounds(0, 0, width, height)
                holder.level = 1
                textView.text = textView.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        return holder
    }
}
