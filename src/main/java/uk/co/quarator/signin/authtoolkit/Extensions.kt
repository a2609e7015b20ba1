package uk.co.quarator.signin.authtoolkit

import uk.co.quarator.iDAuth.AuthUser
import uk.co.quarator.model.User

/**
 * Only the display name and postcode area are carried over.
 */
internal fun AuthUser.toUser() = User(this.displayName(), this.postcodeArea())
