/*
 * Sends analytics events for screens as they are viewed or launched. Each path converts the
 * screen's metadata with toAtiEvent and tracks the event only when the conversion yields a value.
 * On view, articles are always tracked and media articles only on tablets. On launch, media
 * articles and indexes are tracked only when the action's source type passes hasValidSourceType.
 */
package bbc.mobile.news.v3.app

import android.content.Context
import bbc.mobile.news.v3.hasValidSourceType
import bbc.mobile.news.v3.toAtiEvent
import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.rubik.common.isTablet
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

class AppStatsHandler(private val trackingService: TrackingService) : ScreenLauncherContract.Handled {
  private val isTrackingEnabled: Boolean
    get() = true

  override fun isViewed(context: Context, screen: Screen) {
    when (screen) {
      is Screen.Article -> screen.metadata.toAtiEvent()?.let {
        trackingService.track(it)
      }
      is Screen.MediaArticle -> when {
        isTablet(context) -> screen.metadata.toAtiEvent()?.let {
          trackingService.track(it)
        }
      }
      else -> Unit
    }
  }

  override fun isHandled(context: Context, request: ScreenLauncherContract.Request) {
    val (action, _, screen) = request
    when (screen) {
      is Screen.MediaArticle -> if (isTrackingEnabled && action.hasValidSourceType()) {
        screen.metadata.toAtiEvent()?.let {
          trackingService.track(it)
        }
      }
      is Screen.Index -> if (action.hasValidSourceType()) {
        screen.metadata.toAtiEvent()?.let {
          trackingService.track(it)
        }
      }
      else -> Unit
    }
  }
}
