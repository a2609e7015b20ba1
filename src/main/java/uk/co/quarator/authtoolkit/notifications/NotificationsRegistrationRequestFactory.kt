/*
 * Builds the two requests to the registration URL from one config. The POST sends product, device
 * id, channel id and OS as a JSON body, and the DELETE sends the same four values as query
 * parameters. Both requests carry the API key in an APIKey header and a JSON content type.
 */
package uk.co.quarator.authtoolkit.notifications

import uk.co.quarator.httpclient.request.BBCHttpRequest
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder
import org.json.JSONObject

class NotificationsRegistrationRequestFactory(
    private val requestConfig: NotificationsRegistrationRequestConfig
) {

    fun createDeleteRequest(): BBCHttpRequest<ByteArray> {
        val headers = mutableMapOf<String, String>().apply {
            this["Content-Type"] = "application/json"
            this["APIKey"] = requestConfig.apiKey
        }
        val appId = requestConfig.product
        val deviceId = requestConfig.appDeviceId
        val channelId = requestConfig.channelId
        val os = requestConfig.deviceOS
        // The query parameter names match the POST body keys. The product parameter takes its
        // value from appId, which holds the config's product.
        return BBCHttpRequestBuilder
            .to("${requestConfig.url}?product=$appId&app_device_id=$deviceId&channel_id=$channelId&device_os=$os")
            .withHeaders(headers)
            .withMethod("DELETE")
            .build()
    }

    fun createPostRequest(): BBCHttpRequest<ByteArray> {
        // toString produces compact JSON with these four keys, which becomes the POST body.
        val postBody = JSONObject().apply {
            put("product", requestConfig.product)
            put("app_device_id", requestConfig.appDeviceId)
            put("channel_id", requestConfig.channelId)
            put("device_os", requestConfig.deviceOS)
        }
        val headers = mutableMapOf<String, String>().apply {
            this["Content-Type"] = "application/json"
            this["APIKey"] = requestConfig.apiKey
        }
        return BBCHttpRequestBuilder
            .to(requestConfig.url)
            .withHeaders(headers)
            .withMethod("POST")
            .withPostBody(postBody.toString())
            .build()
    }
}
