package uk.co.quarator.rubik.plugin.cell.contentcard.util

import android.content.Context
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.rubiktime.LastUpdated

/**
 * Last-updated texts of the cards shown in [context]'s screen, relative to the device's clock
 * ("5m ago") and as dates beyond a week.
 */
class LastUpdatedFromContext(
    context: Context,
    private val currentTime: CurrentTime = CurrentTime.System
) : SuppliesLastUpdated {
    override fun lastUpdated(lastUpdated: LastUpdated): String? = lastUpdated.toTimestamp(currentTime)
}
