/*
 * Holds the Android context and flags for one mapping run and hands itself to the mappers it
 * creates, so every nested mapper sees the same settings.
 */
package uk.co.quarator.nswapps.presmapping.appcore

import android.content.Context
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.CrossheadSpanRange
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.TextData
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem
import kotlin.reflect.KClass

data class MappingContext(
    val androidContext: Context,
    val failOnUnrecognisedItems: Boolean = false,
    val replaceNotSupportedWithTextData: Boolean = false,
) {
    /**
     * Because this is declared in the body, it is excluded from equals, hashCode and copy, and it
     * is always the system clock.
     */
    val currentTime: CurrentTime = CurrentTime.System

    /**
     * Each call builds a new mapper, and none is cached.
     */
    fun badgesMapper() = BadgesMapper(this)
    fun contentItemMapper() = ContentItemMapper(this)
    fun durationMapper() = DurationMapper(this)
    fun imageMapper() = ImageMapper()
    fun linkMapper() = LinkMapper(this)
    fun timestampMapper() = TimestampMapper(this)
    fun topicMapper() = TopicMapper(this)
    fun trackerMapper() = TrackerMapper()

    /**
     * The span from 0 to 15 marks the "Not supported -" prefix.
     */
    fun notSupportedItem(contentItemClass: KClass<out ContentItem>): TextData =
        TextData(text = "Not supported - ${contentItemClass.java.simpleName}", listOf(CrossheadSpanRange(0, 15)))
}
