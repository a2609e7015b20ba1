/*
 * Holds an image cell and passes taps on its image view to an observer as the card's click intent,
 * keeping at most one live click subscription per holder.
 */
package uk.co.quarator.rubik.plugin.cell.image

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import uk.co.quarator.cubit.view.image.ImageLayout
import uk.co.quarator.rubik.plugin.cell.image.model.ImageCellViewModel

class ImageItemViewHolder<Intent>(val layout: ImageLayout, private val clickBinder: (target: View) -> Observable<Any>) : RecyclerView.ViewHolder(layout) {
    private var disposable: Disposable? = null

    fun bind(card: ImageCellViewModel<Intent>, observer: Observer<Intent>) {
        // Disposing the previous subscription first stops a recycled holder from still emitting
        // the earlier card's intent.
        disposable?.dispose()
        disposable = clickIntents(card).subscribe { observer.onNext(it) }
    }

    fun unbind() = disposable?.dispose()

    private fun clickIntents(card: ImageCellViewModel<Intent>): Observable<Intent> {
        return clickBinder.invoke(layout.imageView)
            .filter { card.clickIntent != null }
            .map { card.clickIntent }
    }
}
