/*
 * Binds the fragment_view_pager_with_dots layout, a ConstraintLayout holding a ViewPager, a
 * TabLayout indicator and a background view. The inflate overloads create the tree and pass it to
 * bind. bind looks up the three children by id and fails fast with an exception naming the first
 * one absent. Callers then reach each view through the public fields without further lookups.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentViewPagerWithDotsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout viewPagerIndicator;

  @NonNull
  public final View viewPagerIndicatorBackground;

  private FragmentViewPagerWithDotsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager viewPager, @NonNull TabLayout viewPagerIndicator,
      @NonNull View viewPagerIndicatorBackground) {
    this.root = rootView;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
    this.viewPagerIndicatorBackground = viewPagerIndicatorBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentViewPagerWithDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPagerWithDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is a separate step, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_view_pager_with_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPagerWithDotsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // id is set before each lookup so a break reports the view just searched; checks run in
      // field order, so if the pager and the indicator are both absent only view_pager is named.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      TabLayout viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator_background;
      View viewPagerIndicatorBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicatorBackground == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new FragmentViewPagerWithDotsBinding((ConstraintLayout) rootView, viewPager,
          viewPagerIndicator, viewPagerIndicatorBackground);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in id/view_pager_indicator, for example, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
