/*
 * Binds the feedback cell layout's title, subtitle and button views for typed access. inflate adds
 * the layout to the given parent and then binds against that parent, so getRoot returns the parent
 * rather than a separate inflated view. bind looks each view up by id in a fixed order and fails
 * fast, naming the first id it cannot find, so a layout missing any of the three views never
 * yields a partly filled binding.
 */
package uk.co.quarator.chrysalis.plugin.cell.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import uk.co.quarator.chrysalis.plugin.cell.feedback.R;

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton feedbackButton;

  @NonNull
  public final TextView feedbackSubtitle;

  @NonNull
  public final TextView feedbackTitle;

  private ItemFeedbackBinding(@NonNull View rootView, @NonNull MaterialButton feedbackButton,
      @NonNull TextView feedbackSubtitle, @NonNull TextView feedbackTitle) {
    this.rootView = rootView;
    this.feedbackButton = feedbackButton;
    this.feedbackSubtitle = feedbackSubtitle;
    this.feedbackTitle = feedbackTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, which is why bind is run on parent
    // to find the new views.
    inflater.inflate(R.layout.item_feedback, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view id that was last looked up, reported if it is missing
    int id;
    // The labelled block lets every failed lookup jump to the shared error path with id still
    // holding the id that failed; for example, if feedback_subtitle is absent, id equals
    // R.id.feedback_subtitle when the block is left.
    missingId: {
      id = R.id.feedback_button;
      MaterialButton feedbackButton = rootView.findViewById(id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.feedback_subtitle;
      TextView feedbackSubtitle = rootView.findViewById(id);
      if (feedbackSubtitle == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = rootView.findViewById(id);
      if (feedbackTitle == null) {
        break missingId;
      }

      return new ItemFeedbackBinding(rootView, feedbackButton, feedbackSubtitle,
          feedbackTitle);
    }
    // getResourceName turns the numeric id into its resource name so the exception message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
