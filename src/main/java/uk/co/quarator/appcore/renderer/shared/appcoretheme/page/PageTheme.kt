package uk.co.quarator.appcore.renderer.shared.appcoretheme.page

/**
 * The spacing of one kind of page, with the screen width (dp) from which the expanded values
 * apply.
 */
interface PageTheme {
    val appCorePageSpacing: AppCorePageSpacing
    val minimumExpandedScreenWidth: Int
}
