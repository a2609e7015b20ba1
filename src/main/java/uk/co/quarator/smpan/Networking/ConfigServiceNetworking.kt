package uk.co.quarator.smpan.Networking

import java.net.URL

interface ConfigServiceNetworking {
    /**
     * A GET of url with the given request headers (none when null).
     */
    fun get(url: URL, headers: Map<String, String>?): ConfigServiceNetworkingResult
}
