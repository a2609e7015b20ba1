/*
 * Builds StoryCard and EmptyCard values for one layout resource, using a span size that starts at
 * full width and can be changed through the chainable spanSize setter. The from method reads the
 * headline, last-updated time, media flag and image from the item through an article adapter. It
 * sets section display off and live off, and attaches a click action that opens the item inside
 * its index list. It also attaches an image resolver that works out the URL only when a view asks
 * for it. The span size is read at call time, so call spanSize before from or empty for it to
 * apply.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.view.ItemLayout;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Map ItemContent into a {@link StoryCard}.
 */
@Deprecated
public class LegacyStoryCardMapper {

    /**
     * Shared by every card and empty card this mapper creates; a change applies only to cards made
     * afterwards.
     */
    private SpanSize spanSize = SpanSize.FULL;
    @LayoutRes
    private final int layoutId;

    public LegacyStoryCardMapper(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    public StoryCard from(ImageResolver imageResolver,
            ItemActions itemActions,
            String indexTitle,
            List<ItemContent> indexItems,
            ItemContent itemContent) {
        // The headline is fetched for this mapper's layout, and the image chosen depends on
        // whether the item is a media item.
        ItemLayout.Article adapter = new ItemLayout.ItemContentArticleAdapter(itemContent);
        return new StoryCard.Builder()
                .storyId(itemContent.getId())
                .section(indexTitle, false)
                .title(adapter.getHeadline(layoutId))
                .publishTime(adapter.getLastUpdated())
                .live(false)
                .media(adapter.isMediaItem())
                .layoutId(layoutId)
                .spanSize(spanSize)
                .cardAction(IndexItemCardAction.create(itemActions, indexTitle, indexItems, itemContent))
                .imageUrlResolver(
                        new ImageChefImageUrlResolver(imageResolver, adapter.getImage(adapter.isMediaItem()))
                ).build();
    }

    /**
     * Create an EmptyCard with the same layout and span size as a story card.
     */
    public EmptyCard empty(@StyleRes int cardTheme) {
        return new EmptyCard(layoutId, cardTheme, spanSize);
    }


    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public LegacyStoryCardMapper spanSize(SpanSize spanSize) {
        this.spanSize = spanSize;
        return this;
    }

    /**
     * Open a story item within its index
     */
    private static class IndexItemCardAction implements ContentCardAction {
        private final ItemActions itemActions;
        private final String title;
        private final List<ItemContent> items;
        private final ItemContent item;

        private IndexItemCardAction(ItemActions itemActions,
                String title,
                List<ItemContent> items,
                ItemContent item) {
            this.itemActions = itemActions;
            this.title = title;
            this.items = items;
            this.item = item;
        }


        static ContentCardAction create(ItemActions itemActions,
                String title,
                List<ItemContent> items,
                ItemContent item) {
            // The action keeps references to the list and the item, so the position is worked out
            // at click time, not at mapping time.
            return new IndexItemCardAction(itemActions, title, items, item);
        }

        private void open(View view) throws Exception {
            // The position comes from indexOf, which matches by equals, returns the first match,
            // and gives -1 if the item is not in the list when clicked.
            itemActions.actionOpen(items, items.indexOf(item), title, view);
        }

        @Override
        public Consumer<View> onClick() {
            return this::open;
        }
    }

    private static class ResolverContentCardAction implements ContentCardAction {

        private Navigation.ReferralSource referralSource;
        private String url;

        /**
         * Starts the deep linking activity from the clicked view's context, passing the url and
         * referral source held in this action.
         */
        private void startDeepLink(View view) throws Exception {
            view.getContext().startActivity(
                    DeepLinkingActivity.createIntent(
                            view.getContext(), url, referralSource));
        }


        @Override
        public Consumer<View> onClick() {
            return this::startDeepLink;
        }
    }

    /**
     * Holds the item image and defers URL resolution until a view is known, so the URL can depend
     * on that view.
     */
    private static class ImageChefImageUrlResolver implements ImageUrlResolver {
        private final ImageResolver imageResolver;
        private final ItemImage itemImage;

        ImageChefImageUrlResolver(ImageResolver imageResolver,
                ItemImage itemImage) {
            this.imageResolver = imageResolver;
            this.itemImage = itemImage;
        }

        @Override
        public String resolve(View view) {
            // A new cache wrapper is created for each resolve call.
            return imageResolver.getResolvedImageUrl(new BBCNewsImageView.SyncEventServiceCacheWrapper(),
                    itemImage, view);
        }
    }
}
