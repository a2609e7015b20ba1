package uk.co.quarator.chrysalis.core.remoteresolver.domain

import org.junit.Assert.assertSame
import org.junit.Test

class LinkSourceTest {

    @Test
    fun sourceValuesMapBackAndUnknownOnesFallBackToDeepLink() {
        assertSame(LinkSource.PushNotification, LinkSource.PushNotification.toString().toLinkSource())
        assertSame(LinkSource.DeepLink, LinkSource.DeepLink.toString().toLinkSource())
        assertSame(LinkSource.DeepLink, "Push-Notification".toLinkSource())
    }
}
