/*
 * Helpers for the profiles fetcher: they map profile DTOs to a domain list, turn HTTP client
 * errors into fetch exceptions, and parse the response body with Gson.
 */
@file:JvmName("RemoteProfilesFetcherKt")

package uk.co.quarator.authtoolkit.profiles.network

import com.google.gson.Gson
import uk.co.quarator.authtoolkit.profiles.domain.ProfilesList
import uk.co.quarator.httpclient.BBCHttpClientError
import uk.co.quarator.httpclient.BBCHttpResponse

internal fun List<ProfileDto>.toProfilesList() = ProfilesList(map { it.toProfile() })

/**
 * The status code is kept only when the error carries a response.
 */
internal fun BBCHttpClientError.toFetchException() =
    response?.let { ProfilesFetchException.NetworkErrorWithResponse(it.responseCode) }
        ?: ProfilesFetchException.NetworkErrorWithoutResponse()

internal fun parseProfilesResponse(response: BBCHttpResponse<ByteArray>): ProfilesResponseDto {
    val gson = Gson()
    // The body is decoded as UTF-8. An empty body makes Gson return null, which then fails in
    // handleResponse and is reported as a JsonParseException.
    val responseString = String(response.responseData)
    return gson.fromJson(responseString, ProfilesResponseDto::class.java)
}
