/*
 * Describes the known third-party clients, deriving a privacy URL and a lowercase stats page name
 * from each one's fields.
 */
package uk.co.quarator.authtoolkit.accountlinking

sealed class ThirdPartyClient(
    var clientId: String,
    val clientName: String,
    val privacyPolicy: String
) {
    val privacyPolicyUrl = "https://www.$privacyPolicy"
    val statsPageNameIdentifier = clientName.lowercase()

    object Sonos : ThirdPartyClient("sonos", "Sonos", "sonos.com")
    object AmazonAlexa : ThirdPartyClient("amazonAlexa", "Alexa", "amazon.co.uk")
    class Unknown(clientId: String) : ThirdPartyClient(clientId, "", "")
}
