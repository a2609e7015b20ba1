/*
 * Heading rows of an article list: isForViewType claims HeadingComponent items, onCreateViewHolder
 * inflates item_heading, and onBindViewHolder sets the holder's text from the component's builder
 * value.
 */
package bbc.mobile.news.delegates

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bbc.mobile.news.ArticleComponent
import bbc.mobile.news.HeadingComponent
import bbc.mobile.news.articlerenderer.R
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

/**
 * Renders a HeadingComponent as one line of text.
 */
class HeadingComponentAdapterDelegate(context: Context) : AbsListItemAdapterDelegate<HeadingComponent, ArticleComponent, HeadingComponentAdapterDelegate.HeadingViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: ArticleComponent, items: List<ArticleComponent>, position: Int): Boolean {
        // Only the item's type decides; the list and the position are not looked at.
        return item is HeadingComponent
    }

    /**
     * Payloads are ignored, so every bind, full or partial, resets the heading text.
     */
    override fun onBindViewHolder(item: HeadingComponent, viewHolder: HeadingViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): HeadingViewHolder {
        return HeadingViewHolder(layoutInflater.inflate(R.layout.item_heading, parent, false))
    }

    inner class HeadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder; the !! throws at creation if the layout has no heading_text.
         */
        private val textView: TextView = itemView.findViewById(R.id.heading_text)!!

        fun bind(component: HeadingComponent) {
            textView.text = component.builder
        }
    }
}
