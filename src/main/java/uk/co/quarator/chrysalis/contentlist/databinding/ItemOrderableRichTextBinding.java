/*
 * Binds the item_orderable_rich_text layout, whose root is a ConstraintLayout, to typed fields so
 * callers reach its RichTextComponent without looking it up by ID. Both inflate overloads create
 * the view detached, add it to the parent only on request, then hand it to bind. bind performs the
 * single child lookup and fails fast if the rich text child is absent.
 */
package uk.co.quarator.chrysalis.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.contentlist.R;
import uk.co.quarator.rubik.richtext.RichTextComponent;

public final class ItemOrderableRichTextBinding implements ViewBinding {
    /**
     * This is the same object as the root view, because bind passes the cast root for both this
     * field and rootView.
     */
    @NonNull
    public final ConstraintLayout contentListContainer;
    @NonNull
    public final RichTextComponent richTextContainer;
    @NonNull
    private final ConstraintLayout rootView;

    private ItemOrderableRichTextBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentListContainer, @NonNull RichTextComponent richTextContainer) {
        this.rootView = rootView;
        this.contentListContainer = contentListContainer;
        this.richTextContainer = richTextContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemOrderableRichTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderableRichTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so a non-null parent only supplies layout params and
        // the add happens below. Passing true with a null parent throws when addView is called.
        View root = inflater.inflate(R.layout.item_orderable_rich_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderableRichTextBinding bind(@NonNull View rootView) {
        ConstraintLayout contentListContainer = (ConstraintLayout) rootView;
        RichTextComponent richTextContainer = (RichTextComponent) ViewBindings.findChildViewById(rootView, R.id.rich_text_container);
        if (richTextContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rich_text_container)));
        }
        return new ItemOrderableRichTextBinding(contentListContainer, contentListContainer, richTextContainer);
    }
}
