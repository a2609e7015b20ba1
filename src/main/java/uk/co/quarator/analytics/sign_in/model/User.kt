/*
 * Plain value holder for a user; only the hashed user id may be null.
 */
package uk.co.quarator.analytics.sign_in.model

data class User(
    val displayName: String,
    val postAreaCode: String,
    val hashedUserId: String?
)
