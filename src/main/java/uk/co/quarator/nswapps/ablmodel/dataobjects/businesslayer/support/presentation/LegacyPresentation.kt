/*
 * Presentation that wraps one variant from a closed set of Screen types.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

data class LegacyPresentation(val screen: Screen) : Presentation {
    /**
     * Sealed, so a when over Screen can cover its three variants exhaustively.
     */
    sealed class Screen {
        data object AppShallowLink : Screen()
        data class CarouselStory(val linkedArticleIds: List<String>? = null) : Screen()
        data object Collection : Screen()
    }
}
