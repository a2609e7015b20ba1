/*
 * An immutable user record in which only hashedUserId may be null.
 */
package uk.co.quarator.model

data class User(val displayName: String, val postAreaCode: String, val hashedUserId: String?)
