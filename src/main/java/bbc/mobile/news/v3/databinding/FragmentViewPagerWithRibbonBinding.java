/*
 * Binds the fragment_view_pager_with_ribbon layout, a RelativeLayout holding a TabLayout ribbon
 * and a ViewPager. Both inflate paths end in bind, which finds the two children by id, in that
 * order, and throws with the resource name of the first one missing. The finished binding hands
 * out the root and both views as final fields, fixed for its lifetime.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentViewPagerWithRibbonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentViewPagerWithRibbonBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.root = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentViewPagerWithRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPagerWithRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-derived layout parameters without attaching
    // it; attachment then happens only on request.
    View root = inflater.inflate(R.layout.fragment_view_pager_with_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPagerWithRibbonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Because id is updated before each lookup, a break leaves it holding the failing view's id;
      // with both views absent, tab_layout is reported since it is checked first.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any type but RelativeLayout fails this cast with ClassCastException, after both
      // children were already found.
      return new FragmentViewPagerWithRibbonBinding((RelativeLayout) rootView, tabLayout,
          viewPager);
    }
    // The error names the resource, ending in id/view_pager when only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
