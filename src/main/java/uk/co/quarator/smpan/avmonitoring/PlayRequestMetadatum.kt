package uk.co.quarator.smpan.avmonitoring

/**
 * One component of the player and its version, reported with each play request.
 */
data class PlayRequestMetadatum(val name: String, val version: String)
