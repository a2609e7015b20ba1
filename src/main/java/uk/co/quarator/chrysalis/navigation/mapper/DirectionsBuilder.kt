package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections

/**
 * Registers, for each kind of presentation, the block that turns a link into navigation
 * directions. A presentation with no block registered navigates nowhere.
 */
@DirectionsDSL
interface DirectionsBuilder {
    fun dailyBriefing(block: (url: String) -> NavDirections)
    fun gallery(block: (initialItemId: String) -> NavDirections)
    fun multipleRenderer(block: (itemUris: Array<String>, focusedItemIndex: Int, presentation: String, actionSheetName: String) -> NavDirections)
    fun singleRenderer(block: (url: String, canShare: Boolean) -> NavDirections)
    fun swipeRenderer(block: (itemUris: Array<String>, focusedItemIndex: Int, presentation: String, actionSheetName: String) -> NavDirections)
    fun verticalVideo(block: (url: String, focusedItemIndex: Int) -> NavDirections)
    fun video(block: (url: String) -> NavDirections)
    fun web(block: (isExternal: Boolean, url: String) -> NavDirections)
}
