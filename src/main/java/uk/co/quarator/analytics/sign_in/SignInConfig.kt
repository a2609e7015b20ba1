package uk.co.quarator.analytics.sign_in

/**
 * What the app's config says about sign-in: the identity client's settings and, for push
 * registration with the toolkit, the notifications service's key, product and address.
 */
data class SignInConfig(
    val redirectUrl: String,
    val clientId: String,
    val userOrigin: String,
    val flagpoleUrl: String,
    val context: String,
    val apiKey: String,
    val product: String,
    val url: String
)
