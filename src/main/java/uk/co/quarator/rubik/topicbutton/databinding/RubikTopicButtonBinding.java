/*
 * Ties the rubik_topic_button layout to typed fields. inflate always inflates the layout
 * unattached, adds it to the parent only when asked, and then hands the root to bind. bind looks
 * up the icon, the spinner and the text by id, and uses the root itself as the follow button. If
 * any of the three is absent, it throws.
 */
package uk.co.quarator.rubik.topicbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.rubik.topicbutton.R;

public final class RubikTopicButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final ProgressBar buttonSpinner;

  @NonNull
  public final TextView buttonText;

  /**
   * This is the same object as rootView, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout topicFollowButton;

  private RubikTopicButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonIcon,
      @NonNull ProgressBar buttonSpinner, @NonNull TextView buttonText,
      @NonNull LinearLayout topicFollowButton) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.buttonSpinner = buttonSpinner;
    this.buttonText = buttonText;
    this.topicFollowButton = topicFollowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikTopicButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters written on the layout's root tag are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikTopicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, because inflating attached would return the parent
    // rather than the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.rubik_topic_button, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikTopicButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id holding the view that was not found.
    missingId: {
      id = R.id.button_icon;
      ImageView buttonIcon = rootView.findViewById(id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.button_spinner;
      ProgressBar buttonSpinner = rootView.findViewById(id);
      if (buttonSpinner == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast and the next throw ClassCastException.
      LinearLayout topicFollowButton = (LinearLayout) rootView;

      return new RubikTopicButtonBinding((LinearLayout) rootView, buttonIcon, buttonSpinner,
          buttonText, topicFollowButton);
    }
    // For example, if button_spinner is absent, id still holds R.id.button_spinner, and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
