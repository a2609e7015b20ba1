package bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import uk.co.quarator.rubik.plugin.util.Diffable;

/**
 * Base of the My News by time row delegates, over the adapter's list of items.
 */
public abstract class BaseMyNewsByTimeAdapterDelegate extends AdapterDelegate<List<Diffable>> {

    /**
     * In the staggered grid of the wide layout, the row spans every column.
     */
    protected void setupViewHolder(RecyclerView.ViewHolder holder) {
        final ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    public static class MyNewsByTimeViewHolder extends RecyclerView.ViewHolder {

        public MyNewsByTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
