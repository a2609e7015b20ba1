/*
 * Assigns TeaserFragment's image view and content container from its root view, and sets them to
 * null on unbind. Both lookups are required, so a layout that lacks either id, or holds the wrong
 * view type, fails when binding instead of leaving a null field.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeaserFragment_ViewBinding implements Unbinder {
  private TeaserFragment target;

  @UiThread
  public TeaserFragment_ViewBinding(TeaserFragment target, View source) {
    this.target = target;

    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.main_content_container, "field 'mContentContainer'", FrameLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.teaser_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeaserFragment target = this.target;
    // Guards against a second unbind; clearing happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentContainer = null;
    target.mImageView = null;
  }
}
