/*
 * Builds a DefaultNotificationsRegistrationManager from a request config and shared services. The
 * request factory and the registration details both come from the same config. That way, the
 * details saved after a successful POST describe the device and channel that the POST sent.
 */
package uk.co.quarator.authtoolkit.notifications

import uk.co.quarator.authtoolkit.EventConsumerProvider
import uk.co.quarator.authtoolkit.UserTypeProvider
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

class NotificationsRegistrationManagerFactory(
    private val requestConfig: NotificationsRegistrationRequestConfig,
    private val httpClient: BBCHttpClient,
    private val eventConsumerProvider: EventConsumerProvider,
    private val userTypeProvider: UserTypeProvider,
    private val simpleStore: SimpleStore
) {
    fun create(): NotificationsRegistrationManager {
        val requestFactory = NotificationsRegistrationRequestFactory(requestConfig)
        // These details hold only true, the device id and the channel id, and they are compared
        // with the saved details before each POST. Changing product or OS in the config alone does
        // not change these values.
        val registrationDetails = NotificationsRegistrationDetails(
            true,
            requestConfig.appDeviceId,
            requestConfig.channelId
        )
        return DefaultNotificationsRegistrationManager(
            registrationDetails,
            requestFactory,
            httpClient,
            eventConsumerProvider,
            userTypeProvider,
            simpleStore
        )
    }
}
