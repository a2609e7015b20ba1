package uk.co.quarator.chrysalis.core.feed

/**
 * The screens that show a feed, each asking the feed endpoint for its own page.
 */
sealed class Screen(val pageName: String) {
    object Home : Screen("home")
    object Topics : Screen("topics")
    object Videos : Screen("videos")
    object Popular : Screen("popular")
    object Listen : Screen("listen")
}
