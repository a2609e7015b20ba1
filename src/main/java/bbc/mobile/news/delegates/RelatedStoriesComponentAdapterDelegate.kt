/*
 * Renders related-story rows with a headline, image, section label, timestamp, live marker and
 * video duration, and wires taps to the injected Actions. The base delegate routes
 * RelatedStoryComponent items through isForViewType, inflates rows in onCreateViewHolder and
 * reaches RelatedStoriesViewHolder.bind through onBindViewHolder. Bind sizes the image once layout
 * gives it a width, then starts the Picasso load. It fills the text views from the component and
 * timestampProvider and subscribes click streams that call actions.
 */
package bbc.mobile.news.delegates

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import bbc.mobile.news.Actions
import bbc.mobile.news.ArticleComponent
import bbc.mobile.news.RelatedStoryComponent
import bbc.mobile.news.TimestampProvider
import bbc.mobile.news.articlerenderer.R
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso

class RelatedStoriesComponentAdapterDelegate(private val context: Context,
                                             private val timestampProvider: TimestampProvider,
                                             private val actions: Actions
) : AbsListItemAdapterDelegate<RelatedStoryComponent, ArticleComponent, RelatedStoriesComponentAdapterDelegate.RelatedStoriesViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: ArticleComponent, items: List<ArticleComponent>, position: Int): Boolean {
        return item is RelatedStoryComponent
    }

    override fun onBindViewHolder(item: RelatedStoryComponent, viewHolder: RelatedStoriesViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RelatedStoriesViewHolder {
        val view = layoutInflater.inflate(R.layout.item_related_story, parent, false)
        return RelatedStoriesViewHolder(view)
    }

    inner class RelatedStoriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.item_image)!!
        private val nameView: TextView = itemView.findViewById(R.id.item_layout_name)!!
        private val liveIcon: View = itemView.findViewById(R.id.item_layout_icon_live)!!
        private val lastUpdatedView: TextView = itemView.findViewById(R.id.item_layout_last_updated)!!
        private val homeSectionView: TextView = itemView.findViewById(R.id.item_layout_home_section)!!
        private val durationView: TextView = itemView.findViewById(R.id.video_duration)!!

        fun bind(component: RelatedStoryComponent) {
            nameView.text = component.headline
            // The image width is only known after layout, so the height is set in a global layout
            // listener.
            image.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first, so the resize runs once per bind and not on every later
                    // layout pass.
                    image.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    var height = 0
                    val width = image.measuredWidth
                    // The height keeps the source aspect ratio: a 640x360 image in a 320px-wide
                    // view gets 360*320/640 = 180px. When imageHeight is 0, the height stays 0.
                    if (component.imageHeight != 0) {
                        height = component.imageHeight * width / component.imageWidth
                    }
                    val lp = image.layoutParams
                    lp.height = height
                    image.layoutParams = lp
                }
            })
            Picasso.with(context).load(component.imageUrl).into(image)

            if (component.sectionName != null) {
                homeSectionView.text = component.sectionName
                homeSectionView.visibility = View.VISIBLE
            } else {
                homeSectionView.visibility = View.GONE
            }


            lastUpdatedView.text = timestampProvider.formatTimestamp(component.lastUpdated)
            // INVISIBLE keeps the icon's space, so the row layout stays the same for live and
            // non-live stories.
            liveIcon.visibility = if (component.isLive) View.VISIBLE else View.INVISIBLE
            // The duration is hidden only when it is exactly 0. A null duration still shows the
            // view, with whatever formatRelativeTime returns for null.
            durationView.visibility = if (component.videoDuration != null && component.videoDuration == 0L) View.GONE else View.VISIBLE
            durationView.text = timestampProvider.formatRelativeTime(component.videoDuration)

            // The section link opens only when sectionId is set; sectionName is passed along and
            // may be null.
            RxView.clicks(homeSectionView).subscribe { if (component.sectionId != null) actions.openLink(component.sectionId!!, component.sectionName) }
            RxView.clicks(itemView).subscribe { actions.openTopic(component.id) }
        }
    }
}
