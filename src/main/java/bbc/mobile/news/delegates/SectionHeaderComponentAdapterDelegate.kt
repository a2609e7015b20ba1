/*
 * Renders section headers of an article's component list in a RecyclerView through the
 * AdapterDelegates library. Any item that is a SectionHeaderComponent is claimed by this delegate,
 * gets a module_header_view layout, and has its title copied into that layout's title TextView
 * when bound. Each override just forwards to a protected helper of the same purpose.
 */
package bbc.mobile.news.delegates

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import bbc.mobile.news.ArticleComponent
import bbc.mobile.news.SectionHeaderComponent
import bbc.mobile.news.articlerenderer.R

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

class SectionHeaderComponentAdapterDelegate(context: Context) : AbsListItemAdapterDelegate<ArticleComponent, ArticleComponent, RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: ArticleComponent, items: MutableList<ArticleComponent>, position: Int): Boolean {
        return matchesSectionHeader(item, items, position)
    }

    override fun onBindViewHolder(item: ArticleComponent, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The casts are sound only when the adapter pairs this delegate's holders with items that
        // matchesSectionHeader accepted; otherwise a ClassCastException is thrown.
        bindSectionHeader(item as SectionHeaderComponent, holder as SectionHeaderViewHolder, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createSectionHeaderViewHolder(parent)
    }

    protected fun matchesSectionHeader(item: ArticleComponent, items: MutableList<ArticleComponent>, position: Int): Boolean {
        return item is SectionHeaderComponent
    }

    protected fun bindSectionHeader(item: SectionHeaderComponent, viewHolder: SectionHeaderViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    protected fun createSectionHeaderViewHolder(parent: ViewGroup): SectionHeaderViewHolder {
        // attachToRoot is false since the RecyclerView adds the view itself, while parent supplies
        // the layout params.
        val view = inflater.inflate(R.layout.module_header_view, parent, false)
        return SectionHeaderViewHolder(view)
    }

    inner class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById<View>(R.id.module_header_title) as TextView

        fun bind(component: SectionHeaderComponent) {
            titleView.text = component.title
        }

    }
}
