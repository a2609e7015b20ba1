/*
 * Subscribes the current user to a notification tag group, or unsubscribes them, over HTTP, and
 * exposes the callback-based client as suspend functions. Each public method checks the user type
 * first. Signed-out and profile users fail at once with a coded exception and nothing is sent. For
 * an account user, a POST or DELETE goes through the authenticated client, and the callback
 * classes resume the suspended caller with a Result.
 */
package uk.co.quarator.authtoolkit.notifications

import java.net.URLEncoder
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.json.JSONObject

import uk.co.quarator.authtoolkit.enums.UserType
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.request.BBCHttpRequest
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder

class DefaultNotificationTagsSubscriptionManager(
    authenticatedHttpClient : BBCHttpClient,
    private val userType: UserType?
) : NotificationTagsSubscriptionManager {

    private val httpClient : BBCHttpClient

    init {
        httpClient = authenticatedHttpClient
    }

    /**
     * Builds a DELETE to the tag URL with product, type and tagGroup appended as query parameters;
     * the URL must not already carry a query string, since a '?' is always added.
     */
    private fun buildDeleteRequest(notificationsTagDetails: NotificationsTagDetails): BBCHttpRequest<ByteArray> {

        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"

        return BBCHttpRequestBuilder
            .to(notificationsTagDetails.url
                    + "?product=${encodeQueryValue(notificationsTagDetails.product)}" +
                    "&type=${encodeQueryValue(notificationsTagDetails.type)}" +
                    "&tagGroup=${encodeQueryValue(notificationsTagDetails.tagGroup)}")
            .withHeaders(headers)
            .withMethod("DELETE")
            .build()
    }

    /**
     * Applies toString and then UTF-8 form encoding, so a null value becomes the text "null" and a
     * tag group of "news & sport" becomes "news+%26+sport".
     */
    private fun encodeQueryValue(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

    /**
     * Builds a POST whose JSON body has the same three keys that the DELETE puts in its query;
     * org.json drops any key whose value is null.
     */
    private fun buildPostRequest(notificationsTagDetails: NotificationsTagDetails): BBCHttpRequest<ByteArray> {

        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"

        val body = JSONObject().apply {
            put("product", notificationsTagDetails.product)
            put("type", notificationsTagDetails.type)
            put("tagGroup", notificationsTagDetails.tagGroup)
        }

        return BBCHttpRequestBuilder
            .to(notificationsTagDetails.url)
            .withHeaders(headers)
            .withMethod("POST")
            .withPostBody(body.toString())
            .build()
    }

    override suspend fun subscribeToNotificationTags(notificationsTagDetails: NotificationsTagDetails) : Result<Boolean> {
        // The caller stays suspended until one branch or callback resumes the continuation;
        // resuming it a second time throws, so each path must resume it exactly once.
        return suspendCoroutine { continuation ->
            when (userType) {
                null -> continuation.resume(Result.failure(Exception("SIGNED_OUT"))) //Cannot subscribe to notifications when the user is in signed out mode
                UserType.PROFILE -> continuation.resume(Result.failure(Exception("PROFILE_ACTIVE")))
                // Only an account user reaches the network, and even then the success callback
                // reports failure unless the response code matches ResponseCode.ACCEPTED.
                UserType.ACCOUNT -> {
                    val postRequest: BBCHttpRequest<ByteArray> = buildPostRequest(notificationsTagDetails)
                    httpClient.sendRequest(
                        postRequest,
                        SubscribeSuccessCallback(continuation),
                        SubscribeErrorCallback(continuation)
                    )
                }
            }
        }
    }

    override suspend fun unsubscribeFromNotificationTags(notificationsTagDetails: NotificationsTagDetails) : Result<Boolean> {
        // Uses the same user-type gate as subscribing, but sends the DELETE request and hands the
        // result to the unsubscribe callbacks.
        return suspendCoroutine { continuation ->
            when (userType) {
                null -> continuation.resume(Result.failure(Exception("SIGNED_OUT")))//Cannot unsubscribe from notifications when the user is in signed out mode
                UserType.PROFILE -> continuation.resume(Result.failure(Exception("PROFILE_ACTIVE")))
                UserType.ACCOUNT -> {
                    val deleteRequest: BBCHttpRequest<ByteArray> = buildDeleteRequest(notificationsTagDetails)
                    httpClient.sendRequest(
                        deleteRequest,
                        UnsubscribeSuccessCallback(continuation),
                        UnsubscribeErrorCallback(continuation)
                    )
                }
            }
        }
    }

}
