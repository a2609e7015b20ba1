/*
 * Renders the headline block of an article list in a RecyclerView. isForViewType claims only
 * HeadlineComponent items, createViewHolder inflates the headline-and-timestamp layout into a
 * HeaderViewHolder, and onBindViewHolder hands each item to that holder's bind. The holder is an
 * inner class, so binding reads the delegate's context, timestampProvider and actions directly.
 * Bind fills in the title, an optional tappable section label with a separator, a formatted
 * last-updated time, and an optional byline with a circular author image.
 */
package bbc.mobile.news.delegates

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import bbc.mobile.news.Actions
import bbc.mobile.news.ArticleComponent
import bbc.mobile.news.HeadlineComponent
import bbc.mobile.news.TimestampProvider
import bbc.mobile.news.articlerenderer.R
import bbc.mobile.news.v3.util.CircleTransform

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import com.squareup.picasso.Picasso

class HeadlineComponentAdapterDelegate(private val context: Context,
                                       private val timestampProvider: TimestampProvider,
                                       private val actions: Actions) :
    AbsListItemAdapterDelegate<ArticleComponent, ArticleComponent, RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: ArticleComponent, items: MutableList<ArticleComponent>, position: Int) =
        isHeadlineComponent(item, items, position)

    /**
     * The casts rely on the delegate contract. This view type is only given to items that passed
     * isForViewType, and its holders come only from createViewHolder.
     */
    override fun onBindViewHolder(item: ArticleComponent, holder: RecyclerView.ViewHolder,
                                           payloads: MutableList<Any>) = bindItem(item as HeadlineComponent, holder as HeaderViewHolder, payloads)

    override fun onCreateViewHolder(parent: ViewGroup) = createViewHolder(parent)

    protected fun bindItem(item: HeadlineComponent, viewHolder: HeaderViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    protected fun isHeadlineComponent(item: ArticleComponent, items: List<ArticleComponent>, position: Int): Boolean {
        return item is HeadlineComponent
    }

    protected fun createViewHolder(parent: ViewGroup): HeaderViewHolder {
        val view = inflater.inflate(R.layout.item_headline_and_timestamp, parent, false)

        return HeaderViewHolder(view)
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder, not once per bind. The layout must contain every
         * id, or construction throws from a cast or a !!.
         */
        private val headline: TextView = itemView.findViewById<View>(R.id.item_layout_name) as TextView
        private val bylineContainer: View = itemView.findViewById(R.id.byline_container)!!
        private val bylineImage: ImageView = itemView.findViewById<View>(R.id.itemview_byline_image) as ImageView
        private val bylineName: TextView = itemView.findViewById<View>(R.id.itemview_byline_name) as TextView
        private val bylineTitle: TextView = itemView.findViewById<View>(R.id.itemview_byline_title) as TextView
        private val lastUpdated: TextView = itemView.findViewById<View>(R.id.item_layout_last_updated) as TextView
        private val homeSection: TextView = itemView.findViewById<View>(R.id.item_layout_home_section) as TextView
        private val pipeView: View = itemView.findViewById<View>(R.id.pipe) as View

        fun bind(component: HeadlineComponent) {
            headline.text = component.title
            // Both branches set visibility because holders are recycled, and a holder last bound
            // to an item with a section would otherwise keep showing it. The let block returns
            // Unit, so run only executes when collectionName is null.
            component.collectionName?.let {
                val sectionCodeDescription = itemView.context.resources.getString(R.string.cd_article_topic)
                homeSection.visibility = View.VISIBLE
                pipeView.visibility = View.VISIBLE
                homeSection.text = component.collectionName
                // The spoken description is the topic prefix resource followed directly by the
                // name, with no separator added.
                homeSection.contentDescription = "" + sectionCodeDescription + component.collectionName

                homeSection.setOnClickListener {
                    // collectionId is checked when the label is tapped, not when it is bound; with
                    // no id the tap does nothing.
                    component.collectionId?.let { actions.openLink(component.collectionId!!, component.collectionName) }
                }
            } ?: run {
                homeSection.visibility = View.GONE
                pipeView.visibility = View.GONE
            }

            val timestampCodeDescription = itemView.context.resources.getString(R.string.cd_timestamp)
            // The same formatted text is reused in the spoken description, so what is shown and
            // what is read out match.
            val timestampText = timestampProvider.formatTimestamp(component.lastUpdated)
            lastUpdated.text = timestampText
            lastUpdated.contentDescription = "" + timestampCodeDescription + timestampText

            // Whether a byline appears depends on bylineName alone. When it is null the whole
            // container is hidden, and its children keep whatever a previous bind set.
            if (component.bylineName == null) {
                bylineContainer.visibility = View.GONE
            } else {
                bylineContainer.visibility = View.VISIBLE
                bylineName.text = component.bylineName

                component.bylineImageUrl?.let {
                    bylineImage.visibility = View.VISIBLE
                    Picasso.with(context).load(component.bylineImageUrl).transform(CircleTransform()).into(bylineImage)
                } ?: run { bylineImage.visibility = View.GONE }

                // A null bylineFunction clears bylineTitle's text.
                bylineTitle.text = component.bylineFunction
            }
        }
    }
}
