/*
 * Binds the include_default_error layout, a FrameLayout holding an error message, its container, a
 * retry label, a ScrollView and a no-connection image. The inflate overloads create the tree and
 * pass it to bind. bind resolves all five children in field order and throws on the first one
 * absent. The binding keeps them as final typed fields that callers read directly.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class IncludeDefaultErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RelativeLayout errorMessageContainer;

  @NonNull
  public final TextView errorRetry;

  @NonNull
  public final ScrollView errorScrollView;

  @NonNull
  public final ImageView noNetworkConnection;

  private IncludeDefaultErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView errorMessage,
      @NonNull RelativeLayout errorMessageContainer, @NonNull TextView errorRetry,
      @NonNull ScrollView errorScrollView, @NonNull ImageView noNetworkConnection) {
    this.root = rootView;
    this.errorMessage = errorMessage;
    this.errorMessageContainer = errorMessageContainer;
    this.errorRetry = errorRetry;
    this.errorScrollView = errorScrollView;
    this.noNetworkConnection = noNetworkConnection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeDefaultErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDefaultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout parameters during inflation; attaching is a separate, optional step that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.include_default_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDefaultErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in the order message, container, retry, scroll view, image; id always holds
      // the id of the lookup just made, so the first absent view decides the report, for example
      // error_retry when retry and image are both missing.
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_message_container;
      RelativeLayout errorMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageContainer == null) {
        break missingId;
      }

      id = R.id.error_retry;
      TextView errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.error_scroll_view;
      ScrollView errorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (errorScrollView == null) {
        break missingId;
      }

      id = R.id.no_network_connection;
      ImageView noNetworkConnection = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkConnection == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a non-FrameLayout root throws
      // ClassCastException instead of the missing-view error.
      return new IncludeDefaultErrorBinding((FrameLayout) rootView, errorMessage,
          errorMessageContainer, errorRetry, errorScrollView, noNetworkConnection);
    }
    // getResourceName makes the message readable, ending in id/no_network_connection, for example,
    // instead of a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
