/*
 * Binds and releases the text view of a chip's view holder through ButterKnife. The constructor
 * finds the chip_item view inside the given source view and stores it in the holder's chip field,
 * failing if the view is missing or is not a TextView; unbind clears that field again.
 */
package bbc.mobile.news.v3.ui.adapters.chipset;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChipItemAdapterDelegate$ChipItemViewHolder_ViewBinding implements Unbinder {

    private ChipItemAdapterDelegate.ChipItemViewHolder target;

    @UiThread
    public ChipItemAdapterDelegate$ChipItemViewHolder_ViewBinding(ChipItemAdapterDelegate.ChipItemViewHolder target, View source) {
        this.target = target;

        target.chip = Utils.findRequiredViewAsType(source, R.id.chip_item, "field 'chip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChipItemAdapterDelegate.ChipItemViewHolder target = this.target;
        // Unbind also nulls the target, so a second call on the same binding throws instead of
        // clearing the field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chip = null;
    }
}
