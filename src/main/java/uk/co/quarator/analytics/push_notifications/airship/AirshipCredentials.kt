/*
 * Holds the Airship app key and secret pairs for production and development, passed to push setup
 * as provider credentials.
 */
package uk.co.quarator.analytics.push_notifications.airship

import uk.co.quarator.analytics.push_notifications.PushProvider

data class AirshipCredentials(
        val productionAppKey: String,
        val productionAppSecret: String,
        val developmentAppKey: String,
        val developmentAppSecret: String
        ): PushProvider.CredentialsProvider.Credentials
