/*
 * Text content card keeping styled text, a separate plain-string form and a flag marking it
 * emphasised.
 */
package uk.co.quarator.chrysalis.content.overview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.chrysalis.content.span.Text

@Parcelize
data class OverviewTextCard(
    val text: Text,
    val textAsString: String,
    val isEmphasised: Boolean
) : Content, Parcelable
