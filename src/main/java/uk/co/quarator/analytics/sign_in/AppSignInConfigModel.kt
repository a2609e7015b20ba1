/*
 * Holds the API key, product and URL used for push registration.
 */
package uk.co.quarator.analytics.sign_in

data class AppSignInConfigModel(
        val apiKey: String,
        val product: String,
        val url: String
)
