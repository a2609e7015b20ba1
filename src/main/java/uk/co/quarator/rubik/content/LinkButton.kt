package uk.co.quarator.rubik.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.link.Link

/**
 * A button with its title and the link that a tap on it follows.
 */
@Parcelize
data class LinkButton(
    val title: String,
    val link: Link
) : Parcelable
