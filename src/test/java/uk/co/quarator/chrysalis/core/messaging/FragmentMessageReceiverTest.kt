package uk.co.quarator.chrysalis.core.messaging

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentMessageReceiverTest {

    class HandlingFragment : Fragment(), MessageHandlingFragment {
        val received = mutableListOf<Message>()
        override val messageReceiver = FragmentMessageReceiver(this).apply {
            setReceiverFor<UpdateShareProviderPayload> { received += it }
        }
    }

    class PlainFragment : Fragment()

    @Test
    fun messageIsHandledWhereReceivedElseByNearestHandlingAncestor() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val outer = HandlingFragment()
        val middle = PlainFragment()
        val inner = HandlingFragment()
        activity.supportFragmentManager.beginTransaction().add(outer, "outer").commitNow()
        outer.childFragmentManager.beginTransaction().add(middle, "middle").commitNow()
        middle.childFragmentManager.beginTransaction().add(inner, "inner").commitNow()

        val payload = UpdateShareProviderPayload("title", "https://example.com/a")
        inner.messageReceiver.sendMessage(payload)
        inner.messageReceiver.forwardMessageToParent(InvalidateShareState)
        inner.messageReceiver.forwardMessageToParent(payload)

        assertEquals(listOf<Message>(payload), inner.received)
        // InvalidateShareState has no receiver in outer either, so it stops there unhandled.
        assertEquals(listOf<Message>(payload), outer.received)
    }
}
