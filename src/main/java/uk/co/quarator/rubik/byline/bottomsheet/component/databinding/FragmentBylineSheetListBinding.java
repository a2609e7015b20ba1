/*
 * View binding for the fragment_byline_sheet_list layout. Its root CoordinatorLayout also serves
 * as bottomSheet, and it has one required ContentView child. inflate() builds the layout and
 * passes the root to bind(), which looks up the child by ID and throws a NullPointerException
 * naming the ID if that child is absent.
 */
package uk.co.quarator.rubik.byline.bottomsheet.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.baseui.ContentView;
import uk.co.quarator.rubik.byline.bottomsheet.component.R;

public final class FragmentBylineSheetListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout bottomSheet;

  @NonNull
  public final ContentView bottomSheetContentview;

  private FragmentBylineSheetListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout bottomSheet, @NonNull ContentView bottomSheetContentview) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContentview = bottomSheetContentview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBylineSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBylineSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attaching is done by hand below, so a true
    // attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_byline_sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBylineSheetListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one exit. id keeps the last ID tried, so the
    // error message can name the view that is missing.
    missingId: {
      // bottomSheet is the root itself, not a child, and a root of any other type throws a
      // ClassCastException.
      CoordinatorLayout bottomSheet = (CoordinatorLayout) rootView;

      id = R.id.bottom_sheet_contentview;
      // Searches the root's descendants for this ID and returns null if none of them has it.
      ContentView bottomSheetContentview = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContentview == null) {
        break missingId;
      }

      return new FragmentBylineSheetListBinding((CoordinatorLayout) rootView, bottomSheet,
          bottomSheetContentview);
    }
    // Turns the numeric ID into its resource name, so for a missing bottom_sheet_contentview the
    // message ends with that resource's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
