/*
 * Wires the pager fragment's view pager and tab strip to views looked up by id in the inflated
 * layout. Either lookup fails at once if the view is missing or has the wrong type. unbind then
 * nulls both fields so the fragment no longer holds its views.
 */
package bbc.mobile.news.v3.fragments.toplevel;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds the pager and its tab strip by id and clears them on unbind.
 */
public class TopLevelPagerFragment_ViewBinding implements Unbinder {
  private TopLevelPagerFragment target;

  @UiThread
  public TopLevelPagerFragment_ViewBinding(TopLevelPagerFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TopLevelPagerFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
