/*
 * Fills the holder's three view fields by looking up required views by id under the given root
 * view, and sets them back to null on unbind.
 */
package bbc.mobile.news.v3.ui.adapters.embed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EmbeddedMediaAdapterDelegate$EmbeddedMediaHolder_ViewBinding<T extends EmbeddedMediaAdapterDelegate.EmbeddedMediaHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EmbeddedMediaAdapterDelegate$EmbeddedMediaHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout has no view with that id or the view is not of
    // the stated type, so a layout change surfaces here and not later.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.embed_title_textview, "field 'titleTextView'", TextView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.embed_video_container, "field 'videoContainer'", ViewGroup.class);
    target.summaryTextView = Utils.findRequiredViewAsType(source, R.id.embed_summary_textview, "field 'summaryTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.videoContainer = null;
    target.summaryTextView = null;

    this.target = null;
  }
}
