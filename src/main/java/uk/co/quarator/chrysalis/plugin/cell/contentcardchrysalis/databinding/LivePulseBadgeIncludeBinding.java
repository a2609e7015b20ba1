/*
 * Binds the live pulse badge include: a CardView root wrapping a ConstraintLayout box, a pulsing
 * live icon and a title. The card is exposed twice, through getRoot and as livePulseBadgeCard,
 * while the box is a separate child looked up by ID. bind checks the box, icon and title in that
 * order and throws with the name of the first one missing. inflate builds the view detached and
 * attaches it only on request.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.contentcard.LivePulseView;
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class LivePulseBadgeIncludeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Unlike the LiveBadgeIncludeBinding box, which is the root itself, this box sits beneath the
   * card root and needs its own lookup.
   */
  @NonNull
  public final ConstraintLayout liveBadgeBox;

  @NonNull
  public final LivePulseView liveIcon;

  @NonNull
  public final CardView livePulseBadgeCard;

  @NonNull
  public final MaterialTextView liveTitle;

  private LivePulseBadgeIncludeBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout liveBadgeBox, @NonNull LivePulseView liveIcon,
      @NonNull CardView livePulseBadgeCard, @NonNull MaterialTextView liveTitle) {
    this.rootView = rootView;
    this.liveBadgeBox = liveBadgeBox;
    this.liveIcon = liveIcon;
    this.livePulseBadgeCard = livePulseBadgeCard;
    this.liveTitle = liveTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePulseBadgeIncludeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // The box's resource ID is live_badge_box, distinct from the liveIcon and liveTitle IDs
      // shared with the other live badge include.
      id = R.id.live_badge_box;
      ConstraintLayout liveBadgeBox = ViewBindings.findChildViewById(rootView, id);
      if (liveBadgeBox == null) {
        break missingId;
      }

      id = R.id.liveIcon;
      LivePulseView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      // The root cast comes after two successful lookups. A root that is not a CardView but has
      // both children fails here with ClassCastException. A root missing a child fails earlier
      // with the missing-view message.
      CardView livePulseBadgeCard = (CardView) rootView;

      id = R.id.liveTitle;
      MaterialTextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      // The same CardView is passed both as the root and as livePulseBadgeCard.
      return new LivePulseBadgeIncludeBinding((CardView) rootView, liveBadgeBox, liveIcon,
          livePulseBadgeCard, liveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LivePulseBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePulseBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; adding happens below, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.live_pulse_badge_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
