/*
 * Base for by-time list delegates whose rows each show one content item. createViewHolder builds
 * an ItemLayout with the layout id and item actions, and bindViewHolder binds the row's item and
 * sets a click listener. On click, onItemClicked opens the item inside a window of neighbouring
 * content items. Subclasses supply the layout id through the constructor and their holder type
 * through wrapViewHolder.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.BaseItemContentMyNewsByTimeItem;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MyNewsByTimeItem;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.view.ItemLayout;

import java.util.ArrayList;
import java.util.List;

abstract class BaseItemContentMyNewsByTimeAdapterDelegate extends BaseMyNewsByTimeAdapterDelegate {
    private final ActionCollection actionCollection;
    private final int layoutResId;
    private final String navigationTitle;

    BaseItemContentMyNewsByTimeAdapterDelegate(Context context, ActionCollection actions, int layoutId) {
        actionCollection = actions;
        layoutResId = layoutId;

        // Read once here and passed to openItem as the navigation title on every click.
        navigationTitle = context.getString(R.string.navigation_my_news);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        ItemLayout view = new ItemLayout(parent.getContext());
        view.setLayoutResId(layoutResId);
        view.setActions(actionCollection.get(ItemActions.class));

        return wrapViewHolder(view);
    }

    protected abstract MyNewsByTimeViewHolder wrapViewHolder(View view);

    @Override
    public void bindViewHolder(@NonNull List<MyNewsByTimeItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast expects the item at this position to be a BaseItemContentMyNewsByTimeItem; any
        // other type throws ClassCastException.
        BaseItemContentMyNewsByTimeItem baseItem = (BaseItemContentMyNewsByTimeItem) items.get(position);
        ItemContent model = baseItem.getContent();

        ItemLayout layout = (ItemLayout) holder.itemView;

        layout.bind(baseItem, null);
        // The listener captures the list passed to this bind, so a click works on the items as
        // they were at the last bind.
        layout.setOnClickListener(v -> onItemClicked(items, model, v));
    }

    void onItemClicked(List items, final ItemContent model, View v) {
        // Keeps only content rows, in list order, dropping rows of other item types.
        List<ItemContent> list = new ArrayList<>();
        for (MyNewsByTimeItem item : (List<MyNewsByTimeItem>) items) {
            if (item instanceof BaseItemContentMyNewsByTimeItem) {
                list.add(((BaseItemContentMyNewsByTimeItem) item).getContent());
            }
        }

        // If the clicked content is not found, the click does nothing.
        int idx = list.indexOf(model);
        if (idx != -1) {
            // Keeps up to 20 items before the clicked one and 19 after it. With 100 items and idx
            // 50 this is subList(30, 70), 40 items with the clicked one at 20; with idx 5 it is
            // subList(0, 25), with the clicked one at 5.
            list = new ArrayList<>(list.subList(Math.max(0, idx - 20), Math.min(list.size(), idx + 20)));

            ItemActions itemActions = actionCollection.get(ItemActions.class);
            // The index is looked up again because it is now relative to the trimmed window.
            itemActions.openItem(list, list.indexOf(model), navigationTitle, v);
        }
    }

    public static class BaseItemContentMyNewsByTimeViewHolder extends MyNewsByTimeViewHolder {
        public BaseItemContentMyNewsByTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
