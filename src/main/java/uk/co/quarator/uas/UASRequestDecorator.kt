/*
 * Rebuilds each outgoing request with an X-API-Key header, and adds a JSON Content-Type header
 * when the method is POST.
 */
package uk.co.quarator.uas

import uk.co.quarator.httpclient.request.BBCHttpRequest
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder
import uk.co.quarator.httpclient.request.BBCHttpRequestDecorator

internal class UASRequestDecorator(private val apiKey: String): BBCHttpRequestDecorator {
    override fun decorateRequest(bbcHttpRequest: BBCHttpRequest<*>): BBCHttpRequest<*> {
        val headerMap = mutableMapOf("X-API-Key" to apiKey)
        // The check is an exact, case-sensitive match on "POST".
        if (bbcHttpRequest.method == "POST")
            headerMap["Content-Type"] = "application/json"

        return BBCHttpRequestBuilder.fromRequest(bbcHttpRequest)
                .withHeaders(headerMap)
                .build()
    }
}
