/*
 * Wraps the inflated error layout (a LinearLayout root holding a message TextView and a retry
 * Button) in one object whose fields point at those views. Both inflate overloads inflate without
 * attaching, add the root to the parent only when asked, and then pass the root to bind. bind
 * looks up each child by id and builds the binding only once every child is found; otherwise it
 * throws a NullPointerException that names the missing resource.
 */
package uk.co.quarator.rubik.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.R;

/**
 * Binding for rubik_default_error: the error message and the retry button under it.
 */
public final class RubikDefaultErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button errorRetry;

  private RubikDefaultErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMessage,
      @NonNull Button errorRetry) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorRetry = errorRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikDefaultErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikDefaultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means bind receives the layout's own root. The root is
    // attached on the next line instead, and that call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rubik_default_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikDefaultErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorRetry;
      Button errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      return new RubikDefaultErrorBinding((LinearLayout) rootView, errorMessage, errorRetry);
    }
    // This is reached only through a break, and id still holds the id of the view that was not
    // found. For example, it is R.id.errorRetry when the message exists but the button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
