/*
 * Forwards taps on a related-topic row's text view to an observer as the row model's click intent.
 * bind holds a single subscription, and unbind disposes it.
 */
package uk.co.quarator.rubik.plugin.cell.relatedtopic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import uk.co.quarator.rubik.plugin.cell.relatedtopic.model.RelatedTopicViewModel
import uk.co.quarator.rubik.plugin.cell.relatedtopic.ui.RelatedTopicLayout

class RelatedTopicViewHolder<Intent>(
    val layout: RelatedTopicLayout,
    private val clickBinder: (View) -> Observable<Any>
) : RecyclerView.ViewHolder(layout) {
    private var disposable: Disposable? = null

    fun bind(item: RelatedTopicViewModel<Intent>, observer: Observer<Intent>) {
        disposable = topicClicks(item).subscribe { observer.onNext(it) }
    }

    fun unbind() = disposable?.dispose()

    /**
     * Taps are dropped when the model has no intent, so the !! after the filter never meets null.
     */
    private fun topicClicks(model: RelatedTopicViewModel<Intent>): Observable<Intent> {
        return clickBinder(layout.relatedTopicTextView)
            .filter { model.clickIntent != null }
            .map { model.clickIntent!! }
    }
}
