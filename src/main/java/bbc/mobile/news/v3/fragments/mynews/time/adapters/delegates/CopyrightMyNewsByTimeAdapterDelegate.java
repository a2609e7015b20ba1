package bbc.mobile.news.v3.fragments.mynews.time.adapters.delegates;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.MyNewsByTimeAdapter;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.CopyrightMyNewsByTimeItem;

import java.util.List;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class CopyrightMyNewsByTimeAdapterDelegate extends BaseMyNewsByTimeAdapterDelegate {

    private final MyNewsByTimeAdapter.MyNewsByTimeAdapterCallback callback;
    private final LayoutInflater inflater;
    private final Context context;

    public CopyrightMyNewsByTimeAdapterDelegate(Context context, MyNewsByTimeAdapter.MyNewsByTimeAdapterCallback myNewsByTimeAdapterCallback) {
        this.context = context;
        callback = myNewsByTimeAdapterCallback;

        // The inflater is fetched once and reused for every created holder.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isForViewType(@NonNull List<Diffable> items, int position) {
        return items.get(position) instanceof CopyrightMyNewsByTimeItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CopyrightMyNewsByTimeViewHolder(inflater.inflate(R.layout.item_copyright, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Diffable> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        TextView tv = (TextView) holder.itemView.findViewById(R.id.copyright_symbol);
        tv.setText(context.getString(R.string.copyright, Utils.getCopyrightYear()));

        // Waits until just before the next draw, when the row's top and bottom positions are
        // known.
        holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes the check run once per bind; each later bind adds a
                // new listener.
                holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);

                boolean ret = false;
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // A row ending above the list's bottom leaves empty space, so its height becomes
                // list height minus row top. With a list height of 1000 and a row top of 700 the
                // row becomes 300 tall. Returning false cancels this frame so the new layout is
                // drawn instead.
                if (holder.itemView.getBottom() < callback.getListBottom()) {
                    lp.height = callback.getListHeight() - holder.itemView.getTop();
                    holder.itemView.requestLayout();
                } else {
                    // Holders are reused, so a height stretched on an earlier bind is reset to
                    // wrap content here. Only when the height is already wrap content does the
                    // frame go ahead.
                    if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        holder.itemView.requestLayout();
                    } else {
                        ret = true;
                    }
                }

                return ret;
            }
        });

        onViewHolderBound(holder);
    }

    public static class CopyrightMyNewsByTimeViewHolder extends MyNewsByTimeViewHolder {
        public CopyrightMyNewsByTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
