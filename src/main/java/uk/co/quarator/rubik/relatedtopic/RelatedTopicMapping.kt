package uk.co.quarator.rubik.relatedtopic

import uk.co.quarator.rubik.content.RelatedTopic
import uk.co.quarator.rubik.plugin.cell.relatedtopic.topicClickIntent

/**
 * The topic's text as the title; a topic without a link gets no click intent.
 */
fun RelatedTopic.toViewModel() = RelatedTopicViewModel(title = text, clickIntent = topicClickIntent(link))
