/*
 * Converts an AuthUser into the signed-in BBCUser that Echo takes, alongside a shared signed-out
 * value.
 */
@file:JvmName("AuthToolkitEchoKt")

package uk.co.quarator.authtoolkitecho

import uk.co.quarator.echo.BBCUser
import uk.co.quarator.iDAuth.AuthUser
import java.util.Date

internal val anonymousUser = BBCUser(false, null, null, null, null)

/**
 * refreshTokenTimestamp becomes a Date read as milliseconds since the epoch.
 */
internal fun toBbcUser(authUser: AuthUser): BBCUser = BBCUser(
    true,
    authUser.hashedUserId,
    authUser.token.tokenValue,
    authUser.identityToken.tokenValue,
    Date(authUser.refreshTokenTimestamp)
)
