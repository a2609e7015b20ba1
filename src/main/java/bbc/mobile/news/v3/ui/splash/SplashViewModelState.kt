/*
 * Closed set of splash outcomes: a sign-in prompt with its text, navigation home with an optional
 * hashed user id, or a forced update, each Parcelable.
 */
package bbc.mobile.news.v3.ui.splash

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SplashViewModelState {

    @Parcelize
    data class MandatorySignIn(
        val title: String,
        val subtitle: String
    ) : SplashViewModelState(), Parcelable

    @Parcelize
    data class NavToHome(
        val hashedUserId: String?
    ) : SplashViewModelState(), Parcelable

    @Parcelize
    object NavigateToForceAppUpdate : SplashViewModelState(), Parcelable

}
