/*
 * Binds the item_topic layout, a LinearLayout containing a single required topic text view. The
 * inflate overloads create the view and pass it to bind. bind finds the text view under the root,
 * casts the root to LinearLayout, and returns the pair. It throws a NullPointerException naming
 * item_topic if that child is absent.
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

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTopic;

  /**
   * Private, so instances exist only after bind has found the topic view.
   */
  private ItemTopicBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTopic) {
    this.rootView = rootView;
    this.itemTopic = itemTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated LinearLayout is returned instead of the parent.
    // Attaching is done by the next step.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Storing the id first lets the failure path after the block report which view was missing.
      id = R.id.item_topic;
      TextView itemTopic = ViewBindings.findChildViewById(rootView, id);
      if (itemTopic == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a non-LinearLayout root throws
      // ClassCastException here.
      return new ItemTopicBinding((LinearLayout) rootView, itemTopic);
    }
    // Turns the numeric id into its resource name, ending in id/item_topic, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
