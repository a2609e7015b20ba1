package uk.co.quarator.rubik.baseui.util

/**
 * Receives the load, refresh and scroll events of a content screen.
 */
interface ContentStats {
    fun contentDidLoad(assetId: String)

    fun contentWillRefresh()

    fun contentDidRefresh()

    fun contentScrolled(lowestCompleteIndexVisible: Int, highestCompleteIndexVisible: Int)
}
