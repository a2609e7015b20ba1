/*
 * Binds and releases the recycler view of a chip set's view holder through ButterKnife. The
 * constructor finds the chip_set view in the given source view and stores it in the holder's
 * mRecyclerView field, failing if the view is missing or is not a RecyclerView; unbind clears that
 * field.
 */
package bbc.mobile.news.v3.ui.adapters.chipset;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChipSetAdapterDelegate$ChipSetViewHolder_ViewBinding implements Unbinder {

    private ChipSetAdapterDelegate.ChipSetViewHolder target;

    @UiThread
    public ChipSetAdapterDelegate$ChipSetViewHolder_ViewBinding(ChipSetAdapterDelegate.ChipSetViewHolder target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.chip_set, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChipSetAdapterDelegate.ChipSetViewHolder target = this.target;
        // The target is nulled on the first unbind, so a repeated call is reported instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
