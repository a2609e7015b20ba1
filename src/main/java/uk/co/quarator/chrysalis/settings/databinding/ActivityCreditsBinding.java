/*
 * Holds typed references to the views of the credits layout: a root ScrollView, a ConstraintLayout
 * and four text views. inflate builds the view tree from R.layout.activity_credits and then calls
 * bind, which looks up each child by id and fails at once if any is absent, so every public field
 * is non-null once a binding exists.
 */
package uk.co.quarator.chrysalis.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.settings.R;

public final class ActivityCreditsBinding implements ViewBinding {
  /**
   * rootView and creditsBase are the same ScrollView object, since bind passes the root for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView creditsBase;

  @NonNull
  public final ConstraintLayout creditsConstraint;

  @NonNull
  public final MaterialTextView creditsFirstList;

  @NonNull
  public final MaterialTextView creditsSecondList;

  @NonNull
  public final MaterialTextView creditsSubtitle;

  @NonNull
  public final MaterialTextView creditsTitle;

  private ActivityCreditsBinding(@NonNull ScrollView rootView, @NonNull ScrollView creditsBase,
      @NonNull ConstraintLayout creditsConstraint, @NonNull MaterialTextView creditsFirstList,
      @NonNull MaterialTextView creditsSecondList, @NonNull MaterialTextView creditsSubtitle,
      @NonNull MaterialTextView creditsTitle) {
    this.rootView = rootView;
    this.creditsBase = creditsBase;
    this.creditsConstraint = creditsConstraint;
    this.creditsFirstList = creditsFirstList;
    this.creditsSecondList = creditsSecondList;
    this.creditsSubtitle = creditsSubtitle;
    this.creditsTitle = creditsTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching and is added by hand afterwards. The parent is
    // still passed so it can supply layout params. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditsBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a ScrollView, and any other root throws a
    // ClassCastException.
    ScrollView creditsBase = (ScrollView) rootView;

    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's id. For
    // example, if credits_constraint is found but credits_first_list is not, id names
    // credits_first_list.
    missingId: {
      id = R.id.credits_constraint;
      ConstraintLayout creditsConstraint = ViewBindings.findChildViewById(rootView, id);
      if (creditsConstraint == null) {
        break missingId;
      }

      id = R.id.credits_first_list;
      MaterialTextView creditsFirstList = ViewBindings.findChildViewById(rootView, id);
      if (creditsFirstList == null) {
        break missingId;
      }

      id = R.id.credits_second_list;
      MaterialTextView creditsSecondList = ViewBindings.findChildViewById(rootView, id);
      if (creditsSecondList == null) {
        break missingId;
      }

      id = R.id.credits_subtitle;
      MaterialTextView creditsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (creditsSubtitle == null) {
        break missingId;
      }

      id = R.id.credits_title;
      MaterialTextView creditsTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditsTitle == null) {
        break missingId;
      }

      return new ActivityCreditsBinding((ScrollView) rootView, creditsBase, creditsConstraint,
          creditsFirstList, creditsSecondList, creditsSubtitle, creditsTitle);
    }
    // getResourceName turns the numeric id into its resource name so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
