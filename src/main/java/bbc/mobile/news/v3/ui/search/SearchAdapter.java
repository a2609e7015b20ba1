/*
 * Backs the search list with a delegation adapter: each delegate renders one kind of Diffable
 * item. The collection delegates and the plugin delegates all report events into one shared
 * subject. getClickIntents exposes only the click events from that subject, and SearchActivity
 * maps them to screen launches.
 */
package bbc.mobile.news.v3.ui.search;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.ui.adapters.cards.content.ContentCardAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.cards.content.DateFormatFactory;
import bbc.mobile.news.v3.ui.adapters.cards.message.MessageCardAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.chipset.ChipSetAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.progress.ProgressBarAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.subheading.SubheaderAdapterDelegate;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.rubik.hierarchicalcollection.gridpromo.legacy.HierarchicalCollectionGridPromoAdapterDelegate;
import uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo.legacy.HierarchicalCollectionHorizontalPromoAdapterDelegate;
import uk.co.quarator.rubik.plugin.util.ContentNavigator;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent;
import uk.co.quarator.rubik.plugin.util.Diffable;

final class SearchAdapter extends ListDelegationAdapter<List<Diffable>> {

    /**
     * Hot subject: events emitted while no one is subscribed, such as while the activity is
     * stopped, are dropped.
     */
    private final PublishSubject<PluginItemEvent> itemClickSubject = PublishSubject.create();

    SearchAdapter(final Context context, final ImageManager imageManager, final ContentCardCellPlugin storyCellPlugin) {
        super();

        // The delegates manager checks delegates in the order they were added and uses the first
        // one that accepts an item, so this order settles overlaps; the plugin delegates come
        // last.
        delegatesManager.addDelegate(new ChipSetAdapterDelegate());
        delegatesManager.addDelegate(new HierarchicalCollectionGridPromoAdapterDelegate(new ContentNavigator(itemClickSubject), itemClickSubject));
        delegatesManager.addDelegate(new HierarchicalCollectionHorizontalPromoAdapterDelegate(new ContentNavigator(itemClickSubject), itemClickSubject));

        int cardRowId = R.layout.item_card_row;

        // Four content-card delegates cover row and grid-cell layouts, each in the normal and the
        // inverse theme, all with the short date format.
        delegatesManager.addDelegate(new ContentCardAdapterDelegate(context, cardRowId, R.style.AppTheme, imageManager, DateFormatFactory.shortFormat()));
        delegatesManager.addDelegate(new ContentCardAdapterDelegate(context, cardRowId, R.style.AppTheme_Inverse, imageManager, DateFormatFactory.shortFormat()));

        int cardGridCellId = R.layout.item_card_grid_cell;

        delegatesManager.addDelegate(new ContentCardAdapterDelegate(context, cardGridCellId, R.style.AppTheme, imageManager, DateFormatFactory.shortFormat()));
        delegatesManager.addDelegate(new ContentCardAdapterDelegate(context, cardGridCellId, R.style.AppTheme_Inverse, imageManager, DateFormatFactory.shortFormat()));
        delegatesManager.addDelegate(new SubheaderAdapterDelegate());
        delegatesManager.addDelegate(new ProgressBarAdapterDelegate());
        delegatesManager.addDelegate(new MessageCardAdapterDelegate(R.style.AppTheme));

        for (AdapterDelegate<List<Diffable>> delegate : storyCellPlugin.createDelegates(itemClickSubject)) {
            delegatesManager.addDelegate(delegate);
        }

        // Starts with an empty list so getItems is never null when the first diff reads it.
        setItems(new ArrayList<>());
    }

    public Observable<PluginItemEvent.ItemClickEvent> getClickIntents() {
        // Other event types stay on the subject but never reach this stream; the cast cannot fail
        // after the instanceof filter.
        return itemClickSubject.filter(SearchAdapter::isItemClickEvent).cast(PluginItemEvent.ItemClickEvent.class);
    }

    private static boolean isItemClickEvent(PluginItemEvent event) throws Exception {
        return event instanceof PluginItemEvent.ItemClickEvent;
    }
}
