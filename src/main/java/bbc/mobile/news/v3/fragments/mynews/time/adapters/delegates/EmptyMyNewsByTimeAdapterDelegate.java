/*
 * Renders the empty-state row in the by-time My News list: when the item at a position is an
 * EmptyMyNewsByTimeItem, the delegate inflates the empty view layout into a plain holder and binds
 * nothing to it.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.EmptyMyNewsByTimeItem;

import java.util.List;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class EmptyMyNewsByTimeAdapterDelegate extends BaseMyNewsByTimeAdapterDelegate {

    /**
     * Matches by runtime type only, so any EmptyMyNewsByTimeItem instance claims its position.
     */
    @Override
    public boolean isForViewType(@NonNull List<Diffable> items, int position) {
        return items.get(position) instanceof EmptyMyNewsByTimeItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false lets the layout params resolve against the
        // RecyclerView while leaving attachment to the RecyclerView itself.
        return new EmptyMyNewsByTimeViewHolder(inflater.inflate(R.layout.emptyview_myn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Diffable> items,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {

    }

    public static class EmptyMyNewsByTimeViewHolder extends BaseMyNewsByTimeAdapterDelegate.MyNewsByTimeViewHolder {

        public EmptyMyNewsByTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
