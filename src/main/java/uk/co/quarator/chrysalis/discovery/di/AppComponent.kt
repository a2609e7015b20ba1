package uk.co.quarator.chrysalis.discovery.di

import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity

/**
 * What the bottom navigation activity needs from its graph, whichever experience built it: the
 * discovery graph (UK) or the top stories graph (other editions).
 */
interface AppComponent {
    fun inject(activity: DiscoveryActivity)
}
