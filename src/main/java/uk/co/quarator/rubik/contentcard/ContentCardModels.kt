package uk.co.quarator.rubik.contentcard

import android.view.View

/**
 * A card's badge: its visibility (View.VISIBLE, INVISIBLE or GONE) and its text. The default is a
 * hidden badge without text.
 */
data class ContentCardBadge(
    val visibility: Int = View.GONE,
    val text: String? = null
)

/**
 * A card's picture: its url (which may hold a width token for the sizing method) and its aspect
 * ratio, when known.
 */
data class Image(
    val url: String,
    val aspectRatio: Float? = null
)
