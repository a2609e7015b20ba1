/*
 * Records first and last visible item indices and scroll direction; these default to 0, 0 and
 * None.
 */
package uk.co.quarator.appcore.renderer.shared.datatypes

data class ScrollInfo(
    val firstVisibleItemIndex: Int = 0,
    val lastVisibleItemIndex: Int = 0,
    val newScroll: Direction = Direction.None
) {
    enum class Direction { None, Up, Down }

    companion object {
        const val offsetBeforeScrollDirectionIsMeasured = 10
    }
}
