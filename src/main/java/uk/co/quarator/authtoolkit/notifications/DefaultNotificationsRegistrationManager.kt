/*
 * Registers this device for notifications only when the signed-in user is an account, and
 * unregisters it. register checks the user type, then compares the details saved under one store
 * key with the current details, and sends a POST only when they differ. A successful POST saves
 * the details, so a repeat call with the same details reports ALREADY_REGISTERED without a
 * request. unregister sends a DELETE and waits for its result, and it removes the saved details
 * only on a 202 response.
 */
package uk.co.quarator.authtoolkit.notifications

import uk.co.quarator.authtoolkit.EventConsumerProvider
import uk.co.quarator.authtoolkit.UserTypeProvider
import uk.co.quarator.authtoolkit.enums.UserType
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

class DefaultNotificationsRegistrationManager(
    private val registrationDetails: NotificationsRegistrationDetails,
    private val requestFactory: NotificationsRegistrationRequestFactory,
    private val httpClient: BBCHttpClient,
    private val eventConsumerProvider: EventConsumerProvider,
    private val userTypeProvider: UserTypeProvider,
    private val simpleStore: SimpleStore
) : NotificationsRegistrationManager {

    private fun sendRegistrationRequest(callback: NotificationRegistrationCallback) {
        // The saved value is compared with != (equals), so any differing field counts as a change
        // and triggers a new POST.
        val persistedDetails = simpleStore.retrieveObjectForClass("NOTIFICATIONS_REGISTRATION_DETAILS", NotificationsRegistrationDetails::class.java)
        if (persistedDetails != registrationDetails) {
            val request = requestFactory.createPostRequest()
            httpClient.sendRequest(
                request,
                { _ ->
                    onRegistrationSuccess(callback)
                },
                { _ ->
                    onRegistrationFailure(callback)
                }
            )
        } else {
            callback.failure(NotificationsRegistrationFailureReason.ALREADY_REGISTERED)
        }
    }

    private fun onRegistrationSuccess(callback: NotificationRegistrationCallback) {
        eventConsumerProvider.getEventConsumer()?.userActionEvent("ppn", "registration-success")
        // Saving only after a successful POST is what lets the next register skip the request. The
        // key must stay the same as the one read in sendRegistrationRequest and deleted in
        // unregister.
        simpleStore.storeObject("NOTIFICATIONS_REGISTRATION_DETAILS", registrationDetails)
        callback.success()
    }

    private fun onRegistrationFailure(callback: NotificationRegistrationCallback) {
        // The store is left untouched, so the next register sends the POST again.
        eventConsumerProvider.getEventConsumer()?.userActionEvent("ppn", "registration-failure")
        callback.failure(NotificationsRegistrationFailureReason.UNKNOWN)
    }

    override fun register(notificationRegistrationCallback: NotificationRegistrationCallback) {
        // The when covers both enum values and null. A null user type is reported as SIGNED_OUT
        // and sends no request.
        when (userTypeProvider.userType) {
            UserType.ACCOUNT -> {
                sendRegistrationRequest(notificationRegistrationCallback)
            }
            UserType.PROFILE -> {
                notificationRegistrationCallback.failure(NotificationsRegistrationFailureReason.PROFILE_ACTIVE)
            }
            null -> {
                notificationRegistrationCallback.failure(NotificationsRegistrationFailureReason.SIGNED_OUT)
            }
        }
    }

    override fun unregister(): Boolean {
        val request = requestFactory.createDeleteRequest()
        val result = httpClient.makeRequest(request)
        val success =
            result != null && result.response != null && result.response.responseCode == ResponseCode.ACCEPTED.value
        if (success) {
            simpleStore.deleteEntry("NOTIFICATIONS_REGISTRATION_DETAILS")
        }
        return success
    }
}
