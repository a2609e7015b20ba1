/*
 * Renders the related-topic entries of an article's component list in a RecyclerView through the
 * AdapterDelegates library. The delegate claims any item that is a RelatedTopicComponent, inflates
 * the related_topic_view layout for it, and hands the item to its view holder, which shows the
 * topic name and sends taps on that name to Actions.openLink with the topic's id and name. The
 * overrides only forward to the protected helpers below.
 */
package bbc.mobile.news.delegates

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import bbc.mobile.news.Actions
import bbc.mobile.news.ArticleComponent
import bbc.mobile.news.RelatedTopicComponent
import bbc.mobile.news.articlerenderer.R

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.functions.Consumer

class RelatedTopicComponentAdapterDelegate(
        context: Context,
        private val actions: Actions
) : AbsListItemAdapterDelegate<ArticleComponent, ArticleComponent, RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: ArticleComponent, items: MutableList<ArticleComponent>, position: Int): Boolean {
        return matchesRelatedTopic(item, items, position)
    }

    override fun onBindViewHolder(item: ArticleComponent, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Both casts depend on the adapter binding only items for which isForViewType returned
        // true, and only holders this delegate created; any other pairing throws
        // ClassCastException.
        bindRelatedTopic(item as RelatedTopicComponent, holder as RelatedTopicViewHolder, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createRelatedTopicViewHolder(parent)
    }

    protected fun bindRelatedTopic(item: RelatedTopicComponent, viewHolder: RelatedTopicViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    protected fun matchesRelatedTopic(item: ArticleComponent, items: MutableList<ArticleComponent>, position: Int): Boolean {
        return item is RelatedTopicComponent
    }

    protected fun createRelatedTopicViewHolder(parent: ViewGroup): RelatedTopicViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself; parent is still
        // passed so the layout params are resolved.
        val view = inflater.inflate(R.layout.related_topic_view, parent, false)
        return RelatedTopicViewHolder(view)
    }

    inner class RelatedTopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var nameView: TextView

        init {
            // Looked up once per holder, so later binds reuse the same TextView.
            nameView = itemView.findViewById<View>(R.id.item_layout_name) as TextView
        }

        fun bind(component: RelatedTopicComponent) {
            nameView.setText(component.name)
            // Forward each emission of the view's observable to the actions handler
            RxView.clicks(nameView).subscribe(Consumer { actions.openLink(component.id, component.name) })
        }
    }
}
