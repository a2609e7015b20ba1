/*
 * Topic label text with an optional Link.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class Topic(
    val text: String,
    val link: Link? = null
)
