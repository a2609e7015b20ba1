package uk.co.quarator.analytics.echo

/**
 * A user action as Echo sends it.
 */
data class EchoUserAction(
    val actionType: String,
    val actionName: String,
    val labels: Map<String, String>
)
