package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class ItemCopyrightArBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView copyrightSymbol;

  /**
   * Private, so the only route to an instance is bind, after the symbol view has been found.
   */
  private ItemCopyrightArBinding(@NonNull FrameLayout rootView,
      @NonNull TextView copyrightSymbol) {
    this.rootView = rootView;
    this.copyrightSymbol = copyrightSymbol;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyrightArBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyrightArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the FrameLayout root that bind
    // expects. The parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_copyright_ar, parent, false);
    // A null parent combined with true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyrightArBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The id is kept in a variable so that the code after the block can name it if the lookup
      // fails.
      id = R.id.copyright_symbol;
      TextView copyrightSymbol = ViewBindings.findChildViewById(rootView, id);
      if (copyrightSymbol == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after the child is found. A different root type
      // therefore throws ClassCastException here rather than the missing-view error.
      return new ItemCopyrightArBinding((FrameLayout) rootView, copyrightSymbol);
    }
    // Resolves the missing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
