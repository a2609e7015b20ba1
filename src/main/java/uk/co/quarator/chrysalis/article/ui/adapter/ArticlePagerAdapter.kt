package uk.co.quarator.chrysalis.article.ui.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import uk.co.quarator.chrysalis.article.ui.ArticlePageFragment

class ArticlePagerAdapter(
    private val fragment: Fragment,
    private val articleUrls: Array<String>
) : FragmentStateAdapter(fragment) {

    /**
     * Returns an instance of the fragment to the ViewPager.
     * The Fragment associated with it is determined by the [position] index of the array of Content URLs.
     */
    override fun createFragment(position: Int): Fragment {
        // Created through the child manager's fragment factory, so pages built here and pages it
        // restores share one construction path.
        val fragment = fragment.childFragmentManager.fragmentFactory.instantiate(
            fragment.requireActivity().classLoader,
            ArticlePageFragment::class.qualifiedName!!
        )
        // Position must be below articleUrls.size or the array lookup throws; the page reads its
        // URL under "arg_content_id".
        fragment.arguments = bundleOf(
            "arg_content_id" to articleUrls[position]
        )
        return fragment
    }

    override fun getItemCount(): Int {
        return articleUrls.size
    }
}
