/*
 * Formats a millisecond timestamp as a short age label measured against the system clock, then
 * expands such a label into full words for content descriptions.
 */
package uk.co.quarator.chrysalis.abl.mapping.collections

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Clock

class DateParser {

    @Suppress("MagicNumber")
    fun getDateInLastUpdatedString(timestampMsec: Long): String {
        // Counts whole seconds by truncating division; a timestamp more than a second in the
        // future gives a negative value and falls through to the dated form with a year.
        val timeDiffSec = (Clock.System.now().toEpochMilliseconds() - timestampMsec) / 1000

        // Under 60 s gives "Now", under an hour gives minutes, under a day hours, under 14 days
        // days, under 365 days day and month, and anything later adds the year. For example, 150 s
        // gives "2m" and 5400 s gives "1h".
        return if (timeDiffSec in 0..59) {
            "Now"
        } else if (timeDiffSec in 60..3599) {
            "${timeDiffSec / 60}m"
        } else if (timeDiffSec in 3600..86399) {
            "${timeDiffSec / 3600}h"
        } else if (timeDiffSec in 86400..1209599) {
            "${timeDiffSec / 86400}d"
        } else if (timeDiffSec in 1209600..31535999) {
            val df = SimpleDateFormat("d MMM", Locale.UK)
            df.format(Date(timestampMsec))
        } else {
            val df = SimpleDateFormat("d MMM yyyy", Locale.UK)
            df.format(Date(timestampMsec))
        }
    }

    /**
     * The singular regexes must run before the plain letter replacements, or "1m" would become "1
     * Minutes ago". No expansion word or month abbreviation contains a lowercase m, h or d, so
     * later steps leave earlier output alone. May has no entry because its short form is already
     * the full name.
     */
    fun getDateContentDescription(dateText: String) =
        dateText
            .replace(Regex("^1m$"), "1 Minute ago")
            .replace("m", " Minutes ago")
            .replace(Regex("^1h$"), "1 Hour ago")
            .replace("h", " Hours ago")
            .replace(Regex("^1d$"), "1 Day ago")
            .replace("d", " Days ago")
            .replace("Jan", "January")
            .replace("Feb", "February")
            .replace("Mar", "March")
            .replace("Apr", "April")
            .replace("Jun", "June")
            .replace("Jul", "July")
            .replace("Aug", "August")
            .replace("Sep", "September")
            .replace("Oct", "October")
            .replace("Nov", "November")
            .replace("Dec", "December")
}
