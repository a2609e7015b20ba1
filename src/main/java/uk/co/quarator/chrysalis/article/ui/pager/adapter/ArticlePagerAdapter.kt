/*
 * Gives ViewPager2 one ArticleNativeOrWebFragment per entry in articleUrls, so the item count
 * equals the array size. Each page is told its content id, the shared pager id and the resourceId
 * through its arguments.
 */
package uk.co.quarator.chrysalis.article.ui.pager.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleNativeOrWebFragment

class ArticlePagerAdapter(
    private val fragment: Fragment, // For adapter child fragment manager
    private val articleUrls: Array<String>,
    private val pagerId: String,
    private val resourceId: String
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        // Building the page through the child fragment manager's fragmentFactory lets a custom
        // factory construct it.
        return fragment.childFragmentManager.fragmentFactory.instantiate(
            fragment.requireActivity().classLoader,
            ArticleNativeOrWebFragment::class.qualifiedName!!
        ).apply {
            arguments = bundleOf(
                "arg_content_id" to articleUrls[position],
                "args_pager_id" to pagerId,
                "resourceId" to resourceId
            )
        }
    }

    override fun getItemCount(): Int {
        return articleUrls.size
    }
}
