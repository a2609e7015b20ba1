/*
 * Feeds a view pager from a list of collection items: each page is an IndexFragment built from the
 * item's id and titled with the item's title, and the page count follows the list, which is
 * refreshed whenever a new list is assigned.
 */
package bbc.mobile.news.v3.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import bbc.mobile.news.v3.indexui.IndexFragment
import bbc.mobile.news.v3.model.content.CollectionItem

class CollectionPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {
  var items: List<CollectionItem> = listOf()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun getItem(position: Int): Fragment {
    // The position must lie in 0 until items.size; the pager takes that range from getCount.
    val itemId = items[position].id
    return IndexFragment.newInstance(itemId, true)
  }

  override fun getPageTitle(position: Int): String {
    return items[position].title
  }

  override fun getCount(): Int {
    return items.size
  }
}
