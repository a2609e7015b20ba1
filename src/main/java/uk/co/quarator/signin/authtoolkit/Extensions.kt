package uk.co.quarator.signin.authtoolkit

import uk.co.quarator.iDAuth.AuthUser
import uk.co.quarator.model.User

/**
 * The display name, postcode area and hashed user id are carried over.
 */
internal fun AuthUser.toUser() = User(this.displayName(), this.postcodeArea(), this.hashedUserId)
