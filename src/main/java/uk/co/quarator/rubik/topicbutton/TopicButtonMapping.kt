package uk.co.quarator.rubik.topicbutton

import uk.co.quarator.rubik.content.TopicButton

/**
 * The button itself is the follow event's payload, so the screen gets back the button it tapped.
 */
fun TopicButton.toViewModel(): TopicButtonCellViewModel =
    TopicButtonCellViewModel(topicId, title, buttonState, this)
