package uk.co.quarator.android.topicupsellcomponent

/**
 * What the topic upsell presenter writes to.
 */
internal interface TopicUpsellView {
    fun setHeading(heading: String)
    fun setBody(body: String?)
    fun setButtonTitle(title: String)
}
