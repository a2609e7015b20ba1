/*
 * Turns a screen-launch request into starting the matching activity or action. create switches on
 * the request's destination type, and most branches build an Intent and pass it to
 * startActivityOrNewTask. That helper uses the hosting activity when the context has one and
 * otherwise adds FLAG_ACTIVITY_NEW_TASK. The MediaArticle, CarouselStory and PortraitMedia
 * branches first read a feature flag or configuration on an IO thread, then start the screen on
 * the main thread once the value arrives. Web and External links go through the in-context
 * notification interceptor, which is given the default open action as a lambda; isFor accepts
 * every request.
 */
package bbc.mobile.news.v3.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.articleui.FullScreenGalleryActivity
import bbc.mobile.news.v3.articleui.MultiItemArticleActivity
import bbc.mobile.news.v3.articleui.SingleItemArticleActivity
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider
import bbc.mobile.news.v3.common.provider.FeatureSetProvider
import bbc.mobile.news.v3.incontextnotifications.InContextNotificationInterceptor
import bbc.mobile.news.v3.ui.collection.CollectionPagerActivity
import bbc.mobile.news.v3.ui.index.IndexLauncher
import bbc.mobile.news.v3.ui.newstream.NewstreamActivity
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper
import bbc.mobile.news.v3.util.isDeviceTablet
import bbc.mobile.news.v3.util.launchAppOrInstall
import bbc.mobile.news.videowall.ui.VideoWallActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareIntentCreator
import uk.co.quarator.rubik.common.findActivity
import uk.co.quarator.rubik.uiaction.MultiArticleData
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

