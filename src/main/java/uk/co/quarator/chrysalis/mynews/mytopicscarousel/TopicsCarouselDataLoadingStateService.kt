package uk.co.quarator.chrysalis.mynews.mytopicscarousel

import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.AllTopicsCarousel

/**
 * Turns the steps of a carousel load into the states the carousel shows.
 */
class TopicsCarouselDataLoadingStateService {

    fun getLoadingState(): DataFetchingState = DataLoading

    /**
     * A success becomes the loaded state; a failure is DataDisabled when the service is switched
     * off and DataFailed otherwise.
     */
    fun getDataState(result: Result<AllTopicsCarousel>): DataFetchingState = when (result) {
        is Success -> TopicsCarouselLoaded(result.data.images, result.data.followed)
        is Failure -> if (result.isDisabledFailure) DataDisabled else DataFailed
    }
}
