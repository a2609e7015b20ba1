/*
 * Converts ItemContent into ScreenMetadata through its analytics page view.
 */
package bbc.mobile.news.v3.util

import bbc.mobile.news.v3.common.analytics.AnalyticsServiceUtils
import bbc.mobile.news.v3.model.content.ItemContent
import bbc.mobile.news.v3.toScreenMetadata
import uk.co.quarator.rubik.uiaction.ScreenMetadata

object ScreenLauncherUtils {

  @JvmStatic fun toArticleMetadata(itemContent: ItemContent): ScreenMetadata {

    val pageView = AnalyticsServiceUtils.mapItemContentToPageView(itemContent)

    // When no page view can be mapped, empty metadata is returned instead of null.
    return pageView?.toScreenMetadata() ?: ScreenMetadata.empty()
  }
}
