/*
 * Headline content card holding styled text, an optional topic and an optional read time in
 * minutes.
 */
package uk.co.quarator.chrysalis.content.overview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.chrysalis.content.span.Text

@Parcelize
data class OverviewHeadlineCard(
    val text: Text,
    val topic: Topic?,
    val readTimeMinutes: Long?
) : Content, Parcelable
