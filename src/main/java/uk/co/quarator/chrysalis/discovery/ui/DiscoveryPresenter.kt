/*
 * On each start call, builds the discovery feed URL and passes it to the given view to navigate
 * to.
 */
package uk.co.quarator.chrysalis.discovery.ui

import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryUrlBuilder
import javax.inject.Inject

class DiscoveryPresenter @Inject constructor(private val urlBuilder: DiscoveryUrlBuilder) {

    fun start(view: DiscoveryView) {
        view.navigateToDiscoveryFeed(urlBuilder.build())
    }
}
