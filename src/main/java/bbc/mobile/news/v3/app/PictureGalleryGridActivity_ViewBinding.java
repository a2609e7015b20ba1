/*
 * Finds the container frame in the window, or in a given root view, and assigns it to mContainer,
 * then nulls it on unbind. A missing view or a view of the wrong type throws at bind time, before
 * onCreate inflates into it.
 */
package bbc.mobile.news.v3.app;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PictureGalleryGridActivity_ViewBinding implements Unbinder {
  private PictureGalleryGridActivity target;

  @UiThread
  public PictureGalleryGridActivity_ViewBinding(PictureGalleryGridActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureGalleryGridActivity_ViewBinding(PictureGalleryGridActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureGalleryGridActivity target = this.target;
    // The first unbind clears target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
