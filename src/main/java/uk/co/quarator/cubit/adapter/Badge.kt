package uk.co.quarator.cubit.adapter

import android.view.View

/**
 * The badge shown over a card or an image: its visibility (a [View] visibility) and its text.
 * The default badge is hidden and has no text.
 */
data class Badge(
    val visibility: Int = View.GONE,
    val text: String? = null
)
