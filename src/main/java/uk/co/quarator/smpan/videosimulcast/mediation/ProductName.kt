/*
 * Gives the product name string its own type, distinct from ProductVersion.
 */
package uk.co.quarator.smpan.videosimulcast.mediation

@JvmInline
value class ProductName(val name: String)
