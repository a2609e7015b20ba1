package uk.co.quarator.rubik.videopackage

import uk.co.quarator.rubik.rubiktime.LastUpdated

/**
 * What VideoPackageCellPresenter draws a video package card with: its last update and the count
 * of its videos.
 */
interface VideoPackageCellView {
    fun setInfoText(lastUpdated: LastUpdated)
    fun setCountText(count: Int)
}
