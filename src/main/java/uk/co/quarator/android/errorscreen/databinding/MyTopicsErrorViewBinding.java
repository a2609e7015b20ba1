/*
 * Holds the root LinearLayout of my_topics_error_view and its four text views, found by id.
 * inflate inflates the layout, adds it to the parent when asked and passes the root to bind. bind
 * looks the views up in a fixed order and builds the holder only when all four are found;
 * otherwise it throws a NullPointerException naming the first view that is missing.
 */
package uk.co.quarator.android.errorscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.android.errorscreen.R;

/**
 * Binds my_topics_error_view: the message, the secondary message, the no-network text and the
 * retry button of the error screen.
 */
public final class MyTopicsErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorMessageSecondary;

  @NonNull
  public final TextView errorRetry;

  @NonNull
  public final TextView noNetworkConnection;

  private MyTopicsErrorViewBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMessage,
      @NonNull TextView errorMessageSecondary, @NonNull TextView errorRetry,
      @NonNull TextView noNetworkConnection) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorMessageSecondary = errorMessageSecondary;
    this.errorRetry = errorRetry;
    this.noNetworkConnection = noNetworkConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * ErrorView passes itself as the parent with attachToParent true, so the layout becomes its
   * child.
   */
  @NonNull
  public static MyTopicsErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent, so
    // bind receives the view whose children it searches. The manual addView still attaches it when
    // asked.
    View root = inflater.inflate(R.layout.my_topics_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTopicsErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. For
    // example, a layout without errorRetry ends with the resource name of errorRetry in the
    // message.
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorMessageSecondary;
      TextView errorMessageSecondary = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageSecondary == null) {
        break missingId;
      }

      id = R.id.errorRetry;
      TextView errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.noNetworkConnection;
      TextView noNetworkConnection = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkConnection == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, the type getRoot returns.
      return new MyTopicsErrorViewBinding((LinearLayout) rootView, errorMessage,
          errorMessageSecondary, errorRetry, noNetworkConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
