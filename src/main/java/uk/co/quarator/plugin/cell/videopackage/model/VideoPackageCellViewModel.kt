/*
 * Holds a video package cell's layout, image holders, last-updated time and optional card intent,
 * compared by value as a data class.
 */
package uk.co.quarator.plugin.cell.videopackage.model

import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.rubiktime.LastUpdated

data class VideoPackageCellViewModel<Intent>(
    val layout: Int,
    val imageHolders: List<ImageHolder>,
    val lastUpdated: LastUpdated,
    val cardIntent: Intent?
) : CellViewModel()
