/*
 * Binds the search layout, a RelativeLayout root holding a disambiguation hint and a topic name,
 * to typed fields so callers can set both texts without id lookups. Both inflate overloads end in
 * bind, which throws if either text view is missing.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView disambiguationHint;

  @NonNull
  public final TextView topicName;

  private SearchBinding(@NonNull RelativeLayout rootView, @NonNull TextView disambiguationHint,
      @NonNull TextView topicName) {
    this.rootView = rootView;
    this.disambiguationHint = disambiguationHint;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-supplied layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while leaving attachment to
    // the addView below. attachToParent true with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.disambiguation_hint;
      TextView disambiguationHint = ViewBindings.findChildViewById(rootView, id);
      if (disambiguationHint == null) {
        break missingId;
      }

      id = R.id.topic_name;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Binding a view of any other class throws
      // ClassCastException.
      return new SearchBinding((RelativeLayout) rootView, disambiguationHint, topicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
