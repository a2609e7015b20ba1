package uk.co.quarator.chrysalis.discovery.ui

import android.view.View
import androidx.annotation.StringRes

/**
 * Gives this view the text of [resId] as what screen readers speak for it, in place of what it
 * draws (a logo has no text of its own).
 */
internal fun View.formatSpeech(@StringRes resId: Int) {
    contentDescription = context.getString(resId)
}
