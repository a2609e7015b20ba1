/*
 * Outcomes of the Custom Tab check: capable, or why not.
 */
package uk.co.quarator.authtoolkit.capability

enum class CustomTabCapabilityStatus {
    CAPABLE,
    NOT_CAPABLE_OLD_OS,
    NOT_CAPABLE_NO_CUSTOM_TAB,
    NOT_CAPABLE_UNSUPPORTED_CUSTOM_TAB,
    NOT_CAPABLE_APP_LINKS_UNVERIFIED
}
