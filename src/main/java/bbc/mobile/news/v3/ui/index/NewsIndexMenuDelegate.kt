/*
 * Works out which follow, edit and search menu items an index screen offers. It combines the app's
 * default content list with the user's follow state. Each list emitted by the provider is turned,
 * via flatMap and fromCallable, into a fresh item list.
 */
package bbc.mobile.news.v3.ui.index

import bbc.mobile.news.v3.common.managers.FollowManager
import bbc.mobile.news.v3.common.provider.DefaultContentProvider
import bbc.mobile.news.v3.model.app.PolicyModel
import bbc.mobile.news.v3.util.MyNewsConfig
import io.reactivex.Observable
import javax.inject.Inject

class NewsIndexMenuDelegate @Inject constructor(private val defaultContentProvider: DefaultContentProvider) {
  fun getVisibleMenuItems(allowSearch: Boolean, indexId: String, followed: FollowManager.Followed?): Observable<List<IndexMenuItem>> =
      defaultContentProvider.getDefaultContentAsList().flatMap { buildVisibleMenuItems(allowSearch, indexId, followed, it) }

  private fun buildVisibleMenuItems(allowSearch: Boolean, indexId: String, followed: FollowManager.Followed?, defaultContent: List<PolicyModel.DefaultContent.Content>) =
      Observable.fromCallable {
          buildMenuItems(allowSearch, indexId, followed, defaultContent)
      }

  private fun buildMenuItems(allowSearch: Boolean, indexId: String, followed: FollowManager.Followed?, defaultContent: List<PolicyModel.DefaultContent.Content>): List<IndexMenuItem> {
      val menuItems = mutableListOf<IndexMenuItem>()
      // A null followed counts as not followed.
      val isFollowed = followed?.isFollowed(indexId) ?: false
      // Menu items are only offered for indexes that are not part of the default content
      val showFollowAndEdit = defaultContent.none { it.getId() == indexId }
      val hasMyNews = MyNewsConfig.hasMyNews(defaultContentProvider)
      // Follow and EditNews exclude each other through isFollowed. Example: an index that is not
      // in the defaults and not followed, with My News present and allowSearch true, yields
      // [Follow, Search].
      if (!isFollowed && showFollowAndEdit && hasMyNews)
          menuItems.add(IndexMenuItem.Follow)
      if (isFollowed && showFollowAndEdit && hasMyNews)
          menuItems.add(IndexMenuItem.EditNews)
      if (showFollowAndEdit && hasMyNews && allowSearch)
          menuItems.add(IndexMenuItem.Search)
        return menuItems
    }

  /**
   * The subclasses are singleton objects, so the activity's contains checks match by identity.
   */
  sealed class IndexMenuItem {
    object Follow : IndexMenuItem()
    object Search : IndexMenuItem()
    object EditNews : IndexMenuItem()
  }

}
