/*
 * Bundles a notification's id, optional title and message, and PendingIntent into one Parcelable
 * value.
 */
package uk.co.quarator.localnotifications

import android.app.PendingIntent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationConfig(val id: Int, val title: String?, val message: String?, val pendingIntent: PendingIntent?) : Parcelable
