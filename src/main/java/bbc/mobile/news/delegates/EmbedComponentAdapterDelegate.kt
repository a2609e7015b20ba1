/*
 * Embed rows of an article list: EmbedComponent items get a holder over item_embed, and each bind
 * fills the title and caption and sets a tap handler that passes the embed to the one
 * clickListener given to the delegate.
 */
package bbc.mobile.news.delegates

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bbc.mobile.news.ArticleComponent
import bbc.mobile.news.ItemClickListener
import bbc.mobile.news.articlerenderer.R
import bbc.mobile.news.components.EmbedComponent
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

/**
 * Renders a social media embed as its title and caption; a tap hands the embed to the click
 * listener.
 */
class EmbedComponentAdapterDelegate(context: Context, private val clickListener: ItemClickListener) : AbsListItemAdapterDelegate<EmbedComponent, ArticleComponent, EmbedComponentAdapterDelegate.EmbedViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: ArticleComponent, items: List<ArticleComponent>, position: Int): Boolean {
        return item is EmbedComponent
    }

    override fun onBindViewHolder(item: EmbedComponent, viewHolder: EmbedViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): EmbedViewHolder {
        return EmbedViewHolder(layoutInflater.inflate(R.layout.item_embed, parent, false))
    }

    inner class EmbedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.embed_title)!!
        private val captionView: TextView = itemView.findViewById(R.id.embed_caption)!!

        fun bind(component: EmbedComponent) {
            titleView.text = component.title
            captionView.text = component.caption
            // A null or empty caption hides its view with GONE, so it takes no space; any other
            // caption shows it again, which a recycled holder needs after a captionless item.
            captionView.visibility = if (component.caption.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A new listener is set on every bind so a reused row reports the embed it shows now,
            // not an earlier one.
            itemView.setOnClickListener { clickListener.onItemClick(component) }
        }
    }
}
