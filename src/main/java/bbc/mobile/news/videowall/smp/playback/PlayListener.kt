/*
 * Links the countdown animation to playback. When the animation ends without having been
 * cancelled, it hides the view and runs the play action. In either case it then removes itself, so
 * each listener serves one run, and the flag is reset whenever a run starts.
 */
package bbc.mobile.news.videowall.smp.playback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import uk.co.quarator.rubik.videowall.util.makeGone

internal class PlayListener(private val view: View,
                            private val playAction : () -> Unit) : AnimatorListenerAdapter() {

    private var cancelled: Boolean = false

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            view.makeGone()
            playAction()
        }
        animation.removeListener(this)
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

}
