/*
 * Fetches the admin user's profiles and permissions with a GET to the base URL and delivers them
 * to a per-call listener. fetchProfiles clears cookies, builds the request from stored tokens and
 * sends it. A response is parsed into a list with the admin profile first. HTTP errors map to a
 * ProfilesFetchException that carries the status code when there is one. The returned FetchTask
 * cancels the underlying request, or does nothing if the request could not be built.
 */
package uk.co.quarator.authtoolkit.profiles.network

import uk.co.quarator.authtoolkit.AccessTokenValidator
import uk.co.quarator.authtoolkit.profiles.domain.ProfilesAndPermissions
import uk.co.quarator.authtoolkit.profiles.domain.ProfilesList
import uk.co.quarator.authtoolkit.profiles.storage.TokenStore
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientError
import uk.co.quarator.httpclient.BBCHttpResponse
import uk.co.quarator.httpclient.request.BBCHttpRequest
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder
import uk.co.quarator.iDAuth.cookies.CookieClearer
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

class RemoteProfilesFetcher(
    private val httpClient: BBCHttpClient,
    private val baseUrl: String,
    simpleStore: SimpleStore,
    private val clientId: String,
    private val cookieClearer: CookieClearer
) : ProfilesFetcher {

    private val tokenStore = TokenStore(simpleStore)

    private fun forwardResponse(profilesFetchListener: ProfilesFetchListener, response: BBCHttpResponse<ByteArray>) {
        handleResponse(response, profilesFetchListener)
    }

    private fun forwardError(profilesFetchListener: ProfilesFetchListener, httpClientError: BBCHttpClientError) {
        profilesFetchListener.onFailure(httpClientError.toFetchException())
    }

    interface FetchTask {
        fun cancel()
    }

    /**
     * A listener is passed on each fetchProfiles call rather than held by the fetcher.
     */
    interface ProfilesFetchListener {
        fun onFailure(e: ProfilesFetchException)
        fun onSuccess(profilesAndPermissions: ProfilesAndPermissions)
    }

    private fun buildFetchRequest(): BBCHttpRequest<ByteArray> {
        val adminUserAccessTokenResult = tokenStore.getAdminUserAccessTokenResult()
        // Both tokens must be stored even when only the access token is sent. Either one missing
        // throws, and fetchProfiles reports that as CouldNotCreateRequestException.
        val accessToken = adminUserAccessTokenResult.valueOrThrow?.accessToken ?:
            throw IllegalStateException("Access token not set")

        val refreshToken = tokenStore.getRefreshTokenResult().valueOrThrow ?: throw IllegalStateException("Refresh token not set")

        // A valid access token is sent directly; otherwise the refresh token is sent with realm and client id
        val builder = if (AccessTokenValidator.validateAccessToken(accessToken)) {
            BBCHttpRequestBuilder
                    .to(baseUrl)
                    .withHeader("Cookie", String.format("ckns_atkn=%s", accessToken.tokenValue))
        } else {
            BBCHttpRequestBuilder
                    .to("$baseUrl?realm=NMARealm&clientId=$clientId")
                    .withHeader("Cookie", String.format("ckns_rtkn=%s", refreshToken.tokenValue))
        }

        return builder
                .withHeader("Accept", "application/json")
                .withMethod("GET")
                .build()
    }

    override fun fetchProfiles(profilesFetchListener: ProfilesFetchListener): FetchTask {
        return try {
            // Cookies are cleared before building, so they end up cleared even when building then
            // fails.
            cookieClearer.clearCookies()
            val request = buildFetchRequest()
            val task = httpClient.sendRequest(request,
                    { response -> forwardResponse(profilesFetchListener, response) },
                    { httpClientError -> forwardError(profilesFetchListener, httpClientError) })
            // Wraps the client's task so callers depend only on FetchTask.
            object : FetchTask {
                override fun cancel() {
                    task.cancel()
                }
            }
        } catch (e: Exception) {
            // Reported synchronously, before fetchProfiles returns.
            profilesFetchListener.onFailure(ProfilesFetchException.CouldNotCreateRequestException(e))
            NoOpFetchTask()
        }

    }

    private fun handleResponse(response: BBCHttpResponse<ByteArray>, profilesFetchListener: ProfilesFetchListener) {
        try {
            val profileDto = parseProfilesResponse(response)

            // A missing admin profile or profile list makes the !! throw. The catch reports that
            // as a JsonParseException, like any malformed body.
            val me = profileDto.profileAdmin!!.toAdminProfile()
            val profiles = profileDto.profiles!!.toProfilesList()

            // The admin profile always comes first, followed by the others in server order.
            val allProfiles = ProfilesList(listOf(me) + profiles)

            val permissions = profileDto.permissions

            // Absent permissions default to allowed: with no "permissions" object, both switch and
            // create are true.
            profilesFetchListener.onSuccess(ProfilesAndPermissions(allProfiles,
                    permissions?.switch ?: true, permissions?.create ?: true))
        } catch (e: Exception) {
            e.printStackTrace()
            profilesFetchListener.onFailure(ProfilesFetchException.JsonParseException(e))
        }

    }

    /**
     * Returned when no request was sent, so cancel has nothing to stop.
     */
    private inner class NoOpFetchTask : FetchTask {
        override fun cancel() {}
    }
}
