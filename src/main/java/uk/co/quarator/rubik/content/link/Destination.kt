package uk.co.quarator.rubik.content.link

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.presentation.Presentation

/**
 * The uri of the linked content and how it is to be shown.
 */
@Parcelize
data class Destination(
    val uri: String,
    val presentation: Presentation
) : Parcelable
