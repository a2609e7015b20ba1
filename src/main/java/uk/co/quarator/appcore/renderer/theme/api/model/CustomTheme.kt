package uk.co.quarator.appcore.renderer.theme.api.model

/**
 * A theme a component can force on its content, whatever the app's own theme.
 */
enum class CustomTheme {
    ForceDarkMode,
}
