/*
 * Holds one video-package card and, while bound, forwards each click on it to the observer as the
 * model's card intent.
 */
package uk.co.quarator.plugin.cell.videopackage.delegate

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import uk.co.quarator.cubit.view.videoPackage.VideoPackageLayout
import uk.co.quarator.plugin.cell.videopackage.model.VideoPackageCellViewModel
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.plugin.cell.contentcard.util.SuppliesLastUpdated

class VideoPackageViewHolder<Intent>(
    val layout: VideoPackageLayout,
    private val suppliesLastUpdated: SuppliesLastUpdated,
    private val clickBinder: (View) -> Observable<Any>
) : RecyclerView.ViewHolder(layout) {

    private var disposable: Disposable? = null

    private fun cardIntents(model: VideoPackageCellViewModel<Intent>) =
        clickBinder(layout)
            .filter { model.cardIntent != null }
            .map { model.cardIntent!! }

    fun bind(videoPackageItem: VideoPackageCellViewModel<Intent>, observer: Observer<Intent>) {
        // The subscription is kept so that unbind can stop it when the view is recycled.
        disposable = cardIntents(videoPackageItem).subscribe { observer.onNext(it) }
    }

    fun lastUpdated(lastUpdated: LastUpdated): String? = suppliesLastUpdated.lastUpdated(lastUpdated)

    /**
     * Does nothing if bind was never called.
     */
    fun unbind() = disposable?.dispose()
}
