/*
 * Copies a TopicUpsell's heading, body and button into the card's view model.
 */
package uk.co.quarator.android.topicupsellcomponent

import uk.co.quarator.rubik.content.TopicUpsell

fun TopicUpsell.toTopicUpsellViewModel() = TopicUpsellViewModel(
    heading = heading,
    body = body,
    button = button
)
