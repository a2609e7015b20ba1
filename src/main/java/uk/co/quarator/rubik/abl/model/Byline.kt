/*
 * A credit with a required name; every other field defaults to null.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class Byline(
    val name: String,
    val image: Image? = null,
    val purpose: String? = null,
    val external: Boolean? = null,
    val link: Link? = null
)
