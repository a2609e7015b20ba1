/*
 * Wraps an HTTP client so that each request is first checked against an allowlist and a signed-in
 * user, and is then sent with auth headers merged in by RequestHeaderMerger. The blocking form
 * (makeRequest) and the callback form (sendRequest) make the same choice. Valid tokens send the
 * request directly. Invalid tokens with a last known flagpole of 0 refresh tokens on
 * backgroundExecutor before sending. Any other flagpole value calls requestFlagpole and sends the
 * optional fallback request as built. The blocking form waits on a CountDownLatch released by the
 * refresh callbacks; the callback form returns a CancellableHttpTask whose delegate is set
 * whenever a request is actually sent, and runs responses through an AuthResponseParser that may
 * ask for one retry.
 */
package uk.co.quarator.authtoolkit

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClient.ErrorCallback
import uk.co.quarator.httpclient.BBCHttpClient.SuccessCallback
import uk.co.quarator.httpclient.BBCHttpClientError
import uk.co.quarator.httpclient.BBCHttpClientResult
import uk.co.quarator.httpclient.BBCHttpResponse
import uk.co.quarator.httpclient.BBCHttpTask
import uk.co.quarator.httpclient.request.BBCHttpRequest
import uk.co.quarator.iDAuth.AuthManager
import uk.co.quarator.iDAuth.NotAuthorizedException

/**
 * Each collaborator is injected, so the allowlist, token checks, refresh, flagpole and threading
 * are all decided outside this class; the class only sequences them.
 */
