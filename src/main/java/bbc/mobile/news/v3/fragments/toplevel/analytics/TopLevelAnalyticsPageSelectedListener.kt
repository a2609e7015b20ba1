/*
 * Forwards ViewPager page selections to AnalyticsServiceNotifier. The selected position is looked
 * up in the list given through setItems and mapped to a page type.
 */
package bbc.mobile.news.v3.fragments.toplevel.analytics

import android.content.Context
import androidx.viewpager.widget.ViewPager
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPageTypeMapper
import bbc.mobile.news.v3.util.LocaleUtils
import javax.inject.Inject

class TopLevelAnalyticsPageSelectedListener @Inject constructor(private val analyticsServiceNotifier: AnalyticsServiceNotifier) : ViewPager.SimpleOnPageChangeListener() {

    private var items: List<NavDrawerItemModel> = emptyList()

    override fun onPageSelected(position: Int) {
        // Ignores positions past the end of the list, which covers every selection made before
        // setItems or after the list is cleared.
        if (position < items.size) {
            val model = items[position]
            analyticsServiceNotifier.notify(TopLevelPageTypeMapper.map(model))
        }
    }

    fun setItems(context: Context, items: List<NavDrawerItemModel>?) {
        items?.let {
            // In right-to-left layouts the list is reversed, so [A, B, C] is stored as [C, B, A]
            // and position 0 maps to C.
            this.items = if(LocaleUtils.isRtl(context, true)) it.reversed() else it
        } ?: clearItems()
    }

    private fun clearItems() {
        this.items = emptyList()
    }
}
