/*
 * Adapter delegate for Header rows. It claims every Header and inflates a clickable header layout.
 * On bind it sets the header text and a click listener, which asks ItemActions to open the
 * header's follow model together with its list of follow models.
 */
package bbc.mobile.news.v3.ui.adapters.chrome;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.ui.adapters.common.delegate.WithInflaterAdapterDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import uk.co.quarator.cubit.adapter.Diffable;

public class HeaderDelegate extends WithInflaterAdapterDelegate {

    private final ItemActions itemActions;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHeaderViewHolder(inflater, parent);
    }

    @Override
    protected boolean isForViewType(@NonNull Object item, @NonNull List items, int position) {
        return isHeaderItem((Diffable) item, items, position);
    }

    @Override
    protected void onBindViewHolder(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        bindHeader((Header) item, (HeaderViewHolder) holder, payloads);
    }

    public HeaderDelegate(ItemActions itemActions) {
        this.itemActions = itemActions;
    }

    protected boolean isHeaderItem(@NonNull Diffable item, @NonNull List<Diffable> items, int position) {
        // No further check: every Header in the list is claimed.
        return item instanceof Header;
    }

    protected void bindHeader(@NonNull Header item, @NonNull HeaderViewHolder holder, @NonNull List<Object> payloads) {
        holder.setHeader(item.getModelId());
        // The listener is replaced on every bind and captures this item, so a recycled holder
        // opens the model it currently shows.
        holder.itemView.setOnClickListener(v -> itemActions.openFollowModel(item.getFollowModel(), item.getFollowModels()));
    }

    protected HeaderViewHolder createHeaderViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout must contain a TextView with id text_header, which the holder binds.
        return new HeaderViewHolder(inflater.inflate(R.layout.view_module_header_clickable_loading, parent, false));
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_header) TextView mHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills mHeader from the inflated view; it must run before setHeader, or
            // mHeader is still null.
            ButterKnife.bind(this, itemView);
        }

        void setHeader(String title) {
            mHeader.setText(title);
        }
    }
}
