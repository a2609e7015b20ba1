/*
 * Creates a profile by POSTing a JSON display name and date of birth to the base URL,
 * authenticated by the stored admin user access token sent in a cookie, and reports the outcome to
 * the listener. createProfile builds the request and hands it to the HTTP client with two
 * callbacks. A response goes through handleResponse, which reads an "id" from the body. An HTTP
 * error goes through handleHttpError, which clears cookies and maps the server's error body to a
 * CreateProfileError. Failures before sending are reported synchronously as
 * CouldNotCreateRequestError.
 */
package uk.co.quarator.authtoolkit.profiles.network

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import uk.co.quarator.authtoolkit.profiles.domain.DateOfBirth
import uk.co.quarator.authtoolkit.profiles.listeners.CreateProfileRequestListener
import uk.co.quarator.authtoolkit.profiles.storage.TokenStore
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientError
import uk.co.quarator.httpclient.BBCHttpResponse
import uk.co.quarator.httpclient.request.BBCHttpRequest
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder
import uk.co.quarator.iDAuth.cookies.CookieClearer
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore
import java.util.Locale

class RemoteProfilesCreator(
    private val listener: CreateProfileRequestListener,
    private val httpClient: BBCHttpClient,
    private val cookieClearer: CookieClearer,
    private val baseUrl: String,
    simpleStore: SimpleStore
) : ProfilesCreator {

    /**
     * Queried each time a request is built, not once at construction.
     */
    private val tokenStore = TokenStore(simpleStore)

    /**
     * Returns before the server answers, so the result arrives only through the listener. Any
     * exception while building or sending, such as a missing access token, becomes
     * CouldNotCreateRequestError with the exception message, or an empty string when it has none.
     */
    override fun createProfile(displayName: String, dob: DateOfBirth) {
        try {
            val request = buildCreateRequest(displayName, dob)
            httpClient.sendRequest(request,
                    { response: BBCHttpResponse<ByteArray> -> forwardResponse(response) },
                    { httpClientError: BBCHttpClientError -> forwardError(httpClientError) })
        } catch (e: Exception) {
            listener.onCreateProfileFailure(CreateProfileError.CouldNotCreateRequestError(e.message.orEmpty()))
        }
    }

    private fun forwardResponse(response: BBCHttpResponse<ByteArray>) {
        handleResponse(response)
    }

    private fun forwardError(httpClientError: BBCHttpClientError) {
        handleHttpError(httpClientError)
    }

    private fun handleHttpError(httpClientError: BBCHttpClientError) {
        try {
            // Cookies are cleared before the listener hears of the failure, so code reacting to
            // the failure already sees them cleared.
            cookieClearer.clearCookies()
            reportErrors(httpClientError)
        } catch (e: JsonParseException) {
            listener.onCreateProfileFailure(CreateProfileError.JsonParseError(e.message.orEmpty()))
        }
    }

    private fun handleResponse(response: BBCHttpResponse<ByteArray>) {
        try {
            // Gson failures on a malformed body surface as JsonParseException and are reported as
            // JsonParseError by the catch below.
            val responseDto = parseCreateResponse(response)

            val profileId = responseDto?.profileId
            // An empty body, or one that parses but has a missing or empty "id", counts as a parse
            // failure, not a success.
            if (profileId.isNullOrEmpty()) {
                listener.onCreateProfileFailure(CreateProfileError.JsonParseError("missing value for profile ID"))
            } else {
                listener.onCreateProfileSuccess(profileId)
            }
        } catch (e: JsonParseException) {
            listener.onCreateProfileFailure(CreateProfileError.JsonParseError(e.message.orEmpty()))
        }
    }

    private fun buildCreateRequest(
        displayName: String,
        dob: DateOfBirth
    ): BBCHttpRequest<ByteArray> {
        // A missing access token throws here, and createProfile reports it as
        // CouldNotCreateRequestError("Access token not set").
        val adminUserAccessTokenResult = tokenStore.getAdminUserAccessTokenResult()
        val accessToken = adminUserAccessTokenResult.valueOrThrow?.accessToken
        if (accessToken == null) {
            throw IllegalStateException("Access token not set")
        } else {

            // Each date part is sent as the string form of its value, not as a JSON number.
            val bodyBuilder = JSONObject()
            bodyBuilder.put("displayName", displayName)
            bodyBuilder.put("dateOfBirthDay", dob.dateOfBirthDay.toString())
            bodyBuilder.put("dateOfBirthMonth", dob.dateOfBirthMonth.toString())
            bodyBuilder.put("dateOfBirthYear", dob.dateOfBirthYear.toString())

            // The language query parameter comes from the default locale at the moment the request
            // is built.
            return BBCHttpRequestBuilder
                .to(appendLanguage(baseUrl))
                .withHeader("Cookie", String.format("ckns_atkn=%s", accessToken.tokenValue))
                .withHeader("Content-Type", "application/json")
                .withMethod("POST")
                .withPostBody(bodyBuilder.toString())
                .build()
        }
    }

    /**
     * Field errors take priority. A body with both displayName and dateOfBirth messages reports
     * only DisplayNameValidationFailed. A body with neither reports CouldNotCreateProfileError
     * carrying "general", which is null when absent or when the error had no response.
     */
    private fun reportErrors(httpClientError: BBCHttpClientError) {
        val response = httpClientError.response
        val errorResponseDto = if (response != null) parseErrorResponse(response) else CreateProfileResponseErrorDto(null)
        val errors = errorResponseDto.errors

        when {
            errors?.displayName != null -> listener.onCreateProfileFailure(CreateProfileError.DisplayNameValidationFailed(
                errors.displayName))
            errors?.dateOfBirth != null -> listener.onCreateProfileFailure(CreateProfileError.DateOfBirthValidationFailed(
                errors.dateOfBirth))
            else -> listener.onCreateProfileFailure(CreateProfileError.CouldNotCreateProfileError(errors?.general))
        }
    }

    /**
     * A missing or empty body gives an error DTO with no errors rather than null. Gson returns
     * null for an empty string, hence the fallback. Bytes are decoded as UTF-8.
     */
    private fun parseErrorResponse(response: BBCHttpResponse<*>): CreateProfileResponseErrorDto {
        val gson = Gson()
        val responseData = response.responseData ?: return CreateProfileResponseErrorDto(null)
        val responseString = String(responseData)
        return gson.fromJson<CreateProfileResponseErrorDto>(responseString, CreateProfileResponseErrorDto::class.java)
            ?: CreateProfileResponseErrorDto(null)
    }

    /**
     * Returns null for a missing or empty body, which handleResponse treats as a missing profile
     * ID.
     */
    private fun parseCreateResponse(response: BBCHttpResponse<ByteArray>): CreateProfileResponseDto? {
        val gson = Gson()
        val responseData = response.responseData ?: return null
        val responseString = String(responseData)
        return gson.fromJson<CreateProfileResponseDto>(responseString, CreateProfileResponseDto::class.java)
    }

    @Keep
    private data class CreateProfileResponseDto(@SerializedName("id") val profileId: String?)

    @Keep
    private data class CreateProfileResponseErrorDto(@SerializedName("errors") val errors: CreateProfileResponseError?)

    @Keep
    class CreateProfileResponseError(val displayName: String?, val general: String?, val dateOfBirth: String?)

    /**
     * For example, base "X" under locale en-GB gives "X?lang=en-GB".
     */
    private fun appendLanguage(url: String) = "${url}?lang=${Locale.getDefault().toLanguageTag()}"
}
