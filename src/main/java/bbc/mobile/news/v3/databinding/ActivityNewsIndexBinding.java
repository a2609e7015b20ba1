/*
 * Binds the activity_news_index layout: a ConstraintLayout root, also exposed as
 * activityNewsIndexRoot, with a frame container, a title text view and a toolbar found by id. bind
 * checks the three children in order and throws at the first absent one, naming it. inflate loads
 * the layout without attaching and then binds it.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

/**
 * A view binding for {@link ConstraintLayout} views.
 *
 * @property-read root The root view of the layout, which is
 * a {@link ConstraintLayout} view.
 *
 */
public final class ActivityNewsIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout activityNewsIndexContainer;

  /**
   * Not a child: bind assigns the root view itself to this field.
   */
  @NonNull
  public final ConstraintLayout activityNewsIndexRoot;

  @NonNull
  public final TextView activityNewsIndexTitle;

  @NonNull
  public final Toolbar activityNewsIndexToolbar;

  private ActivityNewsIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityNewsIndexContainer,
      @NonNull ConstraintLayout activityNewsIndexRoot, @NonNull TextView activityNewsIndexTitle,
      @NonNull Toolbar activityNewsIndexToolbar) {
    this.root = rootView;
    this.activityNewsIndexContainer = activityNewsIndexContainer;
    this.activityNewsIndexRoot = activityNewsIndexRoot;
    this.activityNewsIndexTitle = activityNewsIndexTitle;
    this.activityNewsIndexToolbar = activityNewsIndexToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNewsIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsIndexBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is container, title, toolbar, and id is set before each one. For example, a
    // layout lacking both title and toolbar fails on the title, and the message names
    // activity_news_index_title.
    missingId: {
      id = R.id.activity_news_index_container;
      FrameLayout activityNewsIndexContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityNewsIndexContainer == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups: a root that is not a ConstraintLayout
      // throws ClassCastException here, but only after the container lookup succeeds.
      ConstraintLayout activityNewsIndexRoot = (ConstraintLayout) rootView;

      id = R.id.activity_news_index_title;
      TextView activityNewsIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityNewsIndexTitle == null) {
        break missingId;
      }

      id = R.id.activity_news_index_toolbar;
      Toolbar activityNewsIndexToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityNewsIndexToolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ActivityNewsIndexBinding((ConstraintLayout) rootView,
          activityNewsIndexContainer, activityNewsIndexRoot, activityNewsIndexTitle,
          activityNewsIndexToolbar);
    }
    // getResourceName resolves the stored numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
