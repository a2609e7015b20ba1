/*
 * Builds one Echo client at construction. It prefers a client made through the auth toolkit
 * wrapper, which calls back into the EchoCreator through an adapter for the signed-in user. If the
 * toolkit throws a RuntimeException, a plain client from the EchoCreator is used instead.
 */
package uk.co.quarator.analytics.sign_in

import uk.co.quarator.analytics.echo.EchoCreator
import uk.co.quarator.authtoolkit.EchoFactory
import uk.co.quarator.echo.BBCUser
import uk.co.quarator.echo.interfaces.Echo

internal class AuthToolkitEchoProvider constructor(
        authToolkitWrapper: AuthToolkitWrapper,
        echoCreator: EchoCreator
) {

    private class EchoFactoryAdapter(private val echoCreator: EchoCreator) :
            EchoFactory {
        override fun createEchoClient(user: BBCUser): Echo {
            return echoCreator.create(user)
        }
    }

    val echo: Echo

    init {
        echo = try {
            authToolkitWrapper.createEchoClient(EchoFactoryAdapter(echoCreator))
        } catch (exception: RuntimeException) {
            echoCreator.create()
        }
    }

    /**
     * The secondary constructor supplies RealAuthToolkit as the wrapper.
     */
    constructor(echoCreator: EchoCreator) : this(RealAuthToolkit(), echoCreator)
}
