package uk.co.quarator.smpan.useragent

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Collects the product tokens of the player's User-Agent header, in the order they are added
 * (the app's first, then the library's and the decoder's).
 */
class UserAgentStringBuilder {
    private val tokens = CopyOnWriteArrayList<ProductUserAgentToken>()

    fun addUserAgentProvider(token: ProductUserAgentToken) {
        tokens.add(token)
    }

    /**
     * The tokens separated by spaces, e.g. "news/7.0 smpAndroid/47.0.0".
     */
    fun build(): String = tokens.joinToString(" ")
}
