package uk.co.quarator.rubik.contentcard

import android.content.Context
import uk.co.quarator.rubik.plugin.cell.contentcard.R

/**
 * Spoken forms of what a card shows in short form.
 */
class AccessibilityHelper(private val context: Context) {

    /**
     * A short relative timestamp ("5m ago", "2h ago") read with its units spelled out ("5 minutes
     * ago"); any other text is returned as it is.
     */
    fun getTimestampDescription(timestamp: String): String =
        SHORT_UNIT.replace(timestamp) { match ->
            val count = match.groupValues[1].toInt()
            val plural = if (match.groupValues[2] == "m") R.plurals.accessibility_minutes else R.plurals.accessibility_hours
            context.resources.getQuantityString(plural, count, count)
        }

    private companion object {
        val SHORT_UNIT = Regex("\\b(\\d+)([mh])\\b")
    }
}
