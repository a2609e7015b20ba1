/*
 * Runs the federated sign-in and token lifecycle over BBCHttpClient: it posts credentials for an
 * auth code, exchanges that code for tokens, refreshes tokens and requests an auth code by token
 * exchange. Each suspend method wraps one HTTP call in suspendCoroutine, and the success or error
 * callback resumes the continuation exactly once with a Result. The callback-style methods report
 * through onSuccess and onFailure lambdas instead. Token responses go through parseFederatedTokens
 * or parseNestedTokens and then buildAndStoreTokens. That step stamps the refresh time from clock,
 * builds AuthenticationTokens with the user core and hashed id, and persists them before success
 * is reported.
 */
package uk.co.quarator.authtoolkit.federatedFlow

import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import org.json.JSONObject
import uk.co.quarator.authtoolkit.Clock
import uk.co.quarator.authtoolkit.domain.AuthResponse
import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo
import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId
import uk.co.quarator.authtoolkitnativeauthui.ui.error.SignInError
import uk.co.quarator.authtoolkitnativeauthui.ui.error.SignInErrorException
import uk.co.quarator.authtoolkitnativeauthui.ui.error.SignInErrorType
import uk.co.quarator.authtoolkitnativeauthui.ui.error.mapSignInError
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientError
import uk.co.quarator.httpclient.BBCHttpResponse
import uk.co.quarator.httpclient.request.BBCHttpRequest
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder
import uk.co.quarator.iDAuth.StorageException
import uk.co.quarator.iDAuth.v5.AuthenticationTokens
import uk.co.quarator.iDAuth.v5.TokenRefreshTimestamp
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken
import uk.co.quarator.iDAuth.v5.accesstoken.IDToken
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken
import uk.co.quarator.iDAuth.v5.hasheduserid.ComscoreHashedUserID
import uk.co.quarator.iDAuth.v5.refresh.AdminStorage
import uk.co.quarator.iDAuth.v5.refresh.AuthenticationTokensStorage
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

/**
 * The store is read directly only for the saved access token in buildAuthCodeRequest, and exchange
 * wraps it in AdminStorage. The refresh methods instead write through the storage the caller
 * passes. The clientId held here is put into the exchange and refresh URLs, while requestAuthCode
 * takes its own clientId argument.
 */
