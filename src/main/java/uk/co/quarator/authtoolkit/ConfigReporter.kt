/*
 * Sends allow-list updates to listeners in the order they were added. A listener added twice is
 * called twice, and a listener added late misses earlier reports.
 */
package uk.co.quarator.authtoolkit

import uk.co.quarator.authtoolkit.capability.interfaces.ConfigListener

class ConfigReporter {

    private val listeners: MutableList<ConfigListener> = mutableListOf()

    fun addListener(listener: ConfigListener) {
        listeners.add(listener)
    }

    fun report(allowList: List<String>, fallBackList: String) {
        listeners.forEach { it.allowListUpdated(allowList, fallBackList) }
    }
}
