/*
 * Supplies EchoTrackingService instances built from one Echo client and an optional default
 * producer, so an aggregate tracking service can make its Echo sink through the core factory
 * interface.
 */
package uk.co.quarator.analytics.echo

import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.core.TrackingServiceFactory
import uk.co.quarator.echo.enumerations.Producer
import uk.co.quarator.echo.interfaces.Echo

class EchoTrackingServiceFactory(private val echo: Echo,
                                 private val producer: Producer?) : TrackingServiceFactory {
    /**
     * Every instance shares the same Echo and default producer.
     */
    override fun newInstance(): TrackingService = EchoTrackingService(echo, producer)
}
