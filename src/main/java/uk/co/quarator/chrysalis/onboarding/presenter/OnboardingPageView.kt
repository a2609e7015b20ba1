/*
 * Operations that one onboarding page exposes to its presenter.
 */
package uk.co.quarator.chrysalis.onboarding.presenter

internal interface OnboardingPageView {
    fun setPage(pageNum: Int)
    fun playAnimation()
}
