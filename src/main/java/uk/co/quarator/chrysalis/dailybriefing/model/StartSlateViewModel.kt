/*
 * Has the same shape as EndSlateViewModel: a Parcelable DailyBriefingModel with a title and a
 * subtitle.
 */
package uk.co.quarator.chrysalis.dailybriefing.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StartSlateViewModel(
    val title: String,
    val subtitle: String,
) : DailyBriefingModel, Parcelable
