/*
 * Tracks the current onboarding page and turns page changes into view updates. start shows the
 * page count and the initial page. selectPrevious and selectNext move one step at a time within
 * FIRST_PAGE..LAST_PAGE. pageSelected sets the indicator text and decides which controls are
 * visible. On the last page, either sign-in or continue appears, depending on SignInState. A
 * successful sign-in requests audience segmentation and then navigates to discovery; a failed one
 * shows a snackbar.
 */
package uk.co.quarator.chrysalis.onboarding.presenter

import uk.co.quarator.chrysalis.core.segmentation.SegmentationUseCase
import uk.co.quarator.chrysalis.onboarding.signin.SignInState
import uk.co.quarator.rubik.plugin.util.visibleWhen

internal class OnboardingPresenter(
    private val view: OnboardingView,
    private val segmentationUseCase: SegmentationUseCase,
    private val signInState: SignInState,
    initialPage: Int?
) {

    companion object {
        const val NUM_PAGES = 3
        const val FIRST_PAGE = 0
        const val LAST_PAGE = NUM_PAGES - 1
    }

    /**
     * A null initialPage starts the flow at the first page.
     */
    private var currentPage = initialPage ?: 0

    fun start() {
        view.setTotalPagesText(NUM_PAGES)
        view.setPage(currentPage)
        // pageSelected is called directly so that the indicator, the button visibility and
        // currentPage all match the starting page.
        pageSelected(currentPage)
    }

    fun selectPrevious() {
        if (currentPage != FIRST_PAGE) {
            --currentPage
            view.setPage(currentPage)
        }
    }

    fun selectNext() {
        if (currentPage != LAST_PAGE) {
            ++currentPage
            view.setPage(currentPage)
        }
    }

    fun pageSelected(page: Int) {
        // The indicator text is 1-based, so page 0 shows "1" and LAST_PAGE (2) shows "3".
        view.setPageIndicator((page + 1).toString())
        view.setPreviousButtonVisibility(visibleWhen(page > FIRST_PAGE))
        view.setNextButtonVisibility(visibleWhen(page < LAST_PAGE))
        // Exactly one of sign-in or continue appears on the last page, depending on signed-in
        // state; on any other page neither appears.
        view.setSignInVisibility(visibleWhen(page == LAST_PAGE && signInState.isSignedIn() == false))
        view.setContinueVisibility(visibleWhen(page == LAST_PAGE && signInState.isSignedIn() == true))
        currentPage = page
    }

    fun signIn() {
        if (signInState.isSignedIn()) {
            view.navigateToDiscovery()
        } else {
            view.navigateToSignIn()
        }
    }

    fun signInSuccess() {
        // Segmentation is requested before leaving the screen.
        segmentationUseCase.getAudienceSegmentation()
        view.navigateToDiscovery()
    }

    fun signInFailed() {
        view.showSnackbar()
    }

    fun signedOut() {
        view.setPage(0)
    }

    fun register() {
        view.navigateToRegisterPage()
    }

    fun continueToDiscovery() {
        view.navigateToDiscovery()
    }
}
