package uk.co.quarator.chrysalis.core.feed

import android.net.Uri
import javax.inject.Inject
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository

/**
 * A screen's feed url: the endpoint with the page asked for and, as DiscoveryUrlBuilder adds them,
 * the signed-in user's post area and the audience segment when set. The component hands in the
 * compatibility use case too; nothing here reads it.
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
            .apply {
                signInProvider.signedInUser?.postAreaCode?.takeUnless { it.isBlank() }
                    ?.let { appendQueryParameter("clientLoc", it) }
                preferencesRepository.getAudienceSegment()?.takeUnless { it.isBlank() }
                    ?.let { appendQueryParameter("segmentId", it) }
            }
            .build()
            .toString()

    companion object {
        const val PAGE = "page"
    }
}
