/*
 * Shows a placeholder while something loads, then reveals the content or error view. setViews
 * keeps both views' space but hides them, and schedules the placeholder to fade in after 200 ms.
 * loadComplete or loadError cancels that pending fade-in. It then cross-fades if the placeholder
 * had already appeared, or swaps the views at once if not. After loadComplete's swap runs, loaded
 * turns later setViews and loadComplete calls into no-ops, but loadError still acts.
 */
package uk.co.quarator.rubik.plugin.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.view.View
import androidx.annotation.UiThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class EmptyViewHelper : LifecycleObserver {

    companion object

    private var loaded = false

    /**
     * Built with no Looper argument, so it binds to the creating thread's Looper, and that thread
     * must have one.
     */
    private val handler = Handler()

    private fun View.makeInvisible() {
        visibility = View.INVISIBLE
    }

    private fun View.show() {
        visibility = View.VISIBLE
    }

    private fun View.hide() {
        visibility = View.GONE
    }

    private fun cancelPending() {
        // A null token clears everything on this handler, which is only ever given the delayed
        // placeholder fade-in.
        handler.removeCallbacksAndMessages(null)
    }

    @UiThread
    private fun swapViews(outView: View, inView: View) {
        outView.hide()
        inView.show()
    }

    @UiThread
    private fun View.fadeIn() {
        alpha = 0F
        show()
        // Clears any end listener left by an earlier fadeOut on this view, which would otherwise
        // set it to GONE again.
        animate()
            .alpha(1F)
            .setDuration(200)
            .setListener(null)
    }

    @UiThread
    private fun View.fadeOut() {
        animate()
            .alpha(0F)
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@fadeOut.hide()
                }
            })
    }

    fun setViews(placeholderView: View, contentView: View) {
        if (!loaded) {
            // Delay the fade-in of the placeholder view.
            handler.postDelayed({ placeholderView.fadeIn() }, 200)

            // Hide both views while keeping their layout space.
            placeholderView.makeInvisible()
            contentView.makeInvisible()
        }
    }

    fun loadComplete(placeholderView: View, contentView: View) {
        if (!loaded) {
            cancelPending()

            // The swap is queued through the view, not through handler, so cancelPending and
            // onPause cannot remove it.
            contentView.post {
                // Cross-fade if the placeholder is showing, otherwise swap the views directly.
                if (placeholderView.visibility == View.VISIBLE) {
                    contentView.fadeIn()
                    placeholderView.fadeOut()
                } else {
                    swapViews(placeholderView, contentView)
                }
                loaded = true
            }
        }
    }

    fun loadError(placeholderView: View, errorView: View) {
        cancelPending()

        errorView.post {
            if (placeholderView.visibility == View.VISIBLE) {
                errorView.fadeIn()
                placeholderView.fadeOut()
            } else {
                swapViews(placeholderView, errorView)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        cancelPending()
    }
}
