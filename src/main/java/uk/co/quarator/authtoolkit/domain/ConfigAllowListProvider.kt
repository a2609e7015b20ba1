/*
 * Stores the allow list and fallback package passed to allowListUpdated and returns them on
 * request. Until the first update arrives, it returns an empty list and an empty string.
 */
package uk.co.quarator.authtoolkit.domain

import uk.co.quarator.authtoolkit.capability.interfaces.ConfigListener
import uk.co.quarator.authtoolkit.capability.interfaces.CustomTabAllowListProvider

class ConfigAllowListProvider : CustomTabAllowListProvider, ConfigListener {
    private var allowList: List<String>? = null
    private var fallBackPackage: String? = null


    override fun allowListUpdated(allowList: List<String>, fallback: String) {
        this.allowList = allowList
        this.fallBackPackage = fallback
    }

    override fun getAllowList(): List<String> {
        return allowList ?: emptyList()
    }

    override fun getFallBackPackage(): String {
        return fallBackPackage ?: ""
    }
}
