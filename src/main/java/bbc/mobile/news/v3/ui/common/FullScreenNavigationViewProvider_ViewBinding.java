/*
 * Assigns the provider's toolbar, content frame, drawer and title fields from required views under
 * the source view, and nulls all four on unbind.
 */
package bbc.mobile.news.v3.ui.common;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class FullScreenNavigationViewProvider_ViewBinding implements Unbinder {
  private FullScreenNavigationViewProvider target;

  @UiThread
  public FullScreenNavigationViewProvider_ViewBinding(FullScreenNavigationViewProvider target,
      View source) {
    this.target = target;

    // Each lookup fails at once if no view with that id and type exists, so the provider's getters
    // never see a half-bound set.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    FullScreenNavigationViewProvider target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mContent = null;
    target.mDrawerLayout = null;
    target.mTitleView = null;

    // Dropping the reference makes this binding unusable afterwards.
    this.target = null;
  }
}
