/*
 * Shows a collection's relations as a horizontal, swipeable row of cards. The item at position 0
 * uses a primary layout that shows the carousel title, a counter and a slow zoom on its image;
 * every other item uses a secondary layout with a tinted play icon. Each call to setItemCollection
 * replaces the adapter, and a null collection clears it. A card slides in the first time a
 * position beyond the furthest one animated so far is attached, and card clicks go to the supplied
 * listener along with the card's position.
 */
package bbc.mobile.news.v3.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.layout.LayoutViewHolder;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;
import bbc.mobile.news.v3.ui.newstream.items.story.StoryAnimationFactory;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.view.ItemLayout;

import java.util.List;

public class NewstreamCarousel extends RecyclerView {
  /**
   * Highest position that has slid in so far. It starts at 0, so the first card never slides in.
   */
  private int mLastAnimatedPosition = 0;

  public NewstreamCarousel(Context context) {
    super(context);
    init(context);
  }

  public NewstreamCarousel(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public NewstreamCarousel(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    setLayoutManager(layoutManager);
    // The decoration gives every card this right gap and gives the first card an extra left gap.
    int rightMargin = (int)context.getResources().getDimension(R.dimen.half_standard_vertical_margin);
    addItemDecoration(new NewstreamCarouselDecoration(rightMargin));
  }

  /**
   * STORIES gets its own colour; every other type, which means VOTD, falls to the default.
   */
  private int getThemeColor(NewstreamCarouselBanner.CarouselType carouselType) {
    int color;
    switch (carouselType) {
      case STORIES:
        color = getResources().getColor(R.color.bbc_stories);
        break;
      default:
        color = getResources().getColor(R.color.bbc_ebon);
        break;
    }
    return color;
  }

  public void setItemCollection(ItemCollection itemCollection, NewstreamCarouselBanner.CarouselType carouselType, String counter, NewstreamCarouselItemClickListener clickListener) {
    // A null collection sets a null adapter, which leaves the carousel empty.
    if (itemCollection != null) {
      setAdapter(new NewstreamCarouselAdapter(carouselType, itemCollection.getRelations(), counter, getThemeColor(carouselType), clickListener));
      return;
    }
    setAdapter(null);
  }

  @Override
  public void onChildAttachedToWindow(View child) {
    super.onChildAttachedToWindow(child);
    int position = getLayoutManager().getPosition(child);
    // Only items appearing for the first time slide in
    if (position > this.mLastAnimatedPosition) {
      // 80dp converted to pixels, so at density 2.0 the card starts 160 px to the right and fades
      // in over 500 ms. If positions 0, 1 and 2 attach in order, 1 and 2 animate and the marker
      // ends at 2, and if 1 is attached again later it does not animate.
      float offset = 80.0F * getResources().getDisplayMetrics().density;
      child.setTranslationX(offset);
      child.setAlpha(0.0F);
      child.animate().translationX(0.0F).alpha(1.0F).setDuration(500L);
      this.mLastAnimatedPosition = position;
    }
  }

  /**
   * Receives the adapter position of the tapped card.
   */
  interface NewstreamCarouselItemClickListener {
    void onItemClick(int position);
  }

  private class NewstreamCarouselDecoration extends RecyclerView.ItemDecoration {
    private int mRightOffset = 0;
    /**
     * Applied only to the card at adapter position 0.
     */
    private int mFirstItemLeftOffset = (int)NewstreamCarousel.this.getResources().getDimension(R.dimen.view_standard_margin);

    NewstreamCarouselDecoration(int rightOffset) {
      this.mRightOffset = rightOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      outRect.right = this.mRightOffset;
      // A view whose adapter position is unknown reports -1, so it gets only the right offset.
      if (parent.getChildAdapterPosition(view) == 0) {
        outRect.left = this.mFirstItemLeftOffset;
      }
    }
  }

  /**
   * Holds one card per relation and uses two layouts, primary for position 0 and secondary for the
   * rest.
   */
  private static class NewstreamCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<RelationModel> mRelations;
    private NewstreamCarouselBanner.CarouselType mCarouselType;
    private String mCounter;
    private int mThemeColor;
    /**
     * The zoom pivot is shared by the adapter and is overwritten each time a primary card's image
     * is laid out.
     */
    private int mPivotX;
    private int mPivotY;
    /**
     * onCreateViewHolder inflates this value, which is the layout chosen for the position most
     * recently passed to getItemViewType.
     */
    private int mLayoutResId = -1;
    private NewstreamCarouselItemClickListener mClickListener;

    public NewstreamCarouselAdapter(NewstreamCarouselBanner.CarouselType carouselType, List<RelationModel> relations, String counter, int themeColor, NewstreamCarouselItemClickListener clickListener) {
      this.mCarouselType = carouselType;
      this.mRelations = relations;
      this.mCounter = counter;
      this.mThemeColor = themeColor;
      this.mClickListener = clickListener;
    }

    // Takes the image centre as the zoom pivot once the image has been measured, then starts the zoom
    private void capturePivot(ImageView imageView) {
      ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
      viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          NewstreamCarouselAdapter.this.mPivotX = imageView.getMeasuredWidth() / 2;
          NewstreamCarouselAdapter.this.mPivotY = imageView.getMeasuredHeight() / 2;
          // Removing the listener before starting the zoom means each capturePivot call starts the
          // animator only once, not on every layout pass.
          Utils.removeOnGlobalLayoutListener(imageView, this);
          // The zoom goes from 1.0 to 1.2 over 5 seconds around the image centre; a 300×200 image
          // gives a pivot of (150, 100).
          ObjectAnimator animator = StoryAnimationFactory.createScaleAnimator((BBCNewsImageView)imageView, NewstreamCarouselAdapter.this.mPivotX, NewstreamCarouselAdapter.this.mPivotY, 1.0F, 1.2F, 5000L);
          animator.start();
        }
      });
    }

    @Override
    public int getItemCount() {
      return this.mRelations.size();
    }

    // The view type is the layout used by onCreateViewHolder
    @Override
    public int getItemViewType(int position) {
      // Position 0 is primary, and every other position is secondary.
      if (position == 0) {
        this.mLayoutResId = R.layout.view_item_newstream_primary;
      } else {
        this.mLayoutResId = R.layout.view_item_newstream_secondary;
      }
      return this.mLayoutResId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder always wraps an ItemLayout.
      ItemLayout itemLayout = (ItemLayout)holder.itemView;
      itemLayout.setViewData(this.mRelations.get(position));
      itemLayout.setBackgroundColor(this.mThemeColor);
      BBCNewsImageView mainImageView = (BBCNewsImageView)itemLayout.findViewById(R.id.item_image);
      TrevorItem trevorItem = this.mRelations.get(position).getContent();
      // The relation's content is cast to ItemContent to get its newstream image.
      mainImageView.setItemImage(((ItemContent)trevorItem).getNewstreamImage());
      // Primary card: the header shows the carousel type's title, such as "Stories", the counter
      // is made visible, and the image zoom starts.
      if (itemLayout.getLayoutResId() == R.layout.view_item_newstream_primary) {
        TextView titleTypeTextView = (TextView)itemLayout.findViewById(R.id.newstream_header);
        titleTypeTextView.setText(this.mCarouselType.toString());
        TextView counterTextView = (TextView)itemLayout.findViewById(R.id.newstream_promo_counter);
        counterTextView.setText(this.mCounter);
        counterTextView.setVisibility(View.VISIBLE);
        capturePivot(mainImageView);
      }
      // On secondary cards the play icon is filled with the theme colour.
      if (itemLayout.getLayoutResId() == R.layout.view_item_newstream_secondary) {
        ImageView playIconView = (ImageView)itemLayout.findViewById(R.id.newstream_play_icon);
        playIconView.setBackgroundColor(this.mThemeColor);
      }
      // The listener keeps the position from bind time and passes it to the click listener.
      itemLayout.setOnClickListener(view -> this.mClickListener.onItemClick(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ItemLayout itemLayout = new ItemLayout(parent.getContext());
      // The ItemLayout inflates whichever layout getItemViewType last chose.
      itemLayout.setLayoutResId(this.mLayoutResId);
      LayoutViewHolder viewHolder = new LayoutViewHolder(itemLayout);
      return viewHolder;
    }
  }
}
