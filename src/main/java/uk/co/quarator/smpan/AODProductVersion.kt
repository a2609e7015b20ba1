/*
 * Wraps a product version string in an inline type that prints as the bare version.
 */
package uk.co.quarator.smpan

@JvmInline
value class AODProductVersion(private val version: String) {
    override fun toString() = version
}
