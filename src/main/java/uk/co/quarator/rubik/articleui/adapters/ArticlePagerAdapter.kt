/*
 * Pages through articles by id, with one page per entry in linkedIds, and builds each page as a
 * new ArticleFragment that carries the shared auto-play override. As a FragmentStatePagerAdapter,
 * it may destroy fragments for pages off screen and keep their saved state.
 */
package uk.co.quarator.rubik.articleui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import uk.co.quarator.rubik.articleui.ArticleFragment

class ArticlePagerAdapter(
    fragmentManager: FragmentManager,
    private val linkedIds: List<String>,
    private val overrideAutoPlay: Boolean
) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return linkedIds.size
    }

    override fun getItem(position: Int): Fragment {
        return ArticleFragment.newInstance(linkedIds[position], overrideAutoPlay)
    }
}
