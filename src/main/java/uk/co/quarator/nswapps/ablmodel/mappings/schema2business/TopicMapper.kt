/*
 * Maps a schema topic to a business topic, keeping its text and mapping its optional link through
 * the context's link mapper.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.Topic as BusinessTopic
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Topic

class TopicMapper(private val context: MappingContext) {
    fun map(topic: Topic) = BusinessTopic(text = topic.text, link = context.linkMapper().mapOptional(topic.link))

    fun mapOptional(text: Topic?): BusinessTopic? = text?.let { map(it) }
}
