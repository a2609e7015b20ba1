/*
 * Binds the views of the item_ordered_rich_text layout to typed fields. inflate builds the view
 * tree and passes the root to bind, which looks up the order indicator and the rich-text container
 * by id and throws if either is absent. The root view serves as both getRoot() and
 * contentListContainer, so those two always refer to the same ConstraintLayout.
 */
package uk.co.quarator.chrysalis.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.contentlist.R;
import uk.co.quarator.chrysalis.plugin.cell.richtext.view.RichTextLayout;

public final class ItemOrderedRichTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentListContainer;

  @NonNull
  public final MaterialTextView orderIndicator;

  @NonNull
  public final RichTextLayout richTextContainer;

  private ItemOrderedRichTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentListContainer, @NonNull MaterialTextView orderIndicator,
      @NonNull RichTextLayout richTextContainer) {
    this.rootView = rootView;
    this.contentListContainer = contentListContainer;
    this.orderIndicator = orderIndicator;
    this.richTextContainer = richTextContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderedRichTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderedRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so passing attachToParent as true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ordered_rich_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderedRichTextBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so the exception can name it.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view it was
    // looking for, which skips the return. For example, a layout without order_indicator leaves id
    // = R.id.order_indicator, and the exception names that resource.
    missingId: {
      // The root is itself the container. A root that isn't a ConstraintLayout throws
      // ClassCastException here, before any id lookup runs.
      ConstraintLayout contentListContainer = (ConstraintLayout) rootView;

      id = R.id.order_indicator;
      MaterialTextView orderIndicator = rootView.findViewById(id);
      if (orderIndicator == null) {
        break missingId;
      }

      id = R.id.rich_text_container;
      RichTextLayout richTextContainer = rootView.findViewById(id);
      if (richTextContainer == null) {
        break missingId;
      }

      return new ItemOrderedRichTextBinding((ConstraintLayout) rootView, contentListContainer,
          orderIndicator, richTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
