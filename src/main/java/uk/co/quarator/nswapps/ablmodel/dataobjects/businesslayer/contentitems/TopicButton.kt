/*
 * Ties a topic to a resource id and the events tracked for this button.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.Topic
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.TrackedEvent

data class TopicButton(val topic: Topic, val resourceId: String, val trackedEvents: List<TrackedEvent>) : ContentItem
