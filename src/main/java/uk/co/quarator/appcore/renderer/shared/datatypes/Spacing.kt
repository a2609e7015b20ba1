/*
 * Turns a spacing choice into dp: None gives 0, and Theme returns the theme spacing passed in,
 * which defaults to 0.
 */
package uk.co.quarator.appcore.renderer.shared.datatypes

enum class Spacing {
    None,
    Theme;

    fun get(themeSpacingDp: Int = 0): Int {
        return when (this) {
            None -> 0
            Theme -> themeSpacingDp
        }
    }
}
