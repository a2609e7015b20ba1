/*
 * A content item made of header text and an optional link.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class SectionHeader(
    val text: String,
    val link: Link? = null
) : ContentItem
