/*
 * Total number of onboarding pages. OnboardingPresenter declares its own NUM_PAGES with the same
 * value.
 */
package uk.co.quarator.chrysalis.onboarding

const val ONBOARDING_TOTAL_PAGES = 3
