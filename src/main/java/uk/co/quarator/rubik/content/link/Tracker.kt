package uk.co.quarator.rubik.content.link

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A tracking system's name (e.g. "ati_v2") and the labels to send to it.
 */
@Parcelize
data class Tracker(
    val type: String,
    val payloads: Map<String, String>
) : Parcelable
