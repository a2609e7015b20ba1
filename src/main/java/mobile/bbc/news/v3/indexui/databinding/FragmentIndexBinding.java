/*
 * Wraps the fragment_index layout, whose SwipeRefreshLayout root holds an error view, a content
 * list and a loading placeholder. The inflate overloads inflate that layout and pass it to bind,
 * which finds each child by id and throws naming the first id it cannot find. The placeholder is
 * not kept as a plain view but wrapped in its own RubikLoadingProgressLayoutBinding, so binding
 * this layout also checks that the placeholder contains its spinner.
 */
package mobile.bbc.news.v3.indexui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobile.bbc.news.v3.indexui.R;

import uk.co.quarator.rubik.baseui.ContentView;
import uk.co.quarator.rubik.plugin.ui.DefaultErrorLayout;

public final class FragmentIndexBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final DefaultErrorLayout indexDefaultErrorView;

  @NonNull
  public final ContentView indexList;

  @NonNull
  public final RubikLoadingProgressLayoutBinding indexPlaceholderView;

  @NonNull
  public final SwipeRefreshLayout indexSwipeRefresh;

  private FragmentIndexBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull DefaultErrorLayout indexDefaultErrorView, @NonNull ContentView indexList,
      @NonNull RubikLoadingProgressLayoutBinding indexPlaceholderView,
      @NonNull SwipeRefreshLayout indexSwipeRefresh) {
    this.rootView = rootView;
    this.indexDefaultErrorView = indexDefaultErrorView;
    this.indexList = indexList;
    this.indexPlaceholderView = indexPlaceholderView;
    this.indexSwipeRefresh = indexSwipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent only shapes the layout params. The view joins the parent
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indexDefaultErrorView;
      DefaultErrorLayout indexDefaultErrorView = ViewBindings.findChildViewById(rootView, id);
      if (indexDefaultErrorView == null) {
        break missingId;
      }

      id = R.id.indexList;
      ContentView indexList = ViewBindings.findChildViewById(rootView, id);
      if (indexList == null) {
        break missingId;
      }

      id = R.id.indexPlaceholderView;
      View indexPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (indexPlaceholderView == null) {
        break missingId;
      }
      // The nested bind casts the placeholder to ConstraintLayout and can itself throw for a
      // missing spinner, with that inner id in the message.
      RubikLoadingProgressLayoutBinding binding_indexPlaceholderView = RubikLoadingProgressLayoutBinding.bind(indexPlaceholderView);

      // The swipe-refresh field is the root view itself, so indexSwipeRefresh and getRoot return
      // the same object.
      SwipeRefreshLayout indexSwipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentIndexBinding((SwipeRefreshLayout) rootView, indexDefaultErrorView,
          indexList, binding_indexPlaceholderView, indexSwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
