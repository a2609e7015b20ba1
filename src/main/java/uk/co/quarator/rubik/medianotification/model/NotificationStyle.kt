package uk.co.quarator.rubik.medianotification.model

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * The notification's small icon and accent colour.
 */
@Parcelize
data class NotificationStyle(
    @DrawableRes val icon: Int,
    @ColorRes val accentColour: Int = android.R.color.black
) : Parcelable
