package uk.co.quarator.analytics.echo

import uk.co.quarator.echo.BBCUser
import uk.co.quarator.echo.interfaces.Echo

/**
 * Makes the app's Echo client for a user.
 */
interface EchoCreator {
    fun create(bbcUser: BBCUser = BBCUser()): Echo
}
