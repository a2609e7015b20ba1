/*
 * Builds the fragment for a navigation drawer entry. It first classifies the entry with
 * TopLevelPageTypeMapper, then picks a fragment for that page type.
 */
package bbc.mobile.news.v3.fragments.toplevel

import androidx.fragment.app.Fragment
import bbc.mobile.news.v3.articleui.ArticleFragment
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment
import bbc.mobile.news.v3.indexui.IndexFragment

class TopLevelFragmentFactory {

    /**
     * The when is exhaustive over the sealed page type, so adding a new subtype fails compilation
     * here until it is handled. An unsupported item makes the mapper throw
     * IllegalArgumentException, which reaches the caller. Four page types share an IndexFragment
     * keyed by the item id.
     */
    fun newInstance(item: NavDrawerItemModel): Fragment =
        when (TopLevelPageTypeMapper.map(item)) {
            is TopLevelPageType.MyNews -> MyNewsFragment.newInstance()

            is TopLevelPageType.Video,
            is TopLevelPageType.Popular,
            is TopLevelPageType.EmbeddedVideo,
            is TopLevelPageType.Index ->
                createIndexFragment(item.id)

            is TopLevelPageType.Article -> ArticleFragment.newInstance(item.id, true)
        }

    private fun createIndexFragment(id: String) = IndexFragment.newInstance(id, true)
}
