/*
 * Binds list rows for topics the user can add. isForViewType claims positions holding an
 * AddTopicManageTopicsItem, onCreateViewHolder inflates the add-topic row and looks up its add and
 * tick views once, and onBindViewHolder fills that holder from the item. The item's own click
 * listener is attached to the whole row.
 */
package bbc.mobile.news.v3.fragments.managetopics.adapters.delegates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.managetopics.items.AddTopicManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;

import java.util.List;

/**
 * An adapter delegate for topics that can be added in manage topics.
 */
public class AddTopicManageTopicsAdapterDelegate extends BaseManageTopicsAdapterDelegate {

    /**
     * The following format.
     */
    private final String followFormat;

    /**
     * Constructor.
     *
     * @param context Context
     */
    public AddTopicManageTopicsAdapterDelegate(Context context) {
        super(context);
        // Read once here, then used as a String.format pattern with the topic name to build each
        // row's content description.
        followFormat = context.getString(R.string.follow);
    }

    @Override
    public boolean isForViewType(@NonNull List<ManageTopicsItem> items, int position) {
        return items.get(position) instanceof AddTopicManageTopicsItem;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ManageTopicsItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final AddTopicsManageTopicsItemHolder viewHolder = (AddTopicsManageTopicsItemHolder) holder;
        final AddTopicManageTopicsItem item = (AddTopicManageTopicsItem) items.get(position);

        // Binding only runs when both the add and tick views were found in the inflated layout.
        // Otherwise a reused holder keeps whatever text and listener an earlier bind left on it.
        if (viewHolder.addView != null && viewHolder.tickView != null) {
            viewHolder.addView.setVisibility(View.VISIBLE);
            // tickView was itself found by R.id.button_tick, and a view whose id matches is
            // returned by its own findViewById. This therefore hides tickView so only the add
            // button shows.
            viewHolder.tickView.findViewById(R.id.button_tick).setVisibility(View.GONE);
            viewHolder.title.setText(item.model.getName());
            // Holders are recycled, so the listener is replaced on every bind. A tap anywhere on
            // the row runs this item's listener.
            viewHolder.itemView.setOnClickListener(item.removalOnClickListener);
            // The topic name fills the follow format's placeholder, so screen readers announce the
            // action together with the name.
            viewHolder.itemView.setContentDescription(String.format(followFormat, item.model.getName()));
            // Clears any follow model tag left on a reused row view.
            viewHolder.itemView.setTag(R.id.tag_follow_model, null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AddTopicsManageTopicsItemHolder(inflater.inflate(R.layout.fragment_follow_addtopics_listitem, parent, false));
    }

    /**
     * The view holder for the recycler view.
     */
    public static class AddTopicsManageTopicsItemHolder extends ManageTopicsItemViewHolder {

        /**
         * The add button.
         */
        public final View addView;

        /**
         * The tick view.
         */
        public final View tickView;

        /**
         * Constructor.
         *
         * @param itemView The inflated view of the following list
         */
        public AddTopicsManageTopicsItemHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and may be null if the layout lacks the id, which
            // onBindViewHolder checks before use.
            addView = itemView.findViewById(R.id.button_add);
            tickView = itemView.findViewById(R.id.button_tick);
        }
    }
}
