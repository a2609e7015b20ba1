package uk.co.quarator.news.push.urbanairship

import uk.co.quarator.news.push.PushProvider

/**
 * The app credentials for the Airship SDK.
 */
data class AirshipCredentials(
    val productionAppKey: String,
    val productionAppSecret: String,
    val developmentAppKey: String,
    val developmentAppSecret: String
) : PushProvider.CredentialsProvider.Credentials
