/*
 * Binds the inverse variant of the timestamp row. It uses the same three TextView ids (home
 * section, last updated, pipe) under a LinearLayout root as the non-inverse binding, but loads its
 * own layout resource. inflate creates the tree and defers to bind, which resolves each id in
 * order and throws if any is missing.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class LayoutTimestampSectionInverseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemLayoutHomeSection;

  @NonNull
  public final TextView itemLayoutLastUpdated;

  @NonNull
  public final TextView pipe;

  private LayoutTimestampSectionInverseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemLayoutHomeSection, @NonNull TextView itemLayoutLastUpdated,
      @NonNull TextView pipe) {
    this.rootView = rootView;
    this.itemLayoutHomeSection = itemLayoutHomeSection;
    this.itemLayoutLastUpdated = itemLayoutLastUpdated;
    this.pipe = pipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimestampSectionInverseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimestampSectionInverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params and attaches afterwards, so a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_timestamp_section_inverse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimestampSectionInverseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order home section, last updated, pipe fixes which id appears in the error when
      // several are missing. With all three absent, the home-section id is reported.
      id = R.id.item_layout_home_section;
      TextView itemLayoutHomeSection = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutHomeSection == null) {
        break missingId;
      }

      id = R.id.item_layout_last_updated;
      TextView itemLayoutLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutLastUpdated == null) {
        break missingId;
      }

      id = R.id.pipe;
      TextView pipe = ViewBindings.findChildViewById(rootView, id);
      if (pipe == null) {
        break missingId;
      }

      return new LayoutTimestampSectionInverseBinding((LinearLayout) rootView, itemLayoutHomeSection,
          itemLayoutLastUpdated, pipe);
    }
    // getResourceName gives a readable package:type/entry name, so the exception shows which view
    // the layout lacks rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
