package uk.co.quarator.chrysalis.onboarding.ui

import androidx.annotation.StringRes

/**
 * One onboarding page: the preference that says whether it is still to be shown, what the page
 * shows, its main button (and an optional second one) with what they do, and its page name for
 * tracking.
 */
internal data class OnboardingScreenModel(
    @StringRes val sharedPreferencesKey: Int,
    val onboardingPageFragmentModel: OnboardingPageFragmentModel,
    @StringRes val actionTextStringId: Int,
    val actionFn: () -> Unit,
    @StringRes val nextTextStringId: Int? = null,
    val nextFn: (() -> Unit)? = null,
    @StringRes val pageName: Int? = null
)
