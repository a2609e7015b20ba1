/*
 * Drives the play control drawn over one video wall cell. A Lottie countdown, a static play icon
 * and a transparent overlay are built once and added to the given ViewGroup in that order, so the
 * overlay is drawn on top. Assigning state runs updateViews, which first cancels any running
 * countdown and then shows or hides the icon and the countdown. play either starts playback at
 * once or starts the countdown, whose PlayListener runs the play action at the end; with autoPlay
 * it instead cancels and switches to PLAY.
 */
package bbc.mobile.news.videowall.smp.playback

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import bbc.mobile.news.videowall.R
import uk.co.quarator.rubik.videowall.util.getColorCompat
import uk.co.quarator.rubik.videowall.util.getDimen
import uk.co.quarator.rubik.videowall.util.makeGone
import uk.co.quarator.rubik.videowall.util.makeVisible
import com.airbnb.lottie.LottieAnimationView
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers

internal class PlayButton(viewGroup: ViewGroup, private val playCancelAction: () -> Unit, private val autoPlay: Boolean) : PlayButtonController {
    private val countdownView: LottieAnimationView = createCountdownView(viewGroup.context)
    private val playIcon: View = createPlayIcon(viewGroup.context, autoPlay)
    private val clickOverlay: View = createClickOverlay(viewGroup.context)

    /**
     * Renames the generated setter on the JVM so it does not clash with the overriding setState
     * below; both paths still run updateViews.
     */
    @set:JvmName("applyState")
    private var state: PlayButtonState = PlayButtonState.UNKNOWN
        set(value) {
            field = value
            updateViews(state = value)
        }

    override fun getState() = state

    override fun setState(value: PlayButtonState) {
        state = value
    }

    init {
        countdownView.apply {
            // A tap on the countdown first reports through playCancelAction and then cancels the
            // animation, so the attached PlayListener marks itself cancelled and skips the play
            // action.
            RxView.clicks(this)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnNext(::notifyPlayClicked)
                    .subscribe(::cancelFromClick)
        }
        viewGroup.apply {
            addView(countdownView)
            addView(playIcon)
            addView(clickOverlay)
        }
    }

    private fun createCountdownView(context: Context) = LottieAnimationView(context).apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.START.or(Gravity.BOTTOM)
        }

        setAnimation("play_countdown.json")
        makeGone()
    }

    private fun createClickOverlay(context: Context) = View(context).apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundColor(context.getColorCompat(android.R.color.transparent))
        makeGone()
        setOnClickListener(::onOverlayClick)
    }

    private fun createPlayIcon(context: Context, autoPlay: Boolean): View {
        val padding = Math.round(context.getDimen(R.dimen.video_wall_play_button_padding))

        return ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.START.or(Gravity.BOTTOM)
                // Only in autoPlay mode is the icon lifted by the guidance offset, rounded to
                // whole pixels.
                if (autoPlay) {
                    bottomMargin = getGuidanceOffset(context)
                }
            }
            setPadding(padding, padding, padding, padding)
            setImageDrawable(context.getDrawable(R.drawable.ic_portrait_play_white_30dp))
            makeGone()
        }
    }

    private fun updateViews(state: PlayButtonState) {
        // Any state assignment, even one repeating the current state, stops a running countdown
        // first; UNKNOWN and any other state leave visibility as it was.
        cancel()
        when (state) {
            PlayButtonState.COUNTDOWN -> {
                playIcon.makeGone()
                countdownView.makeVisible()
            }
            PlayButtonState.PLAY -> {
                playIcon.makeVisible()
                countdownView.makeGone()
            }
            PlayButtonState.NOT_SHOWN -> {
                playIcon.makeGone()
                countdownView.makeGone()
            }
            else -> { /* Do nothing */
            }
        }
    }

    override fun cancel() {
        // Acts only mid-animation; rewinding to 0 makes the next playAnimation start the countdown
        // from its beginning.
        if (countdownView.isAnimating) {
            countdownView.progress = 0f
            countdownView.cancelAnimation()
        }
    }

    override fun play(playAction: () -> Unit) {
        // With autoPlay the play action is never run here: the cancel callback fires and the
        // button settles in PLAY, which shows the icon.
        if (autoPlay) {
            playCancelAction()
            state = PlayButtonState.PLAY
        } else {
            when (state) {
                PlayButtonState.COUNTDOWN -> {
                    countdownView.apply {
                        makeVisible()
                        // Each call attaches a fresh PlayListener, which removes itself when the
                        // animation ends; it hides the countdown and runs playAction only if the
                        // run was not cancelled.
                        addAnimatorListener(PlayListener(this, playAction))
                        playAnimation()
                    }
                }
                // No button is shown, so playback starts at once without a countdown; PLAY and
                // UNKNOWN ignore the request.
                PlayButtonState.NOT_SHOWN -> {
                    playAction()
                }
                else -> { /* Do nothing */
                }
            }
        }
    }

    override fun setRespondToClicks(respond: Boolean) {
        // The full-size overlay swallows taps while it is visible, so hiding it is what lets the
        // countdown receive clicks.
        if (respond) {
            clickOverlay.makeGone()
        } else {
            clickOverlay.makeVisible()
        }
    }

    override fun startTriggered() {
        // Once playback has been triggered the idle play icon is hidden, but the state stays PLAY.
        if (state == PlayButtonState.PLAY) {
            playIcon.makeGone()
        }
    }

    private fun notifyPlayClicked(@Suppress("UNUSED_PARAMETER") any: Any) {
        playCancelAction()
    }

    private fun cancelFromClick(@Suppress("UNUSED_PARAMETER") any: Any) {
        cancel()
    }

    private fun onOverlayClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Consumes the click so it does not reach the views beneath the overlay
    }

    private fun getGuidanceOffset(context: Context): Int {
        return Math.round(context.getDimen(R.dimen.video_wall_guidance_offset))
    }
}
