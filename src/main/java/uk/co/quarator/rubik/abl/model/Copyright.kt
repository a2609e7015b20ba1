/*
 * A content item that carries only a lastUpdated value, held as a Long.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class Copyright(val lastUpdated: Long) : ContentItem
