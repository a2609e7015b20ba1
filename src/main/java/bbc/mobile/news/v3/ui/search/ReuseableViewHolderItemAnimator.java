/*
 * Extends DefaultItemAnimator so that change animations reuse the existing view holder, since
 * canReuseUpdatedViewHolder returns true for any holder.
 */
package bbc.mobile.news.v3.ui.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class ReuseableViewHolderItemAnimator extends DefaultItemAnimator {
    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
