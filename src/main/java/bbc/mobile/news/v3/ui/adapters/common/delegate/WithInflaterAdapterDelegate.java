/*
 * Base adapter delegate that creates a LayoutInflater from the parent's context, so subclasses
 * build view holders from an inflater and the parent.
 */
package bbc.mobile.news.v3.ui.adapters.common.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public abstract class WithInflaterAdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder>
    extends AbsListItemAdapterDelegate<I, T, VH> {

  @NonNull
  @Override
  protected VH onCreateViewHolder(@NonNull final ViewGroup parent) {
    return onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
  }

  /**
   * Subclasses inflate their item layout here, using the inflater tied to the parent's context.
   */
  protected abstract VH onCreateViewHolder(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent);
}
