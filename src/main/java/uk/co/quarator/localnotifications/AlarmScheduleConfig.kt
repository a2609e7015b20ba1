/*
 * Parcelable hour and minute that the receiver reads to schedule the next firing.
 */
package uk.co.quarator.localnotifications

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class AlarmScheduleConfig(
    val hour: Int,
    val minute: Int,
) : Parcelable
