/*
 * Renders the toggle row for Expand models. Each bind shows the model's current state and installs
 * a click listener. The listener flips the model, which notifies its callback, and then redraws
 * the row. The holder binds its views by annotation and tints the arrow icon once, at creation.
 */
package bbc.mobile.news.v3.ui.adapters.chrome;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.adapters.common.delegate.WithInflaterAdapterDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import uk.co.quarator.rubik.plugin.util.Diffable;

/**
 * An recycler view delegate for rendering a show more / show less toggle.
 * <p>
 */
public class ExpandDelegate
    extends WithInflaterAdapterDelegate<Expand, Diffable, ExpandDelegate.ExpandViewHolder> {

  @Override protected boolean isForViewType(
      @NonNull final Diffable model,
      @NonNull final List<Diffable> items,
      final int position) {
    return model instanceof Expand;
  }

  @Override protected void onBindViewHolder(
      @NonNull final Expand model,
      @NonNull final ExpandViewHolder viewHolder,
      @NonNull final List<Object> payloads) {
    viewHolder.updateExpanded(model.getExpanded());
    // The listener is replaced on every bind, so it always captures the model this recycled holder
    // currently shows.
    viewHolder.itemView.setOnClickListener(
        (view) -> {
          toggleExpand(model, viewHolder, view);
        }
    );
  }

  private static void toggleExpand(final Expand model, final ExpandViewHolder holder, final View view) {
    final boolean areMoreNewsShown = !model.getExpanded();
    model.setExpanded(areMoreNewsShown);
    // Reading back getExpanded rather than using the local keeps the row in step with whatever the
    // model stored.
    holder.updateExpanded(model.getExpanded());
  }

  @Override protected ExpandViewHolder onCreateViewHolder(
      @NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.view_module_myn_showmore,
        parent,
        false);
    return new ExpandViewHolder(root);
  }

  static class ExpandViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.showmore_layout) View mContainer;
    @BindView(R.id.more_icon) ImageView mIcon;
    @BindView(R.id.showmore_title) TextView mTitle;

    ExpandViewHolder(
        final View itemView) {
      super(itemView);
      ButterKnife.bind(this,
          itemView);
      tintIcon(mIcon);
    }

    /**
     * True means expanded: the arrow turns 180 degrees and the title reads less. False gives 0
     * degrees and the title reads more.
     */
    void updateExpanded(final boolean isAllNewsMode) {
      float iconRotation = 0.f;
      int textId = R.string.more;
      if (isAllNewsMode) {
        iconRotation = 180.f;
        textId = R.string.less;
      }
      mTitle.setText(textId);
      mIcon.setRotation(iconRotation);
    }

    private void tintIcon(final ImageView image) {
      // mutate gives this view its own drawable state, so the black multiply filter does not tint
      // other users of the same drawable resource.
      image.getDrawable()
          .mutate()
          .setColorFilter(Color.BLACK,
              PorterDuff.Mode.MULTIPLY);
    }


  }
}
