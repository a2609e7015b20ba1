package uk.co.quarator.chrysalis.core.feed

import android.net.Uri
import javax.inject.Inject
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository

/**
 * A screen's feed url: the edition's endpoint with the page asked for, the app version the feed
 * must suit, and whether the user is signed in (signed-in users get their personal feed).
 */
class BuildFeedUrlUseCase @Inject constructor(
    private val signInProvider: SignInProvider,
    private val getEndpointUseCase: GetEndpointUseCase,
    private val preferencesRepository: PreferencesRepository,
    private val checkCompatibilityUseCase: CheckCompatibilityUseCase
) : AblFeedUrlBuilder {

    override fun build(screen: Screen): String =
        Uri.parse(getEndpointUseCase.getEndpoint()).buildUpon()
            .appendQueryParameter(PAGE, screen.pageName)
            .appendQueryParameter(APP_VERSION, checkCompatibilityUseCase.appInfo.versionName)
            .appendQueryParameter(SIGNED_IN, signInProvider.isSignedIn().toString())
            .build()
            .toString()

    companion object {
        const val PAGE = "page"
        const val APP_VERSION = "appVersion"
        const val SIGNED_IN = "signedIn"
    }
}
