/*
 * Holds an image URL plus display options, where a null aspectRatio means none is given.
 */
package uk.co.quarator.cubit.adapter

data class Image(
    val url: String,
    val expectsWidth: Boolean = false,
    val aspectRatio: Float? = null,
    val circular: Boolean = false
)
