package bbc.mobile.news.delegates

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bbc.mobile.news.ArticleComponent
import bbc.mobile.news.CopyrightComponent
import bbc.mobile.news.articlerenderer.R
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import java.util.Calendar

/**
 * Renders the copyright line at the end of an article, with the year of its last update.
 */
class CopyrightComponentAdapterDelegate(context: Context) : AbsListItemAdapterDelegate<CopyrightComponent, ArticleComponent, CopyrightComponentAdapterDelegate.CopyrightViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: ArticleComponent, items: List<ArticleComponent>, position: Int): Boolean {
        return item is CopyrightComponent
    }

    override fun onBindViewHolder(item: CopyrightComponent, viewHolder: CopyrightViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): CopyrightViewHolder {
        return CopyrightViewHolder(layoutInflater.inflate(R.layout.item_article_copyright, parent, false))
    }

    inner class CopyrightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.copyright_text)!!

        fun bind(component: CopyrightComponent) {
            // The calendar uses the device's default time zone, so the year is local:
            // 1577836800000 ms is 1 January 2020 in UTC but still 31 December 2019 in New York,
            // giving "2019" there.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = component.lastUpdated
            // The year is a format argument of the string resource, so the resource decides where
            // it appears in the line.
            textView.text = itemView.context.getString(R.string.article_copyright, DateFormat.format("yyyy", calendar))
        }
    }
}
