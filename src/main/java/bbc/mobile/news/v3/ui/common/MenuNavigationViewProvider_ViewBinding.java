/*
 * Binds the content frame, drawer layout and toolbar from the source view into the provider's
 * fields and nulls them again in unbind. It follows the same pattern as the classic binding, but
 * has no title view.
 */
package bbc.mobile.news.v3.ui.common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the provider's views by id and clears them on unbind.
 */
public final class MenuNavigationViewProvider_ViewBinding implements Unbinder {
  private MenuNavigationViewProvider target;

  @UiThread
  public MenuNavigationViewProvider_ViewBinding(MenuNavigationViewProvider target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has the wrong type, so the inflated layout must
    // contain all three views.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MenuNavigationViewProvider target = this.target;
    // Once the target is null, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mDrawerLayout = null;
    target.mToolbar = null;

    // Cleared last, after the provider's fields are nulled.
    this.target = null;
  }
}
