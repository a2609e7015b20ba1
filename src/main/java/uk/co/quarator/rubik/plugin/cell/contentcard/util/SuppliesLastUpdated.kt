package uk.co.quarator.rubik.plugin.cell.contentcard.util

import uk.co.quarator.rubik.rubiktime.LastUpdated

/**
 * Gives the text shown for when a card's content was last updated; null when it shows none.
 */
interface SuppliesLastUpdated {
    fun lastUpdated(lastUpdated: LastUpdated): String?
}
