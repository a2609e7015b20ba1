/*
 * Converts a business-layer topic into a renderer Topic titled with its text; the result is null
 * when the topic itself is null or the link mapper returns no link for it.
 */
package uk.co.quarator.nswapps.presmapping.appcore

import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.Topic as BLTopic

class TopicMapper(private val mappingContext: MappingContext) {

    fun map(topic: BLTopic): Topic? =
        mappingContext.linkMapper()
            .mapOptional(topic.link)
            ?.let { link ->
                Topic(
                    title = topic.text,
                    link = link
                )
            }

    fun mapOptional(topic: BLTopic?): Topic? =
        topic?.let { map(it) }

}
