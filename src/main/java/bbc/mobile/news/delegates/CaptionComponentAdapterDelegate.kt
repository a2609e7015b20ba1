/*
 * Caption rows of an article list: isForViewType claims CaptionComponent items, onCreateViewHolder
 * inflates item_caption, and onBindViewHolder copies the caption into the holder's text view.
 */
package bbc.mobile.news.delegates

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bbc.mobile.news.ArticleComponent
import bbc.mobile.news.CaptionComponent
import bbc.mobile.news.articlerenderer.R
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

/**
 * Renders a CaptionComponent as one line of text.
 */
class CaptionComponentAdapterDelegate(context: Context) : AbsListItemAdapterDelegate<CaptionComponent, ArticleComponent, CaptionComponentAdapterDelegate.CaptionViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: ArticleComponent, items: List<ArticleComponent>, position: Int): Boolean {
        // The item's type alone decides; the position and the other items play no part.
        return item is CaptionComponent
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole caption.
     */
    override fun onBindViewHolder(item: CaptionComponent, viewHolder: CaptionViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): CaptionViewHolder {
        return CaptionViewHolder(layoutInflater.inflate(R.layout.item_caption, parent, false))
    }

    inner class CaptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes the holder fail at creation with a NullPointerException if the layout lacks
         * caption_text, rather than later at bind.
         */
        private val textView: TextView = itemView.findViewById(R.id.caption_text)!!

        fun bind(component: CaptionComponent) {
            textView.text = component.caption
        }
    }
}
