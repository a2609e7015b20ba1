/*
 * Renders the loading row of the by-time list and uses its binding as the trigger for paging. The
 * delegate claims LoadingMyNewsByTimeItem positions and inflates the loading card. Each time that
 * row is bound, it first calls the loadMore callback supplied by its owner and then passes the
 * holder to the base class's setupViewHolder.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.LoadingMyNewsByTimeItem;

import java.util.List;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class LoadingMyNewsByTimeAdapterDelegate extends BaseMyNewsByTimeAdapterDelegate {

    /**
     * Owner-supplied hook; it must be non-null, since every bind calls it.
     */
    private final LoadingCallbacks callbacks;

    public LoadingMyNewsByTimeAdapterDelegate(LoadingCallbacks loadingCallbacks) {
        this.callbacks = loadingCallbacks;
    }

    @Override
    public boolean isForViewType(@NonNull List<Diffable> items, int position) {
        return items.get(position) instanceof LoadingMyNewsByTimeItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new LoadingMyNewsByTimeViewHolder(inflater.inflate(R.layout.module_my_news_card_loading, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Diffable> items,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {

        // Fires on every bind, including rebinds of the same row, so the callback may run more
        // than once while one page is loading.
        callbacks.loadMore();
        setupViewHolder(holder);
    }


    public interface LoadingCallbacks {

        void loadMore();
    }

    public static class LoadingMyNewsByTimeViewHolder extends BaseMyNewsByTimeAdapterDelegate.MyNewsByTimeViewHolder {

        public LoadingMyNewsByTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
