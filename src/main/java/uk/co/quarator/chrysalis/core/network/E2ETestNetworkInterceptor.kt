package uk.co.quarator.chrysalis.core.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealResponseBody
import okio.Buffer

/**
 * NOTE: This class is here to allow the e2e tests to provide the response !!!
 * This works by:
 * When there is a network request it checks if there is a custom / provided response
 *  - if not it just continues as normal
 *  - if yes then the response provided is returned
 */
class E2ETestNetworkInterceptor : Interceptor {
    /**
     * Keyed by the full request URL or a fragment of it. The lookup in intercept tries an exact
     * match first, then any key contained in the request URL.
     */
    private val responseBodies = mutableMapOf<String, String>()
    private val errorCodes = mutableMapOf<String, Int>()

    fun prepareSuccessfulResponseForUrl(url: String, responseBody: String) {
        responseBodies[url] = responseBody
    }

    fun prepareSuccessfulResponseForPartialUrl(partialUrl: String, responseBody: String) {
        // Drops every stored key that contains the fragment, then stores the fragment itself as a
        // key.
        responseBodies.entries.removeIf {
            it.key.contains(partialUrl)
        }
        responseBodies[partialUrl] = responseBody
    }

    fun clearAllResponses() {
        responseBodies.clear()
        errorCodes.clear()
    }

    fun clearResponsesForUrl(url: String){
        responseBodies.remove(url)
        errorCodes.remove(url)
    }

    fun prepareErrorResponseForUrl(url: String, errorCode: Int) {
        errorCodes[url] = errorCode
    }

    fun prepareErrorResponseForPartialUrl(partialUrl: String, errorCode: Int) {
        errorCodes.entries.removeIf {
            it.key.contains(partialUrl)
        }
        errorCodes[partialUrl] = errorCode
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val url = originalRequest.url.toString()
        // A prepared body for a URL takes priority over a prepared error code for the same URL.
        val responseBodyToReplace = responseBodies[url]
            ?: responseBodies.entries.firstOrNull { url.contains(it.key) }?.value

        if (responseBodyToReplace != null) {
            return createSuccessResponse(chain, responseBodyToReplace)
        }

        val errorResponseCode = errorCodes[url]
            ?: errorCodes.entries.firstOrNull { url.contains(it.key) }?.value
        if (errorResponseCode != null) {
            return createErrorResponse(chain, errorResponseCode)
        }

        return chain.proceed(originalRequest)
    }

    private fun createSuccessResponse(
        chain: Interceptor.Chain,
        replacementBodyString: String
    ): Response {
        val replacementBody = RealResponseBody(
            "text/json",
            replacementBodyString.toByteArray().size.toLong(),
            Buffer().write(replacementBodyString.toByteArray())
        )

        // The network is never called. Response.Builder.build() needs a request, protocol and
        // message, so all three are set.
        return Response.Builder()
            .code(200)
            .protocol(Protocol.HTTP_2)
            .body(replacementBody)
            .request(chain.request())
            .message("OK")
            .build()
    }

    private fun createErrorResponse(
        chain: Interceptor.Chain,
        errorCode: Int
    ): Response {
        // Error responses always carry an empty body of length 0.
        val replacementBody = RealResponseBody(
            "text/json",
            0,
            Buffer().write("".toByteArray())
        )

        // The code is used as given. build() throws if it is negative.
        return Response.Builder()
            .code(errorCode)
            .protocol(Protocol.HTTP_2)
            .body(replacementBody)
            .request(chain.request())
            .message("Deliberately Failed")
            .build()
    }
}
