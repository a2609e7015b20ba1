/*
 * Binds the breaking badge layout, whose root is a card holding the breaking text. inflate builds
 * it against an optional parent, adds it when asked and passes the root to bind. bind requires the
 * text view and returns a binding whose card field and root are the same view.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class BreakingBadgeIncludeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView breakingBadgeCard;

  @NonNull
  public final MaterialTextView breakingText;

  private BreakingBadgeIncludeBinding(@NonNull CardView rootView, @NonNull CardView breakingBadgeCard, @NonNull MaterialTextView breakingText) {
    this.rootView = rootView;
    this.breakingBadgeCard = breakingBadgeCard;
    this.breakingText = breakingText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakingBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreakingBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.breaking_badge_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakingBadgeIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a CardView throws a ClassCastException here, before the text view is
      // searched for.
      CardView breakingBadgeCard = (CardView) rootView;

      id = R.id.breaking_text;
      MaterialTextView breakingText = ViewBindings.findChildViewById(rootView, id);
      if (breakingText == null) {
        break missingId;
      }

      return new BreakingBadgeIncludeBinding((CardView) rootView, breakingBadgeCard, breakingText);
    }
    // This is reached only by the break above; id still holds the breaking text's id, so the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
