package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

/**
 * A rule between items; it carries nothing.
 */
@Keep
object Divider : ContentItem