public class AuthTokenProvider(
    private val httpClient: BBCHttpClient,
    private val idctaConfigRepo: IdctaConfigRepo,
    private val store: SimpleStore,
    private val clientId: String,
    private val userDetailsExtractor: UserDetailsExtractor,
    private val clock: Clock,
) : TokenProvider {
    /**
     * Posts username and password as JSON to the caller's URL. On an HTTP error the response,
     * which may be null, is mapped through toSignInError, so the failure always carries a
     * SignInErrorException.
     */
    override suspend fun authorise(username: String, password: String, url: String): Result<String> {
        return suspendCoroutine { continuation ->
            val req = buildAuthoriseRequest(username, password, url)

            httpClient.sendRequest(
                req,
                AuthCodeSuccessCallback(continuation),
                object : BBCHttpClient.ErrorCallback {
                    override fun error(e: BBCHttpClientError) {
                        val signInError = e.response.toSignInError()
                        continuation.resume(Result.failure(SignInErrorException(signInError)))
                    }
                },
            )
        }
    }

    /**
     * Sends the auth code and PKCE verifier to the federated callback endpoint and stores the
     * returned tokens under AdminStorage. It resumes with a Boolean about the stored user's age
     * bracket, not with the tokens themselves. Transport errors become a server error through
     * ExchangeErrorCallback.
     */
    override suspend fun exchange(
        authResponse: AuthResponse,
        codeVerifier: String,
        scope: String,
    ): Result<Boolean> =
        suspendCoroutine { continuation ->
            val req = buildExchangeRequest(authResponse, codeVerifier, scope)
            httpClient.sendRequest(
                req,
                object : BBCHttpClient.SuccessCallback<ByteArray> {
                    override fun success(response: BBCHttpResponse<ByteArray>) {
                        try {
                            val data = response.responseData.toString(Charsets.UTF_8)
                            val tokens = parseFederatedTokens(data)
                            val userDetailsFromResponse = ResponseUserDetailExtractor.extractFromResponse(data)
                            val storageResult = buildAndStoreTokens(tokens, userDetailsFromResponse, AdminStorage(store))

                            // onFailure is inline, so this return leaves success() itself; without
                            // it the continuation would be resumed a second time below, which
                            // throws IllegalStateException.
                            storageResult.onFailure {
                                continuation.resume(Result.failure(Exception()))
                                return
                            }

                            val authTokens = storageResult.getOrNull()

                            // true when the stored user has a known age bracket other than under 13
                            val result = authTokens?.userCore?.ageBracket()
                            continuation.resume(Result.success(result != "u13" && !result.isNullOrEmpty()))
                        } catch (e: Exception) {
                            continuation.resume(Result.failure(SignInErrorException(SignInError.serverError())))
                        }
                    }
                },
                ExchangeErrorCallback(continuation),
            )
        }

    /**
     * Callback version of refresh: it builds the same request as the suspend overload, then hands
     * the response to handleRefreshResponse or the error to handleRefreshError.
     */
    override fun refresh(
        authenticationTokensStorage: AuthenticationTokensStorage,
        refreshToken: RefreshToken,
        accessToken: AccessToken?,
        onSuccess: () -> Unit,
        onFailure: (Int?, String) -> Unit,
        activeProfileId: ActiveProfileId?,
        scope: String,
    ) {
        val request = buildRefreshRequest(refreshToken, accessToken, activeProfileId, scope)

        httpClient.sendRequest(
            request,
            BBCHttpClient.SuccessCallback { response -> this.handleRefreshResponse(authenticationTokensStorage, onFailure, onSuccess, response) },
            BBCHttpClient.ErrorCallback { e -> handleRefreshError(onFailure, e) },
        )
    }

    /**
     * Suspend version of refresh. The response wraps its tokens under "tokens", and they are
     * stored in the caller's storage. An HTTP error with a response becomes a RefreshException
     * through RefreshErrorCallback; any parse or storage failure resumes with a plain Exception.
     */
    override suspend fun refresh(
        authenticationTokensStorage: AuthenticationTokensStorage,
        refreshToken: RefreshToken,
        accessToken: AccessToken?,
        activeProfileId: ActiveProfileId?,
        scope: String,
    ): Result<Unit> {
        return suspendCoroutine { continuation ->
            val request = this.buildRefreshRequest(refreshToken, accessToken, activeProfileId, scope)

            httpClient.sendRequest(
                request,
                object : BBCHttpClient.SuccessCallback<ByteArray> {
                    override fun success(response: BBCHttpResponse<ByteArray>) {
                        try {
                            val data = response.responseData.toString(Charsets.UTF_8)

                            parseNestedTokens(data).let { authResponseNested ->
                                val userDetailsFromResponse = ResponseUserDetailExtractor.extractFromResponse(data)
                                val storageResult = buildAndStoreTokens(authResponseNested, userDetailsFromResponse, authenticationTokensStorage)
                                // The early return keeps the success resume on the next line from
                                // running after a failure resume.
                                storageResult.onFailure {
                                    continuation.resume(Result.failure(Exception()))
                                    return
                                }
                                continuation.resume(Result.success(Unit))
                            }
                        } catch (e: Exception) {
                            continuation.resume(Result.failure(Exception()))
                        }
                    }
                },
                RefreshErrorCallback(continuation),
            )
        }
    }

    /**
     * Swaps the stored access token for a code at the access-token endpoint. onSuccess receives
     * whatever parseAccessToken finds, which is the "access_token" field of the response.
     */
    override fun requestAuthCode(
        clientId: String,
        redirectUri: String,
        onSuccess: (String) -> Unit,
        onFailure: () -> Unit,
    ) {
        val request = this.buildAuthCodeRequest(clientId, redirectUri)

        this.httpClient.sendRequest(
            request,
            BBCHttpClient.SuccessCallback { response -> this.handleAuthCodeResponse(onSuccess, onFailure, response) },
            BBCHttpClient.ErrorCallback { e -> handleAuthCodeError(onFailure, e) },
        )
    }

    private fun buildAuthCodeRequest(
        clientId: String,
        redirectUri: String,
    ): BBCHttpRequest<ByteArray> {
        // A null store entry or a token without a value leaves accessToken null before it is
        // interpolated into the body.
        val accessToken =
            this.store.retrieveObjectForClass(
                "ACCESS_TOKEN",
                AccessToken::class.java,
            )?.tokenValue

        // Form-encoded OAuth token-exchange body. Only redirectUri is URL-encoded; the other
        // values go in as they are.
        val body =
            "client_id=$clientId" +
                "&grant_type=urn:ietf:params:oauth:grant-type:token-exchange" +
                "&requested_token_type=code" +
                "&redirect_uri=${URLEncoder.encode(redirectUri, "UTF-8")}" +
                "&subject_token=$accessToken" +
                "&subject_token_type=urn:ietf:params:oauth:token-type:access_token"

        return BBCHttpRequestBuilder
            .to(this.idctaConfigRepo.getLastKnownEndpoints().accessTokenUrl)
            .withMethod("POST")
            .withHeader("Content-Type", "application/x-www-form-urlencoded")
            .withPostBody(body)
            .build()
    }

    private fun buildExchangeRequest(
        authResponse: AuthResponse,
        codeVerifier: String,
        scope: String,
    ): BBCHttpRequest<ByteArray> {
        val body = JSONObject()
        body.put("code", authResponse.code)
        body.put("code_verifier", codeVerifier)

        // With marketingOptIn null and scope "s", the result is
        // "<callback>?clientId=<id>&realm=NMARealm&scope=s". When marketingOptIn is set, its pair
        // is inserted before scope.
        var exchangeEndpoint = "${idctaConfigRepo.getLastKnownFederatedEndpoints().callbackEndpoint}?clientId=$clientId&realm=NMARealm"

        if (authResponse.marketingOptIn != null) {
            exchangeEndpoint = "$exchangeEndpoint&marketingOptIn=${authResponse.marketingOptIn}"
        }
        exchangeEndpoint = "$exchangeEndpoint&scope=$scope"
        return BBCHttpRequestBuilder
            .to(exchangeEndpoint)
            .withMethod("POST")
            .withHeaders(
                mapOf(
                    "Content-Type" to "application/json",
                    "x-app-name" to "authtoolkit-android",
                    "x-app-version" to "25.3.0",
                ),
            ).withPostBody(body.toString())
            .build()
    }

    private fun buildRefreshRequest(
        refreshToken: RefreshToken,
        accessToken: AccessToken?,
        activeProfileId: ActiveProfileId?,
        scope: String,
    ): BBCHttpRequest<ByteArray> {
        var cookie = "ckns_rtkn=${refreshToken.tokenValue}"
        // The access token cookie is optional and goes first. With both tokens present the header
        // reads "ckns_atkn=A; ckns_rtkn=R"; with no access token it is just "ckns_rtkn=R".
        cookie = if (accessToken != null) "ckns_atkn=${accessToken.tokenValue}; $cookie" else cookie

        // The profileId pair is added only for an active profile, and scope always comes last.
        var refreshUrl = "${idctaConfigRepo.getLastKnownNmaEndpoints().refreshUrl}?clientId=$clientId&realm=NMARealm"
        if (activeProfileId != null) {
            refreshUrl = "$refreshUrl&profileId=${activeProfileId.value}"
        }
        val url = "$refreshUrl&scope=$scope"

        return BBCHttpRequestBuilder
            .to(url)
            .withMethod("GET")
            .withHeaders(
                mapOf(
                    "Cookie" to cookie,
                    "Accept" to "application/json",
                    "x-app-name" to "authtoolkit-android",
                    "x-app-version" to "25.3.0",
                ),
            ).build()
    }

    /**
     * Maps non-400 HTTP status codes to a sign-in error type. For example, 403 gives
     * ACCOUNT_LOCKED_ERROR, while 418 or a null code falls to FAILURE_WITH_ERROR_MESSAGE.
     */
    private fun mapErrorCodeToType(errorCode: Int?): SignInErrorType {
        return when (errorCode) {
            401 -> SignInErrorType.AUTHENTICATION_ERROR
            403 -> SignInErrorType.ACCOUNT_LOCKED_ERROR
            404 -> SignInErrorType.USER_NOT_FOUND_ERROR
            500 -> SignInErrorType.SERVER_ERROR
            else -> SignInErrorType.FAILURE_WITH_ERROR_MESSAGE
        }
    }

    /**
     * With no response at all (for example, a transport failure) this returns a server error. A
     * 400 body is handed whole to mapSignInError. Any other status takes its type from
     * mapErrorCodeToType and its message from the body.
     */
    private fun BBCHttpResponse<*>?.toSignInError(): SignInError {
        if (this === null) {
            return SignInError.serverError()
        }
        val received = this.responseData.toString(Charsets.UTF_8)
        val responseCode = this.responseCode

        if (responseCode == 400) {
            return mapSignInError(received)
        }

        val signInErrorType = mapErrorCodeToType(responseCode)
        // optString yields "" when "message" is absent, and the catch yields "" when the body is
        // not JSON, so message is never null.
        val message = try { JSONObject(received).optString("message") } catch (e: JSONException) { "" }

        return SignInError(
            showError = true,
            errorMessageDescription = signInErrorType,
            message = message,
        )
    }

    private fun buildAuthoriseRequest(
        username: String,
        password: String,
        authorizeURL: String,
    ): BBCHttpRequest<ByteArray> =
        BBCHttpRequestBuilder
            .to(authorizeURL)
            .withMethod("POST")
            .withHeaders(
                mapOf(
                    "Accept" to "application/json",
                    "Content-Type" to "application/json",
                ),
            ).withPostBody(
                JSONObject().let { json ->
                    json.put("username", username)
                    json.put("password", password)
                    json.toString()
                },
            ).build()

    /**
     * Throws JSONException if the body is not JSON or lacks "access_token"; handleAuthCodeResponse
     * turns that into onFailure.
     */
    private fun parseAccessToken(response: String): String = JSONObject(response).getString("access_token")

    /**
     * All four fields are required. A missing one makes getString throw JSONException, which each
     * caller's catch turns into a failure.
     */
    private fun parseFederatedTokens(response: String): FederatedAuthTokens {
        val json = JSONObject(response)

        val accessToken = json.getString("access_token")
        val idToken = json.getString("id_token")
        val refreshToken = json.getString("refresh_token")
        val expiresIn = json.getString("expires_in")

        return FederatedAuthTokens(accessToken, idToken, refreshToken, expiresIn)
    }

    /**
     * Refresh responses nest their token fields under "tokens". The inner object is re-serialised
     * and parsed with the same rules as the flat exchange response.
     */
    private fun parseNestedTokens(response: String): FederatedAuthTokens {
        return JSONObject(response)
            .getJSONObject("tokens")
            .toString()
            .let { parseFederatedTokens(it) }
    }

    /**
     * Only JSONException is caught here. Parse and storage failures both report code 1000 with
     * "failed", and onSuccess runs only after the tokens are stored.
     */
    private fun handleRefreshResponse(
        authenticationTokensStorage: AuthenticationTokensStorage,
        onFailure: (Int, String) -> Unit,
        onSuccess: () -> Unit,
        response: BBCHttpResponse<ByteArray>,
    ) {
        try {
            val data = response.responseData.toString(Charsets.UTF_8)

            parseNestedTokens(data).let { authResponseNested ->
                val userDetailsFromResponse = ResponseUserDetailExtractor.extractFromResponse(data)
                val storageResult = buildAndStoreTokens(authResponseNested, userDetailsFromResponse, authenticationTokensStorage)

                storageResult.onFailure {
                    // Returning here keeps onFailure from being followed by the onSuccess check
                    // below.
                    return onFailure(1000, "failed")
                }

                storageResult.onSuccess {
                    onSuccess()
                }
            }
        } catch (e: JSONException) {
            onFailure(1000, "failed")
        }
    }

    /**
     * When the error carries a response, the caller gets its real status code and UTF-8 body;
     * otherwise it gets 1000 and "failed".
     */
    private fun handleRefreshError(onFailure: (Int?, String) -> Unit, e: BBCHttpClientError) {
        e.response?.let {
            onFailure(
                it.responseCode,
                e.response.responseData.toString(Charsets.UTF_8),
            )
        } ?: onFailure(1000, "failed")
    }

    private fun handleAuthCodeResponse(
        onSuccess: (String) -> Unit,
        onFailure: () -> Unit,
        response: BBCHttpResponse<ByteArray>,
    ) {
        try {
            val data = response.responseData.toString(Charsets.UTF_8)

            onSuccess(parseAccessToken(data))
        } catch (e: JSONException) {
            onFailure()
        }
    }

    /**
     * Any HTTP error is reported without its status or body, so callers cannot tell failures
     * apart.
     */
    private fun handleAuthCodeError(
        onFailure: () -> Unit,
        e: BBCHttpClientError,
    ) {
        onFailure()
    }

    /**
     * Builds the full AuthenticationTokens from parsed tokens and user details, then stores them.
     * It returns the tokens only if storing succeeded. A missing user core fails before anything
     * is written.
     */
    private fun buildAndStoreTokens(
        tokens: FederatedAuthTokens,
        userDetailsFromResponse: UserDetails?,
        authenticationTokensStorage: AuthenticationTokensStorage,
    ): Result<AuthenticationTokens> {
        val tokenRefreshTimestamp = TokenRefreshTimestamp(clock.currentTimeMillis())
        // The access and ID tokens share one expiry: the refresh timestamp plus expires_in
        // converted to milliseconds.
        val accessTokenExpiryTime = tokenRefreshTimestamp.value + tokens.expiresInSeconds.toExpiresInMilliseconds()

        val accessToken = AccessToken(tokens.accessToken, expiresAt = accessTokenExpiryTime)
        val idToken = IDToken(tokens.idToken, accessTokenExpiryTime)
        val refreshToken = RefreshToken(tokens.refreshToken)

        // User details from the response body are preferred. The ID token is decoded through
        // userDetailsExtractor only when the body gave none.
        val userDetails = userDetailsFromResponse ?: userDetailsExtractor.extract(idToken.tokenValue)

        // Without a user core the tokens cannot be built, so this fails early and the stored
        // tokens are left unchanged.
        val userCore =
            userDetails?.userCore
                ?: return Result.failure(Exception())

        // The analytics pseudonym is kept only when personalisation is enabled and a pseudonym
        // exists; in every other case an empty hashed id is stored.
        val hashedId =
            if (userCore.enablePersonalisation() && userDetails.analyticsPseudonym != null) {
                ComscoreHashedUserID(userDetails.analyticsPseudonym)
            } else {
                ComscoreHashedUserID(null)
            }

        val newTokens =
            AuthenticationTokens(
                accessToken,
                idToken,
                refreshToken,
                tokenRefreshTimestamp,
                userCore,
                hashedId,
            )

        val storageResult = storeTokens(authenticationTokensStorage, newTokens)

        return if (storageResult.isSuccess) {
            Result.success(newTokens)
        } else {
            Result.failure(Exception())
        }
    }

    /**
     * valueOrThrow surfaces a storage failure as a thrown exception. A StorageException becomes a
     * failed Result, and any other exception propagates to the calling callback's catch.
     */
    private fun storeTokens(
        authenticationTokensStorage: AuthenticationTokensStorage,
        authTokens: AuthenticationTokens,
    ): Result<Unit> =
        try {
            authenticationTokensStorage
                .storeAuthenticationTokensForResult(authTokens)
                .valueOrThrow

            Result.success(Unit)
        } catch (e: StorageException) {
            Result.failure(e)
        }
}
