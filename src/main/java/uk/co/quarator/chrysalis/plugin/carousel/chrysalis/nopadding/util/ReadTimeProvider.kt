/*
 * Turns a minute count into a read-time label by resolving the headline_read_time string resource
 * with the minutes as its argument.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.util

import javax.inject.Inject
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.rubik.plugin.ui.StringResolver

internal class ReadTimeProvider @Inject constructor(private val stringResolver: StringResolver) {

    fun buildReadTimeString(minutes: Int): String =
        stringResolver.resolve(R.string.headline_read_time, minutes)
}
