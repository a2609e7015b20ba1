/*
 * Cycles image URLs through two stacked image views by crossfading between them. start shows the
 * first URL and, for more than one URL, subscribes to the transition loop, whose ticks call
 * transitionToImage on the main thread. Each tick loads a URL into the hidden view, fades it over
 * the visible one, then swaps the two roles. start and stop clear the shared subscriptions, so the
 * handler can be restarted.
 */
package uk.co.quarator.rubik.videopackage

import android.widget.ImageView
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import uk.co.quarator.rubik.imageloader.ImageSwitcherLoader

class ImageTransitionHandler(private val primaryImageView: ImageView,
                             private val secondaryImageView: ImageView,
                             private val imageLoader: ImageSwitcherLoader,
                             private val urls: List<String>) {

    private val disposables = CompositeDisposable()

    private val transitionLoop = ImageTransitionLoop(ComputationSchedulers())

    private var currentView = primaryImageView
    private var nextView = secondaryImageView

    private fun showFirstImage() {
        currentView.alpha = 1F
        nextView.alpha = 0F

        loadImageInto(currentView, urls.first())
    }

    private fun loadImageInto(view: ImageView, url: String) {
        imageLoader.loadImage(R.anim.vod_animation, view, url)
    }

    internal fun showError(error: Throwable) {
        Timber.e(error, "Exception during image transition")

        primaryImageView.clearAnimation()
        secondaryImageView.clearAnimation()
    }

    private fun startLoop() {
        disposables.add(
                transitionLoop.upTo(urls.size)
                        .subscribe(::transitionToImage, ::showError)
        )
    }

    internal fun swapCurrentView() {
        // Swaps roles: also captures the old currentView before its block assigns it nextView,
        // then that old value becomes nextView.
        nextView = currentView.also { currentView = nextView }
    }

    internal fun transitionToImage(index: Int) {
        // An index past the list skips loading but still crossfades.
        urls.getOrNull(index)?.also { loadImageInto(nextView, it) }
        nextView.crossfadeWith(currentView, onFinish = ::swapCurrentView)
    }

    fun start() {
        disposables.clear()

        if(urls.isNotEmpty()) {
            showFirstImage()
        }

        if (urls.size > 1) {
            startLoop()
        }
    }

    fun stop() {
        primaryImageView.clearAnimation()
        secondaryImageView.clearAnimation()

        disposables.clear()
    }
}
