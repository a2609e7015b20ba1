/*
 * Wraps a product version string, and toString returns it unchanged.
 */
package uk.co.quarator.smpan

@JvmInline
value class ProductVersion(private val value: String) {
    override fun toString() = value
}
