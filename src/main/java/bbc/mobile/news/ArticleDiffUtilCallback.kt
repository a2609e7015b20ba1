/*
 * Compares old and new article component lists for DiffUtil. Entries at two positions count as the
 * same item when they share a runtime class, and hasSameContent then decides whether the shown
 * content changed.
 */
package bbc.mobile.news

import android.support.v7.util.DiffUtil

class ArticleDiffUtilCallback(private val mOldList: List<ArticleComponent>,
                                         private val mNewList: List<ArticleComponent>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return mOldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }


    /**
     * Only the class is checked, so two paragraphs at matched positions count as one item whose
     * content may have changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mOldList[oldItemPosition].javaClass == mNewList[newItemPosition].javaClass
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mOldList[oldItemPosition].hasSameContent(mNewList[newItemPosition])
    }
}
