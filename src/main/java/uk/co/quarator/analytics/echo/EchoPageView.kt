package uk.co.quarator.analytics.echo

/**
 * A page view as Echo sends it: the counter name and the labels taken from an ATI payload.
 */
data class EchoPageView(
    val counterName: String,
    val section: String?,
    val contentId: String?,
    val contentType: String?,
    val pageTitle: String?,
    val producer: String?,
    val personalisation: String?,
    val nationsProducer: String?
)
