/*
 * Model holding an image URL for Glide thumbnail loads.
 */
package uk.co.quarator.rubik.imageloader.model

data class Thumbnail(var url: String)
