/*
 * Rotates a list of image URLs through two stacked image views, with one shown and one hidden at
 * any time. A timer loads each next URL into the hidden view and cross-fades it in. After each
 * fade the two views trade roles. start must be given a non-empty list; stop halts the rotation.
 */
package uk.co.quarator.cubit.view.videoPackage.helper

import android.widget.ImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import uk.co.quarator.cubit.view.R

class ImageTransitionHandler(
        private val firstImageView: ImageView,
        private val secondImageView: ImageView,
        private val imageLoader: ImageSwitcherLoader,
        private val urls: List<String>) {

    private val disposables = CompositeDisposable()
    private var visibleView = firstImageView
    private var hiddenView = secondImageView
    /**
     * Tick 0 is skipped once, because start has already put urls[0] into the visible view.
     */
    private var skipNextTick = true

    private fun swap() {
        val hidden = hiddenView
        hiddenView = visibleView
        visibleView = hidden
    }

    fun start() {
        visibleView.alpha = 1f
        hiddenView.alpha = 0f
        imageLoader.loadImage(R.anim.vod_animation, visibleView, urls[0])
        // Clearing first means a second start replaces the running timer instead of adding
        // another.
        disposables.clear()
        skipNextTick = true
        // Emits 0 to urls.size-1 every 4000 ms, starting at once, then waits 4000 ms and begins
        // again at 0. With 3 URLs, ticks at 0, 4, 8 and 12 s give 0 (skipped), 1, 2 and 0.
        disposables.add(
                Observable
                        .intervalRange(0L, urls.size.toLong(), 0L, 4000L, TimeUnit.MILLISECONDS)
                        .repeatWhen { it.delay(4000L, TimeUnit.MILLISECONDS) }
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            when {
                                skipNextTick -> skipNextTick = false
                                else -> {
                                    imageLoader.loadImage(R.anim.vod_animation, hiddenView, urls[it.toInt()])
                                    // swap runs only after the fade ends, so from then on
                                    // visibleView names the image on screen.
                                    hiddenView.crossfadeWith(visibleView, ::swap)
                                }
                            }
                        }
        )
    }

    fun stop() {
        firstImageView.clearAnimation()
        secondImageView.clearAnimation()
        disposables.clear()
    }
}
