/*
 * View holder that turns taps on the section title into the model's click intent and forwards them
 * to an observer. bind opens the subscription and unbind disposes it.
 */
package uk.co.quarator.rubik.plugin.cell.index.header.delegate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import uk.co.quarator.cubit.view.title.SectionTitleItemLayout
import uk.co.quarator.rubik.plugin.cell.index.header.model.IndexSectionHeaderViewModel

class IndexSectionHeaderViewHolder<Intent>(
    val layout: SectionTitleItemLayout,
    private val clickBinder: (View) -> Observable<Any>
) : RecyclerView.ViewHolder(layout) {

    private var disposable: Disposable? = null

    /**
     * clickBinder supplies the raw click stream for the title view. Clicks on a model with a null
     * clickIntent are filtered out, so the !! in map never meets null.
     */
    private fun sectionItem(model: IndexSectionHeaderViewModel<Intent>): Observable<Intent> =
            clickBinder(layout.sectionTitleView)
                    .filter { model.clickIntent != null }
                    .map { model.clickIntent!! }

    fun bind(card: IndexSectionHeaderViewModel<Intent>, observer: Observer<Intent>) {
        disposable = sectionItem(card).subscribe { observer.onNext(it) }
    }

    fun unbind() = disposable?.dispose()
}