class AuthHTTPClient(
    private val httpClient: BBCHttpClient,
    private val authManager: AuthManager,
    private val requestAllowlist: RequestPredicate,
    internal val currentThreadWorker: CurrentThreadWorker,
    private val tokenRefresher: TokenRefresher,
    private val tokenValidator: TokenValidator,
    private val mainThreadHandler: MainThreadHandler,
    private val backgroundExecutor: Executor,
    private val flagpole: Flagpole
) : AuthenticatedClient {

    @WorkerThread
    override fun <T> makeRequest(bbcHttpRequest: BBCHttpRequest<T>): BBCHttpClientResult<T> {
        // Passing null as the fallback means that invalid tokens with a non-zero flagpole end in a
        // TOKEN_REFRESH_FAILED_ERROR_CODE failure, and no request is sent.
        return executeRequest(null, bbcHttpRequest)
    }

    @AnyThread
    override fun <T> sendRequest(
        bbcHttpRequest: BBCHttpRequest<T>,
        successCallback: SuccessCallback<T>,
        errorCallback: ErrorCallback
    ): BBCHttpTask? {
        // With no fallback, that same case reports TOKEN_REFRESH_FAILED_ERROR_CODE through the
        // wrapped error handler, so the response parser sees it before the caller does.
        return sendRequestInternal(null, bbcHttpRequest, successCallback, errorCallback)
    }

    @WorkerThread
    override fun <T> makeRequest(
        request: BBCHttpRequest<T>,
        requestWhenFlagpoleRed: () -> BBCHttpRequest<T>
    ): BBCHttpClientResult<T> {
        // requestWhenFlagpoleRed is invoked only when tokens fail validation and the last known
        // flagpole is non-zero; in every other case request is the one sent.
        return executeRequest(requestWhenFlagpoleRed, request)
    }

    @AnyThread
    override fun <T> sendRequest(
        request: BBCHttpRequest<T>,
        requestWhenFlagpoleRed: () -> BBCHttpRequest<T>,
        success: SuccessCallback<T>,
        error: ErrorCallback
    ): BBCHttpTask? {
        return sendRequestInternal(requestWhenFlagpoleRed, request, success, error)
    }

    /**
     * Blocks the calling thread. NotAuthorizedException never escapes from here: every path turns
     * it into a failed result with NOT_AUTHORIZED_ERROR_CODE, using the exception message when
     * there is one.
     */
    private fun <T> executeRequest(
        requestWhenFlagpoleRed: (() -> BBCHttpRequest<T>)?,
        request: BBCHttpRequest<T>,
    ): BBCHttpClientResult<T> {
        // block unsecure http
        if (!requestAllowlist.matches(request)) {
            return failedResult(UNSECURE_HTTP_NOT_ALLOWED_ERROR_CODE, "AuthHTTPClient does not allow unsecure HTTP requests")
        }

        if (!authManager.isSignedIn()) {
            return failedResult(NOT_AUTHORIZED_ERROR_CODE, "No signed in user was found")
        }

        // One merger is created per call, and the refresh path reuses it on the background thread.
        val requestHeaderMerger = RequestHeaderMerger()

        return if (tokenValidator.validate()) {
            try {
                (httpClient.makeRequest(
                    requestHeaderMerger.withAuthHeaders(
                        request,
                        authManager.createAuthenticatedRequestMetadata()
                    )
                ))
            } catch (notAuthorizedException: NotAuthorizedException) {
                failedResult(
                    NOT_AUTHORIZED_ERROR_CODE,
                    notAuthorizedException.message ?: "NotAuthorizedException"
                )
            }
        } else if (flagpole.lastKnownFlagpole == 0) {
            // tokens are invalid; refresh them first if the last known flagpole is 0
            val countDownLatch = CountDownLatch(1)
            // Starts as an UNKNOWN_ERROR_CODE failure so that there is always a value to return;
            // the refresh callbacks overwrite it before counting down.
            val resultToReturn: AtomicReference<BBCHttpClientResult<T>> =
                AtomicReference(failedResult(UNKNOWN_ERROR_CODE, "Something went wrong"))

            // The refresh runs on backgroundExecutor while this thread waits; if the refresher
            // calls neither callback, the await below does not return.
            backgroundExecutor.execute {
                this.refreshAndMakeRequest(
                    this@AuthHTTPClient,
                    resultToReturn,
                    requestHeaderMerger,
                    request,
                    countDownLatch
                )
            }

            try {
                // If the wait is interrupted, whatever result is set at that moment is returned,
                // which may still be the UNKNOWN_ERROR_CODE placeholder.
                countDownLatch.await()
            } catch (interruptedException: InterruptedException) {
                // This only happens if another thread interrupts this thread
            }

            resultToReturn.get()
        } else {
            // For any non-zero flagpole, requestFlagpole is called and the original request is not
            // sent; the fallback lambda is invoked on this thread and its request is sent without
            // a header merge.
            flagpole.requestFlagpole()
            requestWhenFlagpoleRed?.let {
                try {
                    httpClient.makeRequest(it())
                } catch (exception: NotAuthorizedException) {
                    failedResult(
                        NOT_AUTHORIZED_ERROR_CODE,
                        exception.message ?: "NotAuthorizedException"
                    )
                }
            } ?: failedResult(
                TOKEN_REFRESH_FAILED_ERROR_CODE,
                "Failed to refresh tokens"
            )

        }
    }

    /**
     * Runs on backgroundExecutor. Here client is always this instance, so each member reached
     * through it belongs to this object. Only one of the two callbacks releases the latch.
     */
    private fun <T> refreshAndMakeRequest(
        client: AuthHTTPClient,
        resultToReturn: AtomicReference<BBCHttpClientResult<T>>,
        requestHeaderMerger: RequestHeaderMerger,
        request: BBCHttpRequest<T>,
        countDownLatch: CountDownLatch
    ) {
        client.tokenRefresher.refresh(
            {
                this.makeAuthenticatedRequest(
                    resultToReturn,
                    client,
                    requestHeaderMerger,
                    request,
                    countDownLatch
                )
            },
            { this.onRefreshFailed(resultToReturn, client, countDownLatch, it) })
    }

    /**
     * Runs after a successful refresh, on whatever thread the refresher uses. The result is set
     * before countDown so that the waiting thread reads the final value once await returns.
     */
    private fun <T> makeAuthenticatedRequest(
        resultToReturn: AtomicReference<BBCHttpClientResult<T>>,
        client: AuthHTTPClient,
        requestHeaderMerger: RequestHeaderMerger,
        request: BBCHttpRequest<T>,
        countDownLatch: CountDownLatch
    ) {
        try {
            resultToReturn.set(
                client.httpClient.makeRequest(
                    requestHeaderMerger.withAuthHeaders(
                        request, client.authManager.createAuthenticatedRequestMetadata()
                    )
                )
            )
        } catch (notAuthorizedException: NotAuthorizedException) {
            resultToReturn.set(
                client.failedResult(
                    NOT_AUTHORIZED_ERROR_CODE,
                    notAuthorizedException.message
                        ?: "NotAuthorizedException"
                )
            )
        }
        countDownLatch.countDown()
    }

    /**
     * The refresher's message in it is ignored; the failure always carries the fixed
     * TOKEN_REFRESH_FAILED_ERROR_CODE text.
     */
    private fun <T> onRefreshFailed(
        resultToReturn: AtomicReference<BBCHttpClientResult<T>>,
        client: AuthHTTPClient,
        countDownLatch: CountDownLatch,
        it: String
    ) {
        resultToReturn.set(client.failedResult(TOKEN_REFRESH_FAILED_ERROR_CODE, "Failed to refresh tokens"))
        countDownLatch.countDown()
    }

    /**
     * Early rejections call error synchronously on the calling thread and return null. Otherwise a
     * task is returned at once, even when its delegate is set later by the background refresh.
     */
    private fun <T> sendRequestInternal(
        requestWhenFlagpoleRed: (() -> BBCHttpRequest<T>)?,
        request: BBCHttpRequest<T>,
        success: SuccessCallback<T>,
        error: ErrorCallback,
    ): BBCHttpTask? {
        // block unsecure http
        if (!requestAllowlist.matches(request)) {
            notifyError(
                error,
                UNSECURE_HTTP_NOT_ALLOWED_ERROR_CODE,
                "AuthHTTPClient does not allow unsecure HTTP requests"
            )
            return null
        }

        if (!authManager.isSignedIn()) {
            notifyError(error, NOT_AUTHORIZED_ERROR_CODE, "No signed in user was found")
            return null
        }

        // One parser and one task are created per call; a retry sets a new delegate on this same
        // task.
        val responseParser: ResponseParser = AuthResponseParser(tokenRefresher)
        val task = CancellableHttpTask()

        // Errors from the authenticated send go through handleAuthError, which may retry. It
        // captures the caller's own success and error callbacks, so a retried request is not
        // parsed again and each call gets at most one retry.
        val errorHandler =
            ErrorCallback { bbcHttpClientError ->
                handleAuthError(
                    this@AuthHTTPClient,
                    responseParser,
                    request,
                    task,
                    success,
                    error,
                    bbcHttpClientError
                )
            }

        // Successes pass through the parser before they reach the caller's success callback.
        val successHandler =
            SuccessCallback<T> { response ->
                handleSuccessResponse(
                    responseParser,
                    request,
                    success,
                    response,
                )
            }

        if (tokenValidator.validate()) {
            try {
                sendAuthenticatedRequest(
                    task,
                    request,
                    successHandler,
                    errorHandler
                )
            } catch (e: NotAuthorizedException) {
                // Unlike the other branches, this catch reports to the caller's own error callback
                // and returns null instead of the task.
                notifyError(
                    error,
                    NOT_AUTHORIZED_ERROR_CODE,
                    e.message ?: "NotAuthorizedException"
                )
                return null
            }
        } else if (flagpole.lastKnownFlagpole == 0) {
            // tokens are invalid; refresh them first if the last known flagpole is 0
            sendOnExecutor(
                task,
                request,
                successHandler,
                errorHandler
            )
        } else {
            // requestFlagpole runs on each such request. Any fallback is sent with the wrapped
            // handlers, so its errors also reach the response parser.
            flagpole.requestFlagpole()
            requestWhenFlagpoleRed?.let {
                try {
                    sendAfterFlagpoleRed(
                        task,
                        requestWhenFlagpoleRed,
                        successHandler,
                        errorHandler
                    )
                } catch (e: NotAuthorizedException) {
                    // This error is reported through errorHandler, so even a locally built error
                    // passes through handleAuthError and the parser.
                    notifyError(
                        errorHandler,
                        NOT_AUTHORIZED_ERROR_CODE,
                        e.message ?: "NotAuthorizedException"
                    )
                }
            } ?: errorHandler.error(BBCHttpClientError(TOKEN_REFRESH_FAILED_ERROR_CODE, "Failed to refresh tokens"))
        }

        return task
    }

    private fun <T> sendOnExecutor(
        task: CancellableHttpTask,
        request: BBCHttpRequest<T>,
        successHandler: SuccessCallback<T>,
        errorHandler: ErrorCallback,
    ) {
        backgroundExecutor.execute {
            this.refreshAndSend(
                this@AuthHTTPClient,
                task,
                request,
                successHandler,
                errorHandler
            )
        }
    }

    /**
     * Both outcomes send their errors through mainThreadHandler.run. On success, the wrapped
     * handlers are passed to sendAuthenticatedRequest, so the response is parsed just as in the
     * direct path.
     */
    private fun <T> refreshAndSend(
        client: AuthHTTPClient,
        task: CancellableHttpTask,
        request: BBCHttpRequest<T>,
        successHandler: SuccessCallback<T>,
        errorHandler: ErrorCallback
    ) {
        client.tokenRefresher.refresh(
            {
                try {
                    client.sendAuthenticatedRequest(
                        task, request, successHandler, errorHandler
                    )
                } catch (e: NotAuthorizedException) {
                    client.mainThreadHandler.run {
                        errorHandler.error(
                            BBCHttpClientError(
                                NOT_AUTHORIZED_ERROR_CODE,
                                e.message ?: "NotAuthorizedException"
                            )
                        )
                    }
                }
            }, {
                client.mainThreadHandler.run {
                    errorHandler.error(BBCHttpClientError(TOKEN_REFRESH_FAILED_ERROR_CODE, "Failed to refresh tokens"))
                }
            })
    }

    private fun <T> sendAfterFlagpoleRed(
        task: CancellableHttpTask,
        requestWhenFlagpoleRed: () -> BBCHttpRequest<T>,
        successHandler: SuccessCallback<T>,
        errorHandler: ErrorCallback
    ) {
        // The fallback request is built here and sent as it is, with no auth header merge, and it
        // becomes the task's delegate.
        task.setDelegate(
            httpClient.sendRequest(
                requestWhenFlagpoleRed.invoke(),
                successHandler,
                errorHandler
            )
        )
    }

    /**
     * Called for every error of a wrapped request. updateCurrentThread runs first, and all further
     * work, including the parser call, is handed to currentThreadWorker.post.
     */
    private fun <T> handleAuthError(
        client: AuthHTTPClient,
        responseParser: ResponseParser,
        bbcHttpRequest: BBCHttpRequest<T>,
        task: CancellableHttpTask,
        successHandler: SuccessCallback<T>,
        errorHandler: ErrorCallback,
        bbcHttpClientError: BBCHttpClientError
    ) {
        client.currentThreadWorker.updateCurrentThread()
        client.currentThreadWorker.post { //This pushes the rest of the operation onto the right thread
            handleErrorResponse(
                responseParser,
                bbcHttpRequest,
                bbcHttpClientError,
                client,
                task,
                successHandler,
                errorHandler
            )
        }
    }


    private fun <T> handleErrorResponse(
        responseParser: ResponseParser,
        bbcHttpRequest: BBCHttpRequest<T>,
        bbcHttpClientError: BBCHttpClientError,
        client: AuthHTTPClient,
        task: CancellableHttpTask,
        successHandler: SuccessCallback<T>,
        errorHandler: ErrorCallback
    ) {
        // The parser decides from the request and the error response. shouldNotRetryRequest
        // delivers the original error unchanged and ignores responseParserError.
        // shouldRetryRequest resends the same request with fresh auth metadata on the same task.
        // Both outcomes are posted through currentThreadWorker.
        responseParser.parseErrorResponse(
            bbcHttpRequest,
            bbcHttpClientError.response,
            object : ResponseParser.ShouldRetryCallback {
                override fun shouldNotRetryRequest(responseParserError: ResponseParserError) {
                    client.currentThreadWorker.post {
                        errorHandler.error(bbcHttpClientError)
                    }
                }

                override fun shouldRetryRequest() {
                    client.currentThreadWorker.post {
                        try {
                            client.sendAuthenticatedRequest(
                                task,
                                bbcHttpRequest,
                                successHandler, errorHandler
                            )
                        } catch (e: NotAuthorizedException) {
                            client.notifyError(
                                errorHandler,
                                NOT_AUTHORIZED_ERROR_CODE,
                                e.message ?: "NotAuthorizedException"
                            )
                        }
                    }
                }
            })
    }

    private fun <T> handleSuccessResponse(
        responseParser: ResponseParser,
        bbcHttpRequest: BBCHttpRequest<T>,
        successHandler: SuccessCallback<T>,
        bbcHttpResponse: BBCHttpResponse<T>,
    ) {
        responseParser.parseSuccessResponse(
            bbcHttpRequest,
            bbcHttpResponse,
            object : ResponseParser.SuccessParserCallback {
                // The parser's response argument is ignored; the caller receives the original
                // typed response.
                override fun success(response: BBCHttpResponse<*>) {
                    successHandler.success(bbcHttpResponse)
                }
            })
    }

    /**
     * Auth metadata is created before the send, so a NotAuthorizedException from it means no
     * request goes out and the task keeps its old delegate; every caller catches that exception.
     */
    internal fun <T> sendAuthenticatedRequest(
        task: CancellableHttpTask,
        bbcHttpRequest: BBCHttpRequest<T>,
        successHandler: SuccessCallback<T>,
        errorHandler: ErrorCallback
    ) {
        val merger = RequestHeaderMerger()
        task.setDelegate(
            httpClient.sendRequest(
                merger.withAuthHeaders(bbcHttpRequest, authManager.createAuthenticatedRequestMetadata()),
                successHandler,
                errorHandler
            )
        )
    }

    /**
     * Invokes the callback directly on the current thread, with no thread switch.
     */
    internal fun notifyError(errorCallback: ErrorCallback, errorCode: Int, errorDescription: String) {
        errorCallback.error(
            BBCHttpClientError(
                errorCode, errorDescription
            )
        )
    }

    private fun <T> failedResult(errorCode: Int, errorMessage: String): BBCHttpClientResult<T> {
        return BBCHttpClientResult.failure(BBCHttpClientError(errorCode, errorMessage))
    }

    companion object {
        /**
         * Codes: 2000 for blocked insecure HTTP, 2001 for a failed refresh or a missing fallback,
         * 2002 for not authorized, and 2003 only for the placeholder of a blocking result.
         */
        const val UNSECURE_HTTP_NOT_ALLOWED_ERROR_CODE = 2000
        const val NOT_AUTHORIZED_ERROR_CODE = 2002
        const val TOKEN_REFRESH_FAILED_ERROR_CODE = 2001
        const val UNKNOWN_ERROR_CODE = 2003
    }
}
