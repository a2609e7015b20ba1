/*
 * A Presentation holding a sealed Screen, so a when over Screen needs no else branch for its three
 * cases.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class LegacyPresentation(val screen: Screen) : Presentation {
    sealed class Screen {
        object AppShallowLink : Screen()
        object Collection : Screen()
        data class CarouselStory(val linkedArticleIds: List<String>) : Screen()
    }
}
