/*
 * Binds the layout_newstream_ad_header layout, a RelativeLayout with one required learn-more text
 * view. inflate builds the layout and passes it to bind. bind searches under the root for that
 * text view, then casts the root to RelativeLayout and returns the binding. If the child is
 * absent, it throws with the child's resource name.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class LayoutNewstreamAdHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView learnMore;

  /**
   * Private, reachable only through bind once learnMore has been found.
   */
  private LayoutNewstreamAdHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView learnMore) {
    this.rootView = rootView;
    this.learnMore = learnMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewstreamAdHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the header is left unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewstreamAdHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated RelativeLayout comes back instead of the parent.
    // Attaching is handled just below.
    View root = inflater.inflate(R.layout.layout_newstream_ad_header, parent, false);
    // true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewstreamAdHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The id is kept so the failure path can name the missing learn_more view.
      id = R.id.learn_more;
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after the lookup, so a wrong root type throws
      // ClassCastException only when the child exists.
      return new LayoutNewstreamAdHeaderBinding((RelativeLayout) rootView, learnMore);
    }
    // Converts the id to a name ending in id/learn_more for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
