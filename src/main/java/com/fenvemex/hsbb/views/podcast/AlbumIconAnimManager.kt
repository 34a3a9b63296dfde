package com.fenvemex.hsbb.views.podcast

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Turns the player's record while a podcast plays and holds it while playback stops; a true on
 * playingNoStalled turns it on again if the player says it is playing.
 */
class AlbumIconAnimManager(private val view: View, owner: LifecycleOwner, playingNoStalled: LiveData<Boolean>, private val status: PlayerStatus) {

    interface PlayerStatus {
        fun isPlaying(): Boolean
    }

    private val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
        duration = 20000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    init {
        playingNoStalled.observe(owner, Observer {
            if (it == true && status.isPlaying()) {
                onStart()
            }
        })
    }

    fun reset() {
        animator.cancel()
        view.rotation = 0f
    }

    fun onStart() {
        if (!animator.isStarted) {
            animator.start()
        } else if (animator.isPaused) {
            animator.resume()
        }
    }

    fun onStop() {
        if (animator.isRunning) {
            animator.pause()
        }
    }
}
