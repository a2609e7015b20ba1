package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections

/**
 * Builds the directions when asked; null means no navigation.
 */
fun interface NavDirectionsProvider {
    fun provide(): NavDirections?
}
