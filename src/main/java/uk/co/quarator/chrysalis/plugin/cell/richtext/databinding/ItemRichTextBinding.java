/*
 * Binds item_rich_text, whose root is a RichTextLayout. richTextContainer and the root are the
 * same view, so the binding does no child lookup. Both inflate paths end in bind.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.plugin.cell.richtext.R;
import uk.co.quarator.chrysalis.plugin.cell.richtext.view.RichTextLayout;

public final class ItemRichTextBinding implements ViewBinding {
  @NonNull
  private final RichTextLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final RichTextLayout richTextContainer;

  private ItemRichTextBinding(@NonNull RichTextLayout rootView,
      @NonNull RichTextLayout richTextContainer) {
    this.rootView = rootView;
    this.richTextContainer = richTextContainer;
  }

  @Override
  @NonNull
  public RichTextLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRichTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rich_text, parent, false);
    // attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRichTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a RichTextLayout fails here with a ClassCastException.
    RichTextLayout richTextContainer = (RichTextLayout) rootView;
    return new ItemRichTextBinding((RichTextLayout) rootView, richTextContainer);
  }
}
