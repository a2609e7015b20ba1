/*
 * Builds the discovery request address. It picks the live or test base address from the stored
 * preference. It then adds the signed-in user's post area and the stored audience segment as query
 * parameters, each only when present.
 */
package uk.co.quarator.chrysalis.core.sharedpreferences.mapper

import android.net.Uri
import uk.co.quarator.chrysalis.core.buildUriString
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.signin.SignInProvider
import javax.inject.Inject

class DiscoveryUrlBuilder @Inject constructor(
    private val signInProvider: SignInProvider,
    private val preferencesRepository: PreferencesRepository
){

    fun build(): String {
        val discoveryApi = preferencesRepository.discoveryAPI
        val postAreaCode = signInProvider.signedInUser?.postAreaCode
        val audienceSegment = preferencesRepository.getAudienceSegment()
        // The when has no else branch, so adding a DiscoveryApiPreference case will stop compiling
        // until it is mapped here.
        val apiUrl = when (discoveryApi) {
            DiscoveryApiPreference.FablLive -> DiscoveryApiPreference.FablLive.url
            DiscoveryApiPreference.FablTest -> DiscoveryApiPreference.FablTest.url
        }
        val baseUri = Uri.parse(apiUrl)

        return baseUri.buildUriString {
            // A null, empty or blank value adds no parameter, so with no signed-in user clientLoc
            // is left out.
            if (!postAreaCode.isNullOrBlank()) {
                appendQueryParameter("clientLoc", postAreaCode)
            }
            if (!audienceSegment.isNullOrBlank()) {
                appendQueryParameter("segmentId", audienceSegment)
            }
        }
    }
}
