/*
 * Wraps a detail-text layout whose root is a LinearLayout and exposes its two TextViews as final
 * fields. inflate builds the view tree from the layout resource and hands its root to bind, and
 * bind can also be called on a view that already exists. bind looks up each child by id and builds
 * the holder only when every child is found; otherwise it throws a NullPointerException naming the
 * missing id.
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

public final class LayoutNewstreamDetailTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newstreamSummary;

  @NonNull
  public final TextView newstreamTitle;

  private LayoutNewstreamDetailTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newstreamSummary, @NonNull TextView newstreamTitle) {
    this.rootView = rootView;
    this.newstreamSummary = newstreamSummary;
    this.newstreamTitle = newstreamTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewstreamDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewstreamDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater size the root with the parent's
    // layout params. The view is then attached by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_newstream_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewstreamDetailTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Summary is looked up before title, so if both are missing the error names the summary id.
      id = R.id.newstream_summary;
      TextView newstreamSummary = ViewBindings.findChildViewById(rootView, id);
      if (newstreamSummary == null) {
        break missingId;
      }

      id = R.id.newstream_title;
      TextView newstreamTitle = ViewBindings.findChildViewById(rootView, id);
      if (newstreamTitle == null) {
        break missingId;
      }

      return new LayoutNewstreamDetailTextBinding((LinearLayout) rootView, newstreamSummary,
          newstreamTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
