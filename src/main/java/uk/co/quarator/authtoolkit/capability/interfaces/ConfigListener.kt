package uk.co.quarator.authtoolkit.capability.interfaces

/**
 * Told the Custom Tab allow list and fallback package each time the remote config reports them.
 */
interface ConfigListener {
    fun allowListUpdated(allowList: List<String>, fallback: String)
}
