/*
 * Binds the inline message view holder's text field to the inline_message view of the inflated
 * item, and clears that field on unbind.
 */
package bbc.mobile.news.v3.ui.adapters.inline.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InlineMessageAdapterDelegate$InlineMessageViewHolder_ViewBinding implements Unbinder {
  private InlineMessageAdapterDelegate.InlineMessageViewHolder target;

  @UiThread
  public InlineMessageAdapterDelegate$InlineMessageViewHolder_ViewBinding(
      InlineMessageAdapterDelegate.InlineMessageViewHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView, and the quoted field name appears in
    // that error.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.inline_message, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InlineMessageAdapterDelegate.InlineMessageViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first call has already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
