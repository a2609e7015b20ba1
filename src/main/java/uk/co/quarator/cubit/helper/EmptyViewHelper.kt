package uk.co.quarator.cubit.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.view.View
import androidx.annotation.UiThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * A class that helps with showing placeholder and/or error views when the actual content for the screen is loading.
 */
class EmptyViewHelper : LifecycleObserver {
    /**
     * Set only after the content transition runs; loadError leaves it false, so later setViews or
     * loadComplete calls still act.
     */
    private var loaded = false

    /**
     * The no-argument Handler binds to the creating thread's Looper, so the helper must be built
     * on the main thread.
     */
    private val handler = Handler()

    /**
     * Sets the views. If the content has already finished loading, this method does nothing. Should be called only
     * from the main thread.
     *
     * @param placeholderView the placeholder view
     * @param contentView the content view
     */
    fun setViews(placeholderView: View, contentView: View) {
        if (!loaded) {
            // The placeholder appears only if loading takes longer than PLACEHOLDER_DELAY. Both
            // views start invisible so neither flashes first.
            handler.postDelayed({ placeholderView.fadeIn() }, PLACEHOLDER_DELAY)
            placeholderView.makeInvisible()
            contentView.makeInvisible()
        }
    }

    private fun cancelPendingCallbacks() {
        // A null token removes every pending callback on this handler, including the delayed
        // placeholder fade-in.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Informs the helper that the loading to show in the placeholder has finished and the view needs to be set.
     *
     * @param placeholderView the placeholder view
     * @param contentView the content view
     */
    fun loadComplete(placeholderView: View, contentView: View) {
        if (!loaded) {
            // Stops the placeholder from fading in after the content is already showing.
            cancelPendingCallbacks()

            // ensure we do the transition only when the contentView is ready i.e. has been drawn at least once
            contentView.post {
                // A visible placeholder gets a crossfade. If it never appeared, the views are
                // swapped at once.
                if (placeholderView.visibility == View.VISIBLE) {
                    contentView.fadeIn()
                    placeholderView.fadeOut()
                } else {
                    placeholderView.swapViews(contentView)
                }
                loaded = true
            }
        }
    }

    /**
     * Informs the helper that there was an error and the error view needs to be set.
     *
     * @param placeholderView the placeholder view
     * @param errorView the error view
     */
    fun loadError(placeholderView: View, errorView: View) {
        cancelPendingCallbacks()

        // ensure we do the transition only when the errorView is ready i.e. has been drawn at least once
        errorView.post {
            if (placeholderView.visibility == View.VISIBLE) {
                errorView.fadeIn()
                placeholderView.fadeOut()
            } else {
                placeholderView.swapViews(errorView)
            }
        }
    }

    /**
     * Cancel any pending callbacks which are scheduled to execute delayed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Only this handler's callbacks are removed; runnables already posted to the views still
        // run.
        cancelPendingCallbacks()
    }

    private fun View.hide() {
        visibility = View.GONE
    }

    private fun View.makeInvisible() {
        visibility = View.INVISIBLE
    }

    @UiThread
    private fun View.fadeIn() {
        // Starting from 0 makes the fade run fully even if an earlier animation stopped partway.
        alpha = 0f
        show()

        // Clearing the listener drops any hide-on-end listener left by an earlier fadeOut on the
        // same view.
        animate()
                .alpha(1f)
                .setDuration(FADE_DURATION)
                .setListener(null)
    }

    private fun View.show() {
        visibility = View.VISIBLE
    }

    @UiThread
    private fun View.fadeOut() {
        animate()
                .alpha(0f)
                .setDuration(FADE_DURATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // GONE rather than INVISIBLE, so the faded view no longer takes layout
                        // space.
                        hide()
                    }
                })
    }

    @UiThread
    private fun View.swapViews(next: View) {
        hide()
        next.show()
    }

    companion object {
        private const val FADE_DURATION = 200L

        // delay before the placeholder view is faded in
        private const val PLACEHOLDER_DELAY = 200L
    }
}
