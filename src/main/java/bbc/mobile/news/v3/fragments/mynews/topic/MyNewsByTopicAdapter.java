/*
 * Drives the by-topic My News list. The constructor registers a delegate for each row kind, gives
 * the plugin delegates one shared event subject, and hands MyNewsByTopic a callback to this
 * adapter's loadItems. bindFollowModels passes the follows and policy to that component and asks
 * it to update. Whenever the component calls back, the item list is rebuilt off the main thread
 * and applied on it: through a full refresh the first time and a DiffUtil diff after that. Clicks
 * from any plugin row reach callers through getClickIntents.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.fragments.mynews.topic.model.Component;
import bbc.mobile.news.v3.fragments.mynews.topic.model.MyNewsByTopic;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.adapters.cards.content.ContentCardAdapterDelegate;
import bbc.mobile.news.v3.ui.adapters.cards.content.DateFormatFactory;
import bbc.mobile.news.v3.ui.adapters.chrome.CopyrightFooterDelegate;
import bbc.mobile.news.v3.ui.adapters.chrome.ExpandDelegate;
import bbc.mobile.news.v3.ui.adapters.inline.message.InlineMessageAdapterDelegate;

import com.quarator.news.remoteconfiguration.model.PolicyConfig;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import uk.co.quarator.rubik.cardcarousel.legacy.CarouselCellPlugin;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.imageloader.DiffUtilCallback;
import uk.co.quarator.rubik.indexheader.legacy.IndexSectionHeaderPlugin;
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent;
import uk.co.quarator.rubik.plugin.util.Diffable;

class MyNewsByTopicAdapter extends ListDelegationAdapter<List<Diffable>> {

    /**
     * Shared by every plugin delegate, so one stream carries events from all row kinds; as a
     * PublishSubject it replays nothing to late subscribers.
     */
    private final PublishSubject<PluginItemEvent> itemEvents = PublishSubject.create();
    private final Component component;

    MyNewsByTopicAdapter(Context context,
                         ByTopicTypeDelegate byTopicTypeDelegate,
                         ItemFetcher<ItemContent> itemFetcher,
                         ContentCardCellPlugin storyPlugin,
                         CarouselCellPlugin carouselCellPlugin,
                         IndexSectionHeaderPlugin indexSectionHeaderPlugin) {

        // Delegates given an id use it as their view type; those added without one are given the
        // next free type by the delegates manager.
        delegatesManager.addDelegate(R.id.my_news_base_copyright_item, new CopyrightFooterDelegate());
        delegatesManager.addDelegate(indexSectionHeaderPlugin.createDelegate(itemEvents));
        delegatesManager.addDelegate(R.id.my_news_standard_expand, new ExpandDelegate());
        delegatesManager.addDelegate(R.id.my_news_standard_media_item, new ContentCardAdapterDelegate(context, R.layout.item_card_grid_cell, R.style.AppTheme, null, DateFormatFactory.longFormat()));
        delegatesManager.addDelegate(R.id.my_news_compact_media_item, new ContentCardAdapterDelegate(context, R.layout.item_card_row, R.style.AppTheme, null, DateFormatFactory.longFormat()));
        delegatesManager.addDelegate(R.id.my_news_base_error_item, new InlineMessageAdapterDelegate(R.style.AppTheme));

        // Each delegate the story plugin returns is registered in turn, all on the shared event
        // subject.
        for (AdapterDelegate<List<Diffable>> item : storyPlugin.createDelegates(itemEvents)) {
            delegatesManager.addDelegate(item);
        }

        delegatesManager.addDelegate(carouselCellPlugin.createDelegate(itemEvents));
        delegatesManager.addDelegate(indexSectionHeaderPlugin.createDelegate(itemEvents));

        component = new MyNewsByTopic(context,
                                      byTopicTypeDelegate,
                                      itemFetcher,
                                      this::loadItems,
                                      carouselCellPlugin,
                                      storyPlugin);
    }

    private void applyItems(List diffableList) throws Exception {

        // On the first load there is no old list to diff against, so the whole data set is
        // announced.
        if (getItems() == null) {
            setItems(diffableList);
            notifyDataSetChanged();

        } else {
            // The diff reads the current list before it is replaced. Setting the new list before
            // dispatch means the adapter already reports the new items when RecyclerView reacts to
            // the updates.
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtilCallback(getItems(), diffableList));
            setItems(diffableList);
            result.dispatchUpdatesTo(this);
        }
    }

    /**
     * The list is built on the single scheduler, one load at a time in call order, and applied on
     * the main thread, because adapter changes must happen there.
     */
    private void loadItems() {
        Single.<List>create(this::emitItems)
              .subscribeOn(Schedulers.single())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::applyItems);
    }

    void bindFollowModels(List<FollowModel> filteredFollows,
                          @NonNull PolicyConfig policyConfig) {

        // bind comes first, so the update that follows works from the new follows and policy.
        component.bind(filteredFollows, policyConfig);
        component.update();
    }

    Observable<PluginItemEvent.ItemClickEvent> getClickIntents() {
        // Keeps only click events from the shared stream and casts them; other event kinds are
        // dropped.
        return itemEvents.filter(MyNewsByTopicAdapter::isItemClickEvent)
                         .cast(PluginItemEvent.ItemClickEvent.class);
    }

    private static boolean isItemClickEvent(PluginItemEvent item) throws Exception {
        return item instanceof PluginItemEvent.ItemClickEvent;
    }

    private void emitItems(SingleEmitter emitter) throws Exception {
        // Runs on a background thread, so getItems must not touch views.
        emitter.onSuccess(component.getItems());
    }
}
