/*
 * Holds what one video package card shows: its layout resource, the images it cycles through, a
 * last-updated value and an optional click event.
 */
package uk.co.quarator.rubik.videopackage

import androidx.annotation.LayoutRes
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.LastUpdated

data class VideoPackageCellViewModel(
    @LayoutRes val layout: Int,
    val imageHolders: List<ImageHolder>,
    val lastUpdated: LastUpdated,
    val cardIntent: PluginItemEvent.ItemClickEvent?
) : CellViewModel()
