/*
 * Names one of the older screens. Screen is sealed, so a when over it has three cases, and only
 * CarouselStory carries data, its linked article ids.
 */
package uk.co.quarator.rubik.content.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens one of the older screens of the app.
 */
@Parcelize
data class LegacyPresentation(val screen: Screen) : Presentation {

    sealed class Screen : Parcelable {
        @Parcelize
        object AppShallowLink : Screen()

        @Parcelize
        object Collection : Screen()

        @Parcelize
        data class CarouselStory(val linkedArticleIds: List<String>) : Screen()
    }
}
