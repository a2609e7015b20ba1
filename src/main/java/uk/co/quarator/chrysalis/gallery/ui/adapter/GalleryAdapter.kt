/*
 * Shows gallery images as pages through a ListAdapter that diffs each new list. Every view holder
 * is handed the same subject and the lifecycle given here, so the colours from all pages merge
 * into one stream.
 */
package uk.co.quarator.chrysalis.gallery.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import uk.co.quarator.chrysalis.gallery.databinding.FullScreenImageBinding
import uk.co.quarator.chrysalis.gallery.model.ColourPayload

/**
 * One full-screen page per gallery image. The dominant colour each page finds is sent on
 * colourObservable, tagged with the page position.
 */
class GalleryAdapter(
    private val lifecycle: Lifecycle
) : ListAdapter<GalleryImageItem, GalleryViewHolder>(DIFF) {

    /**
     * A PublishSubject sends only to observers subscribed at the time, so a colour emitted before
     * colourObservable is subscribed is lost.
     */
    private val colours = PublishSubject.create<ColourPayload>()

    /**
     * The subject is exposed as a plain Observable, so callers can subscribe but cannot emit.
     */
    val colourObservable: Observable<ColourPayload> = colours

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder =
        GalleryViewHolder(
            FullScreenImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            colours,
            lifecycle
        )

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<GalleryImageItem>() {
            override fun areItemsTheSame(oldItem: GalleryImageItem, newItem: GalleryImageItem) =
                oldItem.image.url == newItem.image.url

            override fun areContentsTheSame(oldItem: GalleryImageItem, newItem: GalleryImageItem) =
                oldItem == newItem
        }
    }
}
