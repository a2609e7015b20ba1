package uk.co.quarator.chrysalis.core.messaging

/**
 * Takes a message in: handles it or passes it on.
 */
interface MessageReceiver {
    fun <T : Message> sendMessage(message: T)
}

/**
 * A fragment that takes part in the messaging between nested fragments.
 */
interface MessageHandlingFragment {
    val messageReceiver: FragmentMessageReceiver
}
