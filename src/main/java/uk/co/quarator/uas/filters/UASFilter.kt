package uk.co.quarator.uas.filters

/**
 * One query parameter that narrows a UAS fetch.
 */
interface UASFilter {
    val key: String
    val value: String
}
