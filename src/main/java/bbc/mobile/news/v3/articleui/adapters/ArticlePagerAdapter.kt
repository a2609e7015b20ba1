/*
 * Builds one ArticleFragment for each linked id, in list order, and gives each the same expanded
 * flag; the page count equals the number of ids.
 */
package bbc.mobile.news.v3.articleui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import bbc.mobile.news.v3.articleui.ArticleFragment

class ArticlePagerAdapter(fragmentManager: FragmentManager, private val linkedIds: List<String>, private val expanded: Boolean) :
        FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount() = linkedIds.size

    override fun getItem(position: Int): Fragment {
        return ArticleFragment.newInstance(linkedIds[position], expanded)
    }
}
