/*
 * Adapter for the nested list that shows every markup item through one MarkupItemAdapterDelegate,
 * which gets the intents observer and the payload converter so span clicks reach the outer
 * observer.
 */
package uk.co.quarator.rubik.plugin.cell.list.delegate

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import io.reactivex.Observer
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.plugin.cell.markup.delegate.MarkupClickableSpan
import uk.co.quarator.rubik.plugin.cell.markup.delegate.MarkupItemAdapterDelegate

internal class MarkupListContentItemAdapter<Intent>(
    intents: Observer<Intent>,
    payloadToIntent: (MarkupClickableSpan) -> Intent
) : ListDelegationAdapter<List<Diffable>>() {

    init {
        delegatesManager.addDelegate(MarkupItemAdapterDelegate(intents, payloadToIntent))
    }
}
