/*
 * Picks one Echo client at construction: the auth toolkit wrapper is asked for a user-aware client
 * built through echoCreator, with the user-less echoCreator.create() as the fallback.
 */
package uk.co.quarator.signin.authtoolkit

import uk.co.quarator.authtoolkit.EchoFactory
import uk.co.quarator.echo.BBCUser
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.news.echo.EchoCreator

class AuthToolkitEchoProvider @JvmOverloads constructor(
        authToolkitWrapper: AuthToolkitWrapper,
        echoCreator: EchoCreator
) {

    constructor(echoCreator: EchoCreator) : this(RealAuthToolkit(), echoCreator)

    private class WrappingEchoFactory(private val echoCreator: EchoCreator) : EchoFactory {
        override fun createEchoClient(user: BBCUser): Echo {
            return echoCreator.create(user)
        }

    }


    /**
     * A null client from RealAuthToolkit surfaces here as a RuntimeException and also takes the
     * fallback; other exception types propagate out of the constructor.
     */
    val echo = try {
        authToolkitWrapper.createEchoClient(WrappingEchoFactory(echoCreator))
    }catch (e: RuntimeException){
        echoCreator.create()
    }
}
