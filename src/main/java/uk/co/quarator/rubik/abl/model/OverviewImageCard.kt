/*
 * A content item pairing a required image with an optional link.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class OverviewImageCard(
    val image: Image,
    val link: Link? = null
) : ContentItem
