/*
 * Base list adapter that computes diffs off the main thread with the given callback and holds one
 * event subject for its delegates to emit into.
 */
package uk.co.quarator.rubik.baseui.adapters

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

import io.reactivex.subjects.PublishSubject

import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

abstract class ContentAdapter<Model>(diffCallback: DiffUtil.ItemCallback<Model>) :
    AsyncListDifferDelegationAdapter<Model>(diffCallback) {

    /**
     * PublishSubject replays nothing, so subscribers only see events emitted after they subscribe.
     */
    @PublishedApi
    internal val events: PublishSubject<PluginItemEvent> = PublishSubject.create()

}
