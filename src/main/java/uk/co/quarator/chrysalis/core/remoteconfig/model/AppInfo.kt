/*
 * An immutable value that groups app-level support links, identifiers and a key, with data-class
 * equality and copy().
 */
package uk.co.quarator.chrysalis.core.remoteconfig.model

data class AppInfo (
    val helpId: String,
    val contactEmail: String,
    val termsUrl: String,
    val privacyUrl: String,
    val licencesId: String,
    val storeUrl: String,
    val segmentationApiKey: String
)
