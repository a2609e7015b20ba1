/*
 * Renders InlineMessage items in a Diffable list. It claims only messages whose theme equals the
 * one given to its constructor and inflates the inline message layout through the base class's
 * inflater. On each bind it sets the message text. The view holder has ButterKnife find its
 * TextView when the holder is constructed.
 */
package bbc.mobile.news.v3.ui.adapters.inline.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.adapters.common.delegate.WithInflaterAdapterDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class InlineMessageAdapterDelegate
    extends WithInflaterAdapterDelegate<InlineMessage, Diffable, InlineMessageAdapterDelegate.InlineMessageViewHolder> {

  @StyleRes
  private final int theme;

  public InlineMessageAdapterDelegate(@StyleRes final int theme) {
    this.theme = theme;
  }

  @Override
  protected boolean isForViewType(@NonNull final Diffable item,
      @NonNull final List<Diffable> items,
      final int position) {
    // Matching on theme lets delegates built with different styles share one adapter; a message
    // created with R.style.AppTheme is picked only by a delegate given that same value.
    return item instanceof InlineMessage && ((InlineMessage) item).getTheme() == theme;
  }

  @Override
  protected void onBindViewHolder(@NonNull final InlineMessage item,
      @NonNull final InlineMessageViewHolder holder,
      @NonNull final List<Object> payloads) {
    // Payloads are ignored, so every bind sets the full text again.
    holder.setMessage(item.getMessage());
  }

  @Override
  protected InlineMessageViewHolder onCreateViewHolder(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // attachToRoot is false because the RecyclerView attaches the item view itself.
    return new InlineMessageViewHolder(
        inflater.inflate(R.layout.layout_item_inline_message, parent, false));
  }

  static class InlineMessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.inline_message) TextView mTextView;

    InlineMessageViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    void setMessage(final String text) {
      mTextView.setText(text);
    }
  }
}
