package uk.co.quarator.chrysalis.core.fragment

/**
 * A screen whose content can be scrolled back to its start, as when its bottom navigation tab is
 * selected again.
 */
interface TopScrollable {
    fun scrollToTop()

    fun smoothScrollToTop()
}
