package uk.co.quarator.smpan.useragent

/**
 * One product token of a User-Agent header: "name/version".
 */
class ProductUserAgentToken(private val name: String, private val version: String) {
    override fun toString(): String = "$name/$version"
}
