package bbc.mobile.news.v3.fragments.managetopics.adapters.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Shared base for the manage topics delegates; each subclass inflates its own layout with the
 * inflater below and binds the title found under R.id.text.
 */
public abstract class BaseManageTopicsAdapterDelegate extends AdapterDelegate<List<ManageTopicsItem>> {

    /**
     * Layout inflater used to inflate list views
     */
    @NonNull
    final LayoutInflater inflater;

    BaseManageTopicsAdapterDelegate(Context context) {
        // The context must be non-null; the inflater is taken from it once and kept for every
        // onCreateViewHolder call.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Parent ViewHolder for manage topics items
     */
    public static class ManageTopicsItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Title text view
         */
        public final TextView title;

        /**
         * Constructor.
         *
         * @param itemView The inflated view of the following list
         */
        public ManageTopicsItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text);
        }
    }

}
