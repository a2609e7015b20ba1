/*
 * Binds the search follow row: a RelativeLayout root with a hint text, an icon and a topic name.
 * inflate builds the row, and bind resolves the three children in hint, icon, topic order,
 * throwing a NullPointerException that names the first absent id.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class SearchFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView disambiguationHint;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView topicName;

  private SearchFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView disambiguationHint, @NonNull ImageView icon, @NonNull TextView topicName) {
    this.rootView = rootView;
    this.disambiguationHint = disambiguationHint;
    this.icon = icon;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, giving a standalone root with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to addView, so parent, when given, only contributes layout params
    // here. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.search_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.disambiguation_hint;
      TextView disambiguationHint = ViewBindings.findChildViewById(rootView, id);
      if (disambiguationHint == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.topic_name;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is a RelativeLayout, which the lookups above do not
      // check.
      return new SearchFollowBinding((RelativeLayout) rootView, disambiguationHint, icon,
          topicName);
    }
    // For example, with only the icon missing, id still holds R.id.icon when the block is left, so
    // its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
