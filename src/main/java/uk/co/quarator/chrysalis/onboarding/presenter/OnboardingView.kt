/*
 * Screen operations that the onboarding presenter drives: navigation, page and indicator text,
 * visibility of the previous, next, sign-in and continue controls, and the snackbar.
 */
package uk.co.quarator.chrysalis.onboarding.presenter

internal interface OnboardingView {
    fun navigateToRegisterPage()
    fun navigateToSignIn()
    fun navigateToDiscovery()
    fun setTotalPagesText(count: Int)
    fun setPageIndicator(text: String)
    fun setPage(page: Int)
    fun setPreviousButtonVisibility(visibility: Int)
    fun setNextButtonVisibility(visibility: Int)
    fun setSignInVisibility(visibility: Int)
    fun setContinueVisibility(visibility: Int)
    fun showSnackbar()
}
