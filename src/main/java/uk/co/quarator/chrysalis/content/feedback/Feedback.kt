/*
 * A Parcelable Content item that wraps a single Link, so it can be passed in a Parcel or Bundle.
 */
package uk.co.quarator.chrysalis.content.feedback

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.Link

@Parcelize
data class Feedback(val link: Link) : Content
