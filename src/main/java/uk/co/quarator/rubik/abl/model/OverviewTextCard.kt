/*
 * A content item pairing required text with an optional link.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class OverviewTextCard(
    val text: String,
    val link: Link? = null
) : ContentItem
