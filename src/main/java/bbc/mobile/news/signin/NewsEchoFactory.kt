/*
 * Supplies the auth toolkit with the EchoClient held by CommonManager's analytics manager, after
 * setting the given BBCUser on it, instead of building a separate client.
 */
package bbc.mobile.news.signin

import bbc.mobile.news.v3.common.CommonManager

import uk.co.quarator.authtoolkit.EchoFactory
import uk.co.quarator.echo.BBCUser
import uk.co.quarator.echo.EchoClient
import uk.co.quarator.echo.interfaces.Echo

class NewsEchoFactory : EchoFactory {
    override fun createEchoClient(user: BBCUser): Echo {
        val manager = CommonManager.get()
        val analyticsManager = manager.analyticsManager
        val echoClient: EchoClient = analyticsManager.echoClient
        echoClient.setBBCUser(user)

        return echoClient
    }
}
