/*
 * ButterKnife binding for EmbeddedMediaPageFragment. The constructor finds the RecyclerView by id
 * in the inflated view and assigns it to the fragment's field. unbind() clears that field and the
 * binding's own target, so the binding can be unbound only once.
 */
package bbc.mobile.news.v3.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EmbeddedMediaPageFragment_ViewBinding<T extends EmbeddedMediaPageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EmbeddedMediaPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view has no view with this id or that view is not a RecyclerView, naming the
    // field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.embed_media_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
