package uk.co.quarator.appcore.renderer.shared.datatypes

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier

/**
 * How a component takes its width: as wide as its content, or the whole width its parent offers.
 */
enum class Behaviour(val modifier: Modifier) {
    WrapContent(Modifier.wrapContentWidth()),
    ExpandHorizontally(Modifier.fillMaxWidth()),
}
