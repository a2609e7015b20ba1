package uk.co.quarator.authtoolkit

import uk.co.quarator.echo.BBCUser
import uk.co.quarator.echo.interfaces.Echo

/**
 * Made by the app: builds its Echo client for the given user, or null when it has none.
 */
interface EchoFactory {
    fun createEchoClient(user: BBCUser): Echo?
}
