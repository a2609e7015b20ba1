/*
 * Rotates the images of a collection's relations through a pair of image views supplied by
 * getters. loadHiddenImage puts the next image into the hidden view and registers a callback on
 * it. startAnimation runs a transition from the visible view to the hidden one, with a zoom on the
 * incoming image. When that transition ends without being cancelled, the next image is loaded, so
 * the cycle continues. stop clears pending handler work, the running animator and in-flight loads
 * on both views. setCollection calls stop before loading the first image of a new collection.
 */
package bbc.mobile.news.v3.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;

import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

import java.util.List;

class ImageSlideshowDelegate implements NewstreamImageDelegate {
    public static final String TAG = ImageSlideshowDelegate.class.getSimpleName();

    private final ImageManager imageManager;

    /**
     * Both getters are asked for their view on every use and may return null, so each caller
     * checks before touching the view.
     */
    private final ImageViewGetter visibleImageGetter;
    private final ImageViewGetter hiddenImageGetter;

    private ItemCollection collection;

    /**
     * Counts every image requested; nextItemImage takes it modulo the relation count so the
     * sequence wraps around the collection.
     */
    private int imageIndex;

    /**
     * Bound to the main looper; stop drops everything queued on it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private Animator animator;
    /**
     * Wall-clock milliseconds at the start of the most recent startAnimation call, recorded even
     * when the views are missing and no transition runs.
     */
    long lastShownTime;
    int slideCount;

    ImageSlideshowDelegate(ImageManager imageManager,
                              ImageViewGetter visibleImageGetter,
                              ImageViewGetter hiddenImageGetter) {
        this.imageManager = imageManager;
        this.visibleImageGetter = visibleImageGetter;
        this.hiddenImageGetter = hiddenImageGetter;
    }

    @Override
    public void setCollection(ItemCollection collection) {
        this.collection = collection;

        // Stopping first keeps a transition or load for the old collection from finishing over the
        // new one; imageIndex is not reset, so with imageIndex 5 and 3 new relations the first
        // image shown is relation 2.
        stop();
        loadHiddenImage();
    }

    @Override
    public void stop() {
        // A null token removes every pending callback and message, not just one kind.
        handler.removeCallbacksAndMessages(null);

        if (animator != null) {
            animator.cancel();
        }

        // Load requests are cancelled for both views so a late result cannot arrive after the
        // slideshow has stopped.
        if (hiddenImageGetter.getImageView() != null) {
            imageManager.cancelLoad(hiddenImageGetter.getImageView());
        }

        if (visibleImageGetter.getImageView() != null) {
            imageManager.cancelLoad(visibleImageGetter.getImageView());
        }
    }

    final void startAnimation() {
        lastShownTime = System.currentTimeMillis();

        final BBCNewsImageView visibleImageView = visibleImageGetter.getImageView();
        final BBCNewsImageView hiddenImageView = hiddenImageGetter.getImageView();

        if (visibleImageView == null || hiddenImageView == null) {
            return;
        }

        animator = NewstreamBannerAnimationUtils.createTransition(visibleImageView, hiddenImageView);

        animator.addListener(new AnimatorListenerAdapter() {
            // One flag per listener, so a cancel only affects the transition this listener belongs
            // to.
            private boolean cancelled;

            @Override
            public void onAnimationStart(final Animator animation) {
                // Scale is reset before the zoom starts because an earlier zoom may have left this
                // view scaled.
                hiddenImageView.setScaleX(1f);
                hiddenImageView.setScaleY(1f);
                hiddenImageView.setVisibility(View.VISIBLE);

                NewstreamBannerAnimationUtils.createZoom(hiddenImageView).start();
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                animation.removeListener(this);

                visibleImageView.setVisibility(View.INVISIBLE);

                // Cleared so a later stop does not cancel an animator that has already finished.
                animator = null;
                // Android calls onAnimationEnd after onAnimationCancel as well, so this check
                // keeps a cancelled transition from loading the next image.
                if (!cancelled) {
                    cancelled = false;
                    loadHiddenImage();
                }
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
                cancelled = true;
            }
        });
        animator.start();
    }

    final void loadHiddenImage() {
        BBCNewsImageView hiddenImageView = hiddenImageGetter.getImageView();
        if (hiddenImageView != null) {
            hiddenImageView.setImageCallback(new ImageSlideshowDelegate$2(this, hiddenImageView));
            // nextItemImage returns null when the collection has no relations.
            hiddenImageView.setItemImage(nextItemImage());
        }
    }

    @Nullable
    private ItemImage nextItemImage() {
        // Requires setCollection to have been called with a collection whose relation list is
        // non-null.
        final int totalCount = collection.getRelations().size();
        if (totalCount == 0) {
            return null;
        }
        // With 4 relations and imageIndex 9, this picks relation 1 and leaves imageIndex at 10.
        final int relationIndex = imageIndex % totalCount;
        imageIndex += 1;
        return imageAt(relationIndex);
    }

    @Nullable
    private ItemImage imageAt(final int relationIndex) {
        if (collection == null || collection.getRelations() == null || collection.getRelations().size() < relationIndex) {
            return null;
        }

        final List<RelationModel> relations = collection.getRelations();
        if (relations == null) {
            return null;
        }

        final RelationModel relationModel = relations.get(relationIndex);
        if (relationModel == null) {
            return null;
        }

        final TrevorItem trevorItem = relationModel.getContent();
        // Only ItemContent carries images; any other content type, or a missing one, yields no
        // image.
        if (trevorItem == null || !(trevorItem instanceof ItemContent)) {
            return null;
        }

        final ItemContent itemContent = (ItemContent) trevorItem;
        final ItemImage image = itemContent.getNewstreamImage();

        // The newstream image is preferred, and the index image is the fallback when it is absent.
        if (image == null) {
            return itemContent.getIndexImage();
        }

        return image;
    }

    interface ImageViewGetter {

        @Nullable
        BBCNewsImageView getImageView();
    }
}
