/*
 * Wraps a product name string, and toString returns it unchanged.
 */
package uk.co.quarator.smpan

@JvmInline
value class ProductName(private val value: String) {
    override fun toString() = value
}
