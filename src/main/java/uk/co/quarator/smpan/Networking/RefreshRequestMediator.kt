package uk.co.quarator.smpan.Networking

import java.net.URL

interface RefreshRequestMediator {
    /**
     * Returns the config body for the version, or null when none could be had.
     */
    fun refreshWith(url: URL, version: String): String?
}
