/*
 * Adds a stale marker to the JSON body of any response whose Warning header says it is stale.
 * intercept lets the request proceed, checks the header, buffers the body and passes a copy to
 * withStaleFlag, which parses it and sets data.metadata.isStaleResponse to true. When the header
 * is absent, the JSON cannot be parsed or either object is missing, the original body bytes pass
 * through unchanged.
 */
package uk.co.quarator.chrysalis.core.network

import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
import okio.source
import org.json.JSONException
import org.json.JSONObject

/**
 * When the response carries a stale warning header, sets the stale flag in the
 * metadata of the response JSON.
 */
class StaleResponseInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        val responseBody = originalResponse.body
        val staleResponse = originalResponse.headers[RESPONSE_HEADER_ENTRY]
        var updatedResponse = originalResponse

        // This is a substring match, so any Warning value that contains the phrase counts. A null
        // body or a missing header leaves the response untouched.
        if (staleResponse?.contains(RESPONSE_HEADER_VALUE) == true && responseBody != null) {
            copyResponseBody(responseBody)?.let {
                // The length is given as -1 because adding the flag changes the byte count of the
                // body.
                updatedResponse = updatedResponse.newBuilder()
                    .body(
                        withStaleFlag(
                            originalByteStream = responseBody.byteStream(),
                            copiedByteStream = it.byteStream()
                        ).source().buffer().asResponseBody(
                            responseBody.contentType(),
                            -1L
                        )
                    )
                    .build()
            }
        }

        return updatedResponse
    }

    @Throws(IOException::class)
    private fun copyResponseBody(responseBody: ResponseBody): ResponseBody? {
        // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's buffer. Cloning
        // that buffer then copies the body without consuming the bytes that byteStream on the
        // original will still read.
        if (responseBody.source().request(Long.MAX_VALUE)) {
            return null
        }

        return responseBody.source().buffer.clone().asResponseBody(
            responseBody.contentType(),
            responseBody.contentLength()
        )
    }

    private fun withStaleFlag(originalByteStream: InputStream, copiedByteStream: InputStream): InputStream {
        val responseText = copiedByteStream.bufferedReader().use { it.readText() }
        return try {
            val json = JSONObject(responseText)
            // A missing key makes get throw JSONException, which is caught below. A value that is
            // not an object falls back to the original stream. Example: {"data":{"metadata":{}}}
            // becomes {"data":{"metadata":{"isStaleResponse":true}}}.
            val data = json.get(RESPONSE_ENTRY_NAME_DATA) as? JSONObject ?: return originalByteStream
            val metadata = data.get(RESPONSE_ENTRY_NAME_METADATA) as? JSONObject ?: return originalByteStream
            metadata.put(RESPONSE_ENTRY_NAME_METADATA_STALE_FLAG, true)
            json.toString().byteInputStream()
        } catch (jsonException: JSONException) {
            originalByteStream
        }
    }

    companion object {
        const val RESPONSE_HEADER_ENTRY = "Warning"
        const val RESPONSE_HEADER_VALUE = "Response is stale"

        const val RESPONSE_ENTRY_NAME_DATA = "data"
        const val RESPONSE_ENTRY_NAME_METADATA = "metadata"
        const val RESPONSE_ENTRY_NAME_METADATA_STALE_FLAG = "isStaleResponse"
    }
}
