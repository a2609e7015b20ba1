/*
 * Request settings; all three default to null or false.
 */
package uk.co.quarator.chrysalis.abl.model

data class RequestOptions(val selectedId: String? = null, val fetchImagesOnly: Boolean = false, val isCompactMode: Boolean = false)
