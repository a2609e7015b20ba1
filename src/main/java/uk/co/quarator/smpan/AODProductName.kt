/*
 * Wraps a product name string in an inline type that prints as the bare name.
 */
package uk.co.quarator.smpan

@JvmInline
value class AODProductName(private val name: String) {
    override fun toString() = name
}
