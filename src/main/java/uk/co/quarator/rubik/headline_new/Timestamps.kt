/*
 * Value holder for the two formatted publication strings; either may be null.
 */
package uk.co.quarator.rubik.headline_new

data class Timestamps(val firstPublished: String?, val lastPublished: String?)
