/*
 * Wraps the view_list_holder layout, whose whole content is a single RecyclerView, so callers get
 * it as a typed field. Inflation goes through bind, which rejects a null view and casts it. There
 * are no children to look up, so the only failures are a null root or a root that is not a
 * RecyclerView.
 */
package uk.co.quarator.chrysalis.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.contentlist.R;

public final class ViewListHolderBinding implements ViewBinding {
    @NonNull
    public final RecyclerView listRecyclerviewHolder;
    @NonNull
    private final RecyclerView rootView;

    private ViewListHolderBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView listRecyclerviewHolder) {
        this.rootView = rootView;
        this.listRecyclerviewHolder = listRecyclerviewHolder;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewListHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewListHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below rather than here, so bind always receives the
        // inflated view itself. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.view_list_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewListHolderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView listRecyclerviewHolder = (RecyclerView) rootView;
        return new ViewListHolderBinding(listRecyclerviewHolder, listRecyclerviewHolder);
    }
}
