/*
 * Holds the options for a mapping run and builds every mapper on demand, creating a new instance
 * on each call. Context-aware mappers receive this same context and reach one another only through
 * it. Duration, timestamp, tracker and weather mappers are built without the context.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.SwipeableContent

/**
 * swipeableContent defaults to null when not supplied.
 */
data class MappingContext(val failOnUnrecognisedItems: Boolean,
                          val swipeableContent: List<SwipeableContent>? = null
) {
    fun badgesMapper() = BadgesMapper(this)
    fun carouselPresentationMapper() = CarouselPresentationMapper(this)
    fun chipMapper() = ChipMapper(this)
    fun contributorMapper() = ContributorMapper(this)
    fun durationMapper() = DurationMapper()
    fun imageMapper() = ImageMapper(this)
    fun linkMapper() = LinkMapper(this)
    internal fun mediaMapper() = MediaMapper(this)
    internal fun presentationMapper() = PresentationMapper(this)
    internal fun swipeableMapper() = SwipeableMapper(this)
    internal fun textMapper() = TextMapper(this)
    fun timestampMapper() = TimestampMapper()
    fun topicMapper() = TopicMapper(this)
    fun trackedEventMapper() = TrackedEventMapper(this)
    fun trackerMapper() = TrackerMapper()
    fun weatherMapper() = WeatherMapper()
}
