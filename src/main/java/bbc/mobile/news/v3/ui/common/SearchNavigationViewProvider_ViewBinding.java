/*
 * Binds the content frame, the search field and the toolbar into the provider and nulls them in
 * unbind. This frame has a search EditText where the others have a drawer.
 */
package bbc.mobile.news.v3.ui.common;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the provider's views by id and clears them on unbind.
 */
public final class SearchNavigationViewProvider_ViewBinding implements Unbinder {
  private SearchNavigationViewProvider target;

  @UiThread
  public SearchNavigationViewProvider_ViewBinding(SearchNavigationViewProvider target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    // The view with id search must be an EditText, or the lookup throws with the field name in its
    // message.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SearchNavigationViewProvider target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mSearchView = null;
    target.mToolbar = null;

    // Nulled only after all three fields are cleared.
    this.target = null;
  }
}
