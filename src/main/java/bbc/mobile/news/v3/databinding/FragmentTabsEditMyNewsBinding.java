/*
 * Binds the fragment_tabs_edit_my_news layout, a LinearLayout root also exposed as container, with
 * two nullable children and one required ViewPager. bind runs the lookups straight through without
 * a labelled block: ribbonStatic and standardTabs are stored as found, possibly null, and only a
 * missing view_pager raises a NullPointerException. Callers must null-check ribbonStatic and
 * standardTabs before use.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentTabsEditMyNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Null when the inflated layout has no ribbon_static view, since bind stores the lookup result
   * unchecked.
   */
  @Nullable
  public final LinearLayout ribbonStatic;

  @Nullable
  public final TabLayout standardTabs;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTabsEditMyNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @Nullable LinearLayout ribbonStatic,
      @Nullable TabLayout standardTabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.ribbonStatic = ribbonStatic;
    this.standardTabs = standardTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabsEditMyNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabsEditMyNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_tabs_edit_my_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabsEditMyNewsBinding bind(@NonNull View rootView) {
    LinearLayout container = (LinearLayout) rootView;

    // Reassigned before each lookup, but only the view_pager value is ever used in an error,
    // because the optional lookups never throw.
    int id;

    // These two views are optional in some layout variants
    id = R.id.ribbon_static;
    LinearLayout ribbonStatic = ViewBindings.findChildViewById(rootView, id);

    id = R.id.standard_tabs;
    TabLayout standardTabs = ViewBindings.findChildViewById(rootView, id);

    id = R.id.view_pager;
    ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
    // A missing ViewPager stops binding, and the message names view_pager's resource.
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentTabsEditMyNewsBinding((LinearLayout) rootView, container, ribbonStatic,
        standardTabs, viewPager);
  }
}
