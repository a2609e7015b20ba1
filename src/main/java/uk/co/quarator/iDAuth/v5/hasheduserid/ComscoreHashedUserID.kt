package uk.co.quarator.iDAuth.v5.hasheduserid

/**
 * The user's analytics pseudonym; null when the user has not enabled personalisation.
 */
data class ComscoreHashedUserID(val value: String?)
