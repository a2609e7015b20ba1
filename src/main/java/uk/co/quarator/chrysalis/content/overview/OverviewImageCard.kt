/*
 * Content card holding a single image, made Parcelable through the generated @Parcelize
 * implementation.
 */
package uk.co.quarator.chrysalis.content.overview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Image

@Parcelize
data class OverviewImageCard(
    val image: Image
) : Content, Parcelable
