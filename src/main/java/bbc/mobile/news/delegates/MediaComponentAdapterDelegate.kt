/*
 * Renders media components of an article list by giving each row a fresh player view from the
 * injected MediaPlayerProvider. The base delegate sends items here when isForViewType accepts
 * them, inflates a container per row in onCreateViewHolder, and passes each item through
 * onBindViewHolder to MediaViewHolder.bind. Every row created here shares the same provider, so
 * each bind swaps in a new player view and then asks the provider to start playback.
 */
package bbc.mobile.news.delegates

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import bbc.mobile.news.ArticleComponent
import bbc.mobile.news.MediaComponent
import bbc.mobile.news.MediaPlayerProvider
import bbc.mobile.news.articlerenderer.R
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

class MediaComponentAdapterDelegate(context: Context,
                                    private val mediaPlayerProvider: MediaPlayerProvider) : AbsListItemAdapterDelegate<MediaComponent, ArticleComponent, MediaComponentAdapterDelegate.MediaViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: ArticleComponent, items: List<ArticleComponent>, position: Int): Boolean {
        return item is MediaComponent
    }

    override fun onBindViewHolder(item: MediaComponent, viewHolder: MediaViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): MediaViewHolder {
        val view = layoutInflater.inflate(R.layout.media_component_container, parent, false)

        return MediaViewHolder(view)
    }

    /**
     * Inner so that bind can reach the delegate's mediaPlayerProvider.
     */
    inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val container: FrameLayout = itemView.findViewById<View>(R.id.container) as FrameLayout

        fun bind(component: MediaComponent) {
            // Rows are recycled, so the player view from an earlier bind is removed before a new
            // one is added; without this, player views would pile up in the FrameLayout.
            container.removeAllViews()
            container.addView(mediaPlayerProvider.createView(itemView.context))
            mediaPlayerProvider.playMedia(
                    component.externalId,
                    component.posterImageId,
                    component.externalId,
                    component.caption,
                    component.isLive,
                    component.isVideo,
                    component.guidanceMessage
            )
        }
    }
}
