/*
 * Wraps the plugin-test layout, whose root is a FrameLayout, and keeps a typed reference to its
 * single content child. Both inflate overloads pass the new tree to bind, which looks the child up
 * by ID and throws if it is absent, so a built binding never holds a null view.
 */
package uk.co.quarator.chrysalis.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.discovery.R;
import uk.co.quarator.rubik.baseui.ContentView;

public final class FragmentPluginTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentView content;

  private FragmentPluginTestBinding(@NonNull FrameLayout rootView, @NonNull ContentView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPluginTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPluginTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching
    // happens separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plugin_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPluginTestBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw, with id still
    // set to the ID that was not found.
    missingId: {
      id = R.id.content;
      ContentView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new FragmentPluginTestBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
