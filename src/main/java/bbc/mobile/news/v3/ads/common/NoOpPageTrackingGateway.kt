/*
 * Implements PageTrackingGateway with every call doing nothing, so code that needs a gateway can
 * run without recording pages, events or scroll depth.
 */
package bbc.mobile.news.v3.ads.common

import bbc.mobile.news.v3.analytics.PageTrackingGateway
import uk.co.quarator.rubik.content.Content

class NoOpPageTrackingGateway : PageTrackingGateway {
  override fun pause() = Unit

  override fun resume() = Unit

  override fun start(
    appName: String,
    pageName: String?,
    pageType: String?,
    contentList: List<Content>
  ) = Unit

  override fun trackPage(eventName: String, eventProperties: Pair<String, List<String>>) = Unit

  override fun close() = Unit

  override fun updateScrollDepth(scrollDepth: Float) = Unit
}
