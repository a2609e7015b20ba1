package uk.co.quarator.chrysalis.core.remoteconfig.model

/**
 * The remote config values the Chrysalis screens read: web pages, the My News and search endpoints
 * and switches, and the daily briefing slates.
 */
data class AppConfig(
    val privacyUrl: String,
    val termsUrl: String,
    val contactUsUri: String,
    val storeUrl: String,
    val optimizelyEnabled: Boolean,
    val myNewsTopicsUrl: String,
    val myNewsTopicsSearchUrl: String,
    val myNewsTopicsSearchApiKey: String,
    val myNewsUasUrl: String,
    val myNewsUasApiKey: String,
    val myNewsMigrationEnabled: Boolean,
    val myNewsUasActivityEnabled: Boolean,
    val searchColdStateTopicsUrl: String,
    val dailyBriefing: DailyBriefing
) {
    data class DailyBriefing(
        val startSlateTitle: String,
        val startSlateSubtitle: String,
        val endSlateTitle: String,
        val endSlateSubtitle: String
    )
}
