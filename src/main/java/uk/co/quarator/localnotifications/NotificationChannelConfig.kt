/*
 * Parcelable channel id and optional name; the receiver uses default constants when this config is
 * absent.
 */
package uk.co.quarator.localnotifications

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class NotificationChannelConfig(
    val id: String,
    val name: String?
) : Parcelable
