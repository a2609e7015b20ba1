/*
 * Looks up three views of the message layout and stores them in the view holder's fields when
 * constructed, then clears those fields on unbind. The unbind method may run only once per
 * binding, because it nulls its target and throws if called again.
 */
package bbc.mobile.news.v3.ui.adapters.cards.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageCardAdapterDelegate$MessageCardViewHolder_ViewBinding implements Unbinder {
  private MessageCardAdapterDelegate.MessageCardViewHolder target;

  @UiThread
  public MessageCardAdapterDelegate$MessageCardViewHolder_ViewBinding(MessageCardAdapterDelegate.MessageCardViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field, so a missing or wrongly typed view fails with a message that
    // says which field it was.
    target.message = Utils.findRequiredViewAsType(source, R.id.item_card_message_text, "field 'message'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_card_message_icon, "field 'icon'", ImageView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.item_card_message_btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCardAdapterDelegate.MessageCardViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.icon = null;
    target.btn = null;
  }
}
