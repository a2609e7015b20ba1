package uk.co.quarator.chrysalis.search.ui.compose

// Holds a single property to pass the current theme state down through composable classes.
data class DarkTheme(val isDark: Boolean = false)
