package uk.co.quarator.chrysalis.copyright.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.copyright.R;

public final class ItemCopyrightBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView copyrightItemTitle;
    @NonNull
    private final MaterialTextView rootView;

    private ItemCopyrightBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView copyrightItemTitle) {
        this.rootView = rootView;
        this.copyrightItemTitle = copyrightItemTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MaterialTextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCopyrightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_copyright, parent, false);
        // attachToParent true requires a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCopyrightBinding bind(@NonNull View rootView) {
        // A null root would pass the cast and leave both @NonNull fields null, so it is rejected
        // here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        MaterialTextView copyrightItemTitle = (MaterialTextView) rootView;
        return new ItemCopyrightBinding(copyrightItemTitle, copyrightItemTitle);
    }
}
