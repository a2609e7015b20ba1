package uk.co.quarator.chrysalis.core.sharedpreferences.mapper

/**
 * The discovery feed endpoints a developer can choose between; live is used everywhere else.
 */
sealed class DiscoveryApiPreference(val key: String, val url: String) {
    object FablLive : DiscoveryApiPreference(
        "live",
        "http://localhost:8080/fd/abl?clientName=Chrysalis&clientVersion=pre-3&type=index"
    )

    object FablTest : DiscoveryApiPreference(
        "test",
        "http://localhost:8080/fd/preview/abl?clientName=Chrysalis&clientVersion=pre-3&type=index"
    )

    companion object {
        /** An unknown or missing stored key is the live endpoint. */
        fun fromKey(key: String?): DiscoveryApiPreference = if (key == FablTest.key) FablTest else FablLive
    }
}
