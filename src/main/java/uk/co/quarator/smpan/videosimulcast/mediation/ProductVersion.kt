/*
 * Gives the product version string its own type, distinct from ProductName.
 */
package uk.co.quarator.smpan.videosimulcast.mediation

@JvmInline
value class ProductVersion(val version: String)
