/*
 * The callback surface that the toolkit's stat senders, such as SignInStatSender and
 * AccountLinkingStatReporter, call into. Each method stands for one kind of event. The overloads
 * differ only by an added subcategory or referrer.
 */
package uk.co.quarator.authtoolkit

/**
 * Receives the feedback events that the toolkit generates (see AuthToolkit.setEventConsumer).
 */
interface EventConsumer {
    fun customEvent(category: String, action: String, sequenceId: String)

    fun customEvent(category: String, action: String, sequenceId: String, subcategory: String)

    fun customSelectEvent(
        category: String,
        action: String,
        groupName: String,
        groupType: String,
        sequenceId: String,
        itemName: String,
        itemType: String,
        itemText: String
    )

    fun customViewEvent(category: String, action: String, groupName: String, groupType: String, sequenceId: String)

    fun userActionEvent(actionType: String, actionName: String)

    fun backgroundEvent(actionType: String, actionName: String)

    fun addLabel(key: String, value: String)

    fun userPromiseAttributesUpdated()

    fun viewEvent(counterName: String)

    /**
     * SignInStatSender passes the requesting app's client id as the referrerName.
     */
    fun viewEvent(counterName: String, referrerName: String)
}
