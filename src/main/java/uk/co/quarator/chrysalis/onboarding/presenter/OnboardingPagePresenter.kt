/*
 * Drives one onboarding page view by passing on its page number and starting the animation on
 * resume, unless it is already playing.
 */
package uk.co.quarator.chrysalis.onboarding.presenter

internal class OnboardingPagePresenter(private val view: OnboardingPageView) {

    fun resume(currentlyPlaying: Boolean) {
        if (currentlyPlaying == false) {
            view.playAnimation()
        }
    }

    fun setPage(pageNum: Int) = view.setPage(pageNum)
}
