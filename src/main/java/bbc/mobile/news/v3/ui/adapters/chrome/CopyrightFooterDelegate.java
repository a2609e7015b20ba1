package bbc.mobile.news.v3.ui.adapters.chrome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.ui.adapters.common.delegate.WithInflaterAdapterDelegate;

import java.util.List;
import java.util.Locale;

import uk.co.quarator.rubik.plugin.util.Diffable;

/**
 * An recycler view delegate for rendering a copyright footer.
 * <p>
 */
public class CopyrightFooterDelegate
    extends
    WithInflaterAdapterDelegate<Copyright, Diffable, CopyrightFooterDelegate.CopyrightFooterViewHolder> {

  @Override protected boolean isForViewType(
      @NonNull final Diffable model,
      @NonNull final List<Diffable> items,
      final int position) {
    return model instanceof Copyright;
  }

  /**
   * Left empty because the footer text does not depend on the model and was already set in
   * onCreateViewHolder.
   */
  @Override protected void onBindViewHolder(
      @NonNull final Copyright model,
      @NonNull final CopyrightFooterViewHolder viewHolder,
      @NonNull final List<Object> payloads) {

  }

  @Override protected CopyrightFooterViewHolder onCreateViewHolder(
      @NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.item_copyright_ar,
        parent,
        false);
    final TextView copyrightSymbol = root.findViewById(R.id.copyright_symbol);
    copyrightSymbol.setText(String.format(Locale.UK,
        parent.getContext()
            .getString(R.string.copyright),
        Integer.valueOf(Utils.getCopyrightYear())));
    // Only a staggered grid's layout params carry a full-span flag; under any other layout manager
    // the footer keeps its inflated params.
    if (root.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
      ((StaggeredGridLayoutManager.LayoutParams) root.getLayoutParams()).setFullSpan(true);
    }
    return new CopyrightFooterViewHolder(root);
  }

  static class CopyrightFooterViewHolder extends RecyclerView.ViewHolder {

    CopyrightFooterViewHolder(
        final View itemView) {
      super(itemView);
    }
  }
}
