/*
 * Wraps the fragment_view_pager layout, whose root view is itself a ViewPagerEx, in a typed
 * binding. Both inflate overloads build the view tree and pass it to bind, which casts the root
 * and stores the same object twice, as root and as viewPager.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.view.ViewPagerEx;

public final class FragmentViewPagerBinding implements ViewBinding {
  @NonNull
  private final ViewPagerEx root;

  @NonNull
  public final ViewPagerEx viewPager;

  private FragmentViewPagerBinding(@NonNull ViewPagerEx rootView, @NonNull ViewPagerEx viewPager) {
    this.root = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPagerEx getRoot() {
    return root;
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the layout parameters; the
    // view is added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPagerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the pager is the root; a root of any other type fails here
    // with ClassCastException.
    ViewPagerEx viewPager = (ViewPagerEx) rootView;

    return new FragmentViewPagerBinding((ViewPagerEx) rootView, viewPager);
  }
}
