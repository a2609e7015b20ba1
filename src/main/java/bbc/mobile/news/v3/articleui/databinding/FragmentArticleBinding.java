/*
 * Inflates the article fragment layout and exposes its FrameLayout root, an error layout, the
 * content list, the placeholder as a nested binding, and the root again as listContainer. bind
 * finds the three children in the order error view, item list, placeholder, and throws naming the
 * first one missing; the placeholder view is then wrapped by RubikEmptyArticleLayoutBinding.bind
 * before this binding is built.
 */
package bbc.mobile.news.v3.articleui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.articleui.R;

import uk.co.quarator.rubik.baseui.ContentView;
import uk.co.quarator.rubik.plugin.ui.DefaultErrorLayout;

public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultErrorLayout articleDefaultErrorView;

  @NonNull
  public final ContentView articleItemList;

  /**
   * A nested binding, not a View; the placeholder's view itself is not stored in this class.
   */
  @NonNull
  public final RubikEmptyArticleLayoutBinding articlePlaceholderView;

  /**
   * The same FrameLayout object as the root, so getRoot() and listContainer refer to one view.
   */
  @NonNull
  public final FrameLayout listContainer;

  private FragmentArticleBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultErrorLayout articleDefaultErrorView, @NonNull ContentView articleItemList,
      @NonNull RubikEmptyArticleLayoutBinding articlePlaceholderView,
      @NonNull FrameLayout listContainer) {
    this.rootView = rootView;
    this.articleDefaultErrorView = articleDefaultErrorView;
    this.articleItemList = articleItemList;
    this.articlePlaceholderView = articlePlaceholderView;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Example: with the error view and item list found but no placeholder, id ends as
    // R.id.articlePlaceholderView and the nested bind never runs.
    missingId: {
      id = R.id.articleDefaultErrorView;
      DefaultErrorLayout articleDefaultErrorView = ViewBindings.findChildViewById(rootView, id);
      if (articleDefaultErrorView == null) {
        break missingId;
      }

      id = R.id.articleItemList;
      ContentView articleItemList = ViewBindings.findChildViewById(rootView, id);
      if (articleItemList == null) {
        break missingId;
      }

      id = R.id.articlePlaceholderView;
      View articlePlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (articlePlaceholderView == null) {
        break missingId;
      }
      // Only the wrapping binding is kept; any exception thrown by this call propagates out of
      // bind directly, not through the throw below.
      RubikEmptyArticleLayoutBinding binding_articlePlaceholderView = RubikEmptyArticleLayoutBinding.bind(articlePlaceholderView);

      // No lookup: listContainer is the root itself, cast again; a root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout listContainer = (FrameLayout) rootView;

      return new FragmentArticleBinding((FrameLayout) rootView, articleDefaultErrorView,
          articleItemList, binding_articlePlaceholderView, listContainer);
    }
    // id names the first view that was not found, given as a resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
