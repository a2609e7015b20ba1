package uk.co.quarator.chrysalis.onboarding.ui

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * What an onboarding page shows: its title, its background and its animation with the animation's
 * description for screen readers.
 */
@Parcelize
data class OnboardingPageFragmentModel(
    @StringRes val headerStringId: Int,
    @DrawableRes val ambientBackgroundId: Int,
    @RawRes val animationAssetId: Int,
    @StringRes val animationContentDescriptionStringId: Int
) : Parcelable
