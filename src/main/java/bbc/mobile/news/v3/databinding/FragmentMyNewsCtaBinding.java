/*
 * Binds the fragment_my_news_cta layout: a FrameLayout root, exposed both through getRoot and as
 * ctaContainer, plus six required children found by ID. inflate creates the view tree and
 * delegates to bind, which checks each child in order and stops at the first missing one,
 * reporting its resource name in a NullPointerException. The space field is typed as the app's
 * TwoThirdsLayout, so a view of another class under that ID fails with ClassCastException at the
 * assignment.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.widget.TwoThirdsLayout;

public final class FragmentMyNewsCtaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout cta;

  @NonNull
  public final FrameLayout ctaContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TwoThirdsLayout space;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private FragmentMyNewsCtaBinding(@NonNull FrameLayout rootView, @NonNull TextView button,
      @NonNull RelativeLayout cta, @NonNull FrameLayout ctaContainer, @NonNull ImageView icon,
      @NonNull TwoThirdsLayout space, @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.cta = cta;
    this.ctaContainer = ctaContainer;
    this.icon = icon;
    this.space = space;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyNewsCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyNewsCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root, not the parent; when attachToParent is true
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_my_news_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyNewsCtaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both button and title are missing, the error
      // names button because it is checked first.
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cta;
      RelativeLayout cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      // The container is the root itself, so this step needs no lookup and cannot break out; it
      // fails only with ClassCastException if the root is not a FrameLayout.
      FrameLayout ctaContainer = (FrameLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.space;
      TwoThirdsLayout space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentMyNewsCtaBinding((FrameLayout) rootView, button, cta, ctaContainer, icon,
          space, summary, title);
    }
    // id holds the last ID assigned before the break, which is the first view in lookup order that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