class AppScreenCreator(
  private val featureSetProvider: FeatureSetProvider,
  private val featureConfigurationProvider: FeatureConfigurationProvider,
  private val inContextNotificationInterceptor: InContextNotificationInterceptor
) : ScreenLauncherContract.Creator {
  override fun isFor(request: ScreenLauncherContract.Request): Boolean {
    return true
  }

  override fun create(context: Context, request: ScreenLauncherContract.Request) {
    val screen = request.destination
    // Any destination type not matched below reaches the final branch and throws RuntimeException,
    // so a new Screen subtype needs its own branch here.
    when (screen) {
      is Screen.Article -> {
        // A multi-item article opens when the data lists at least two linked ids; otherwise a
        // single-item article opens for screen.id.
        val articleIntent =
            buildMultiItemArticleIntent(screen.multiArticleData, context, screen.id) ?:
                SingleItemArticleActivity.newIntent(context, screen.id)
        val source = request.source
        // Requests from a widget start with a built back stack, so Back leads to the top-level
        // screen instead of leaving the app.
        if (source is Screen.Widget) {
          startInTaskStack(context, articleIntent)
        } else {
          context.startActivityOrNewTask(articleIntent)
        }
      }
      is Screen.MediaArticle -> featureSetProvider.isFeatureAvailable("videowall")
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { value: Boolean ->
            val intent = when {
              (isDeviceTablet(context) || !value) -> SingleItemArticleActivity.newIntent(context, screen.id)
              else -> {
                // The video wall is chosen only on a non-tablet device with the feature available.
                // When the screen has no title, the back-label string is used instead.
                VideoWallActivity.newInstance(
                    context, screen.title ?: context.getString(R.string.back), screen.id)
              }
            }
            context.startActivityOrNewTask(intent)
          }
      is Screen.CarouselStory -> featureSetProvider.isFeatureAvailable("videowall")
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { value: Boolean ->
            val intent = when {
              (isDeviceTablet(context) || !value) -> {
                // This uses the same tablet and flag rule as MediaArticle, but the fallback can
                // also be a multi-item article.
                buildMultiItemArticleIntent(screen.multiArticleData, context, screen.id) ?:
                    SingleItemArticleActivity.newIntent(context, screen.id)
              }
              else -> {
                VideoWallActivity.newInstance(
                    context, screen.title ?: context.getString(R.string.back), screen.id)
              }
            }
            context.startActivityOrNewTask(intent)
          }
      is Screen.Index -> IndexLauncher()
          .launch(screen.id, screen.title, Navigation.ReferralSource.NONE)
      is Screen.Web -> {
        val url = screen.url
        // The default open logic is handed to the interceptor as a lambda rather than run directly
        // here.
        inContextNotificationInterceptor.interceptUrl(context, url) {
          // The checks run in order: email link first, then live page. A true result from either
          // ends the chain, and only when both return false does the url open in the in-app
          // browser.
          when {
            (InAppBrowserHelper.openEmail(context, url)) -> Unit
            (InAppBrowserHelper.openLiveWebPage(context, url)) -> Unit
            else -> InAppBrowserHelper.openUrl(context, screen.url, null)
          }
        }
      }
      is Screen.External -> {
        val url = screen.url
        inContextNotificationInterceptor.interceptUrl(context, url) {
          // ACTION_VIEW lets the system pick another app to handle the url.
          val externalIntent = Intent(Intent.ACTION_VIEW, Uri.parse(screen.url))
          context.startActivityOrNewTask(externalIntent)
        }
      }
      is Screen.Gallery -> {
        val intent = FullScreenGalleryActivity.newIntent(context, screen.itemId, screen.indexId)
        context.startActivityOrNewTask(intent)
      }
      is Screen.ArticleShare -> {
        // Sharing acts only when the request came from the video wall and the context resolves to
        // an activity; every other source is ignored.
        when (request.source) {
          is Screen.VideoWall -> context.findActivity()?.let { activity ->
            val intent = ShareIntentCreator.articleShareIntent(activity, screen.shareUrl, screen.headline)
            activity.startActivity(intent)
          }
          else -> Unit
        }
      }
      is Screen.PortraitMedia -> featureConfigurationProvider.nonBlockingNewstream
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { value ->
            val tenToWatchHideSummary = value.instances
                .firstOrNull { it.newstreamId == "ten-to-watch" }
                ?.isSummaryHidden ?: false
            // The summary is hidden only when a newstream instance with id "ten-to-watch" exists
            // and marks it hidden. With no such instance, the flag defaults to false.
            NewstreamActivity.start(
                context,
                null,
                screen.id,
                null,
                0,
                true,
                tenToWatchHideSummary)
          }
      is Screen.GridGallery -> {
        // With no activity found, the grid gallery is not opened.
        context.findActivity()?.let {
          PictureGalleryGridActivity.start(it, screen.itemId, true, screen.title)
        }
      }
      is Screen.AppShallowLink -> {
        context.launchAppOrInstall(screen.packageName)
      }
      is Screen.PagedCollection -> {
        val intent = CollectionPagerActivity.newInstance(context, screen.id)
        context.startActivityOrNewTask(intent)
      }
      else -> throw RuntimeException("Payload not recognised")
    }
  }

  /**
   * An application or other non-activity context cannot start an activity unless
   * FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only in that case.
   */
  private fun Context.startActivityOrNewTask(intent: Intent) {
    when (val activity = this.findActivity()) {
      null -> startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
      else -> activity.startActivity(intent)
    }
  }

  /**
   * Starts two activities together, TopLevelActivity underneath and the given intent on top, so
   * the given screen shows first.
   */
  private fun startInTaskStack(context: Context, intent: Intent) {
    val activityIntent = Intent(context, ItemActivity::class.java)
    activityIntent.action = Intent.ACTION_VIEW
    (TaskStackBuilder.create(context))
        .addNextIntent(TopLevelActivity.createIntent(context))
        .addNextIntent(intent).startActivities()
  }

  /**
   * Returns an intent only when linkedArticleIds is non-null and holds more than one id. For
   * example, two ids give a multi-item article, while zero or one gives null, and callers then
   * fall back to a single article.
   */
  private fun buildMultiItemArticleIntent(
    data: MultiArticleData,
    context: Context,
    id: String
  ): Intent? {
    data.linkedArticleIds?.let {
      if (it.isNotEmpty() && (it.size > 1)) {
        return MultiItemArticleActivity.newIntent(context, id, it, data.title)
      }
    }
    return null
  }

  companion object
}
