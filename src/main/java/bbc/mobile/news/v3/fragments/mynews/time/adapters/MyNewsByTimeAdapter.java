/*
 * Holds the list shown on the my-news-by-time screen and routes each item to the delegate that
 * renders it, using the adapterdelegates ListDelegationAdapter. Plugin delegates share one
 * PublishSubject of item events, which getClickIntents narrows to click events. New content
 * arrives through onSuccess, which runs the Transformer over it and applies a DiffUtil diff;
 * onError swaps the content for a single empty-state item.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters;

import androidx.recyclerview.widget.DiffUtil;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates.EmptyMyNewsByTimeAdapterDelegate;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.EmptyMyNewsByTimeItem;
import bbc.mobile.news.v3.ui.adapters.chrome.CopyrightFooterDelegate;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin;
import uk.co.quarator.rubik.imageloader.DiffUtilCallback;
import uk.co.quarator.rubik.indexheader.legacy.IndexSectionHeaderPlugin;
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent;
import uk.co.quarator.rubik.plugin.util.Diffable;

public class MyNewsByTimeAdapter extends ListDelegationAdapter<List<Diffable>> {

    private Transformer transformer = MyNewsByTimeAdapter::ignoreItems;

    /**
     * Hot subject shared by the plugin delegates; a subscriber sees only events emitted after it
     * subscribes.
     */
    private final PublishSubject<PluginItemEvent> itemEvents = PublishSubject.create();

    public MyNewsByTimeAdapter(final ContentCardCellPlugin storyPlugin,
                               final CopyrightCellPlugin copyrightCellPlugin,
                               final IndexSectionHeaderPlugin indexSectionHeaderPlugin) {
        // The footer and empty-state delegates get fixed view-type ids from resources; the plugin
        // delegates are added without one, so the delegates manager assigns theirs.
        delegatesManager.addDelegate(R.id.my_news_base_copyright_item, new CopyrightFooterDelegate());
        delegatesManager.addDelegate(indexSectionHeaderPlugin.createDelegate(itemEvents));
        delegatesManager.addDelegate(R.id.view_type_my_news_by_time_empty, new EmptyMyNewsByTimeAdapterDelegate());
        for (AdapterDelegate<List<Diffable>> delegate : storyPlugin.createDelegates(itemEvents)) {
            delegatesManager.addDelegate(delegate);
        }
        delegatesManager.addDelegate(copyrightCellPlugin.createDelegate(itemEvents));
        // Starts with an empty mutable list so isEmpty, onError's clear and the first diff work
        // before any data arrives.
        setItems(new ArrayList<>());
    }

    public Observable<PluginItemEvent.ItemClickEvent> getClickIntents() {
        return itemEvents.filter(MyNewsByTimeAdapter::isClickEvent).cast(PluginItemEvent.ItemClickEvent.class);
    }

    public void onError() {
        items.clear();
        // Leaves exactly one placeholder item, so isEmpty returns false after an error.
        items.add(new EmptyMyNewsByTimeItem());
        notifyDataSetChanged();
    }

    public void onSuccess(final List<Diffable> newItems) {
        // The transformer edits newItems in place before the diff, so the diff and the stored list
        // both see the transformed content.
        transformer.apply(newItems);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtilCallback(items, newItems));
        // Items are swapped before dispatching, so the adapter already reports the new list when
        // the diff's notify calls arrive.
        setItems(newItems);
        result.dispatchUpdatesTo(this);
    }

    private static boolean isClickEvent(final PluginItemEvent event) throws Exception {
        return event instanceof PluginItemEvent.ItemClickEvent;
    }

    // Default transformer: leaves the items unchanged.
    private static void ignoreItems(final List items) {
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void setTransformer(final Transformer transformer) {
        this.transformer = transformer;
    }

    public interface Transformer {
        void apply(final List<Diffable> items);
    }
}
