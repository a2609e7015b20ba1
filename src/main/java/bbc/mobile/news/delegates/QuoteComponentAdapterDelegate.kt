/*
 * Shows quote components as a body text with an optional attribution line beneath it. Items are
 * routed here by isForViewType, rows are inflated from the quote box layout, and bind fills both
 * text views. The typefaces are fetched through FontCache on every bind.
 */
package bbc.mobile.news.delegates

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bbc.mobile.news.ArticleComponent
import bbc.mobile.news.QuoteComponent
import bbc.mobile.news.articlerenderer.R
import bbc.mobile.news.text.FontCache
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

class QuoteComponentAdapterDelegate(context: Context) : AbsListItemAdapterDelegate<QuoteComponent, ArticleComponent, QuoteComponentAdapterDelegate.QuoteViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: ArticleComponent, items: List<ArticleComponent>, position: Int): Boolean {
        return item is QuoteComponent
    }

    override fun onBindViewHolder(item: QuoteComponent, viewHolder: QuoteViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): QuoteViewHolder {
        val view = layoutInflater.inflate(R.layout.item_quote_box, parent, false)
        return QuoteViewHolder(view)
    }

    inner class QuoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val bodyView: TextView = itemView.findViewById(R.id.quote_body)!!
        private val attributionView: TextView = itemView.findViewById(R.id.quote_attribution)!!

        fun bind(component: QuoteComponent) {
            // The content description puts the localized quote label before the quote text, so a
            // screen reader announces it as a quote and does not read bare text.
            bodyView.contentDescription = "${itemView.context.getString(R.string.quote)}, ${component.quoteText}"
            bodyView.text = component.quoteText
            bodyView.typeface = FontCache.loadTypeface(itemView.context, "fonts/Roboto-Medium.ttf")

            val attribution = component.quoteSource
            // An empty source hides the line with GONE so that it takes no space. The visible
            // branch sets visibility back, which a recycled row that was hidden earlier needs.
            if (attribution.isNotEmpty()) {
                attributionView.text = attribution
                attributionView.visibility = View.VISIBLE
                attributionView.typeface = FontCache.loadTypeface(itemView.context, "fonts/Roboto-Light.ttf")
            } else {
                attributionView.visibility = View.GONE
            }
        }
    }
}
