/*
 * Finds the chevron image and the title text in the rubik_item_section_title layout and keeps them
 * with the LinearLayout root. Both inflate overloads go through bind, which checks the two views
 * in turn and throws on the first that is missing.
 */
package uk.co.quarator.rubik.plugin.cell.index.header.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.rubik.plugin.cell.index.header.R;

/**
 * Binding of the section title row: the title and the chevron that shows the header opens a
 * topic.
 */
public final class RubikItemSectionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView digestChevron;

  @NonNull
  public final TextView titleItemName;

  private RubikItemSectionTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView digestChevron, @NonNull TextView titleItemName) {
    this.rootView = rootView;
    this.digestChevron = digestChevron;
    this.titleItemName = titleItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any given parent only supplies layout params here. The root is attached afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rubik_item_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikItemSectionTitleBinding bind(@NonNull View rootView) {
    // View.findViewById also tests the root itself, unlike findChildViewById, so a root with this
    // id would match.
    ImageView digestChevron = rootView.findViewById(R.id.digest_chevron);
    if (digestChevron == null) {
      // The message names the view by a fixed entry name instead of looking up its resource name.
      throw new NullPointerException("Missing required view with ID: digest_chevron");
    }
    TextView titleItemName = rootView.findViewById(R.id.title_item_name);
    if (titleItemName == null) {
      throw new NullPointerException("Missing required view with ID: title_item_name");
    }
    // The cast requires a LinearLayout root; any other type throws ClassCastException.
    return new RubikItemSectionTitleBinding((LinearLayout) rootView, digestChevron, titleItemName);
  }
}
