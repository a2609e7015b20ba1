/*
 * Binds the live badge include, whose root is a LinearLayout holding a pulsing live icon and a
 * title. The root doubles as the liveBadgeBox field, so rootView and liveBadgeBox are the same
 * object. Other bindings call bind on a view that is already inflated, as
 * HighlightedPromoCardBinding does for its liveBox. inflate builds a fresh detached copy and can
 * attach it.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.contentcard.LivePulseView;
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class LiveBadgeIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout liveBadgeBox;

  @NonNull
  public final LivePulseView liveIcon;

  @NonNull
  public final MaterialTextView liveTitle;

  private LiveBadgeIncludeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout liveBadgeBox,
      @NonNull LivePulseView liveIcon, @NonNull MaterialTextView liveTitle) {
    this.rootView = rootView;
    this.liveBadgeBox = liveBadgeBox;
    this.liveIcon = liveIcon;
    this.liveTitle = liveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBadgeIncludeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message. No ID lookup is done because the
      // box is the root, which findChildViewById would not match.
      LinearLayout liveBadgeBox = (LinearLayout) rootView;

      // The children are checked in order: if both are absent, the message names liveIcon.
      id = R.id.liveIcon;
      LivePulseView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.liveTitle;
      MaterialTextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      return new LiveBadgeIncludeBinding((LinearLayout) rootView, liveBadgeBox, liveIcon, liveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflater applies no parent layout
    // parameters and the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_badge_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
