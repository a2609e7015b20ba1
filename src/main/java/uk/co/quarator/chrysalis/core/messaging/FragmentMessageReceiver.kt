package uk.co.quarator.chrysalis.core.messaging

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import timber.log.Timber

/**
 * The messaging of one fragment: a message whose class has a receiver here is handled here; any
 * other goes up to the nearest enclosing fragment that takes part in messaging. One receiver per
 * message class.
 */
class FragmentMessageReceiver(private val fragment: Fragment) : MessageReceiver {

    var messageReceiverMap: Map<KClass<out Message>, (Message) -> Unit> = emptyMap()

    inline fun <reified T : Message> setReceiverFor(noinline receiver: (T) -> Unit) {
        messageReceiverMap = messageReceiverMap + (T::class to { message: Message -> receiver(message as T) })
    }

    override fun <T : Message> sendMessage(message: T) {
        val receiver = messageReceiverMap[message::class]
        if (receiver != null) receiver(message) else forwardMessageToParent(message)
    }

    fun forwardMessageToParent(message: Message) {
        var parent = fragment.parentFragment
        while (parent != null && parent !is MessageHandlingFragment) parent = parent.parentFragment
        if (parent is MessageHandlingFragment) {
            parent.messageReceiver.sendMessage(message)
        } else {
            Timber.w("No fragment above ${fragment::class.simpleName} handles ${message::class.simpleName}")
        }
    }
}
