/*
 * Builds StoryCard and EmptyCard view models from article search results and from index
 * ItemContent lists. Each mapper holds one layout id and one span size, which is FULL unless set
 * through setSpanSize, and every card it builds carries both. Clicks and image URLs are not
 * computed up front. Each card gets a ContentCardAction whose Consumer runs on a View, and an
 * image resolver called with the card's view. That work therefore happens when the card is tapped
 * or shown.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.View;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.common.search.article.model.ArticleSearchItem;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.view.ItemLayout;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Helper class to map domain models to Content Cards.
 */
public class StoryCardMapper {

    @LayoutRes
    private int layoutId;
    /**
     * Mutable after construction; a change reaches only cards built afterwards, since each card
     * takes the value at build time.
     */
    private SpanSize spanSize = SpanSize.FULL;

    public StoryCardMapper(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Returns this so calls can be chained after the constructor.
     */
    public StoryCardMapper setSpanSize(SpanSize spanSize) {
        this.spanSize = spanSize;
        return this;
    }

    /**
     * media is true for every media type except TEXT, and getMediaType() must be non-null
     * because equals is called on it. The image URL ignores the view and returns the item's own
     * URL. A click opens the URL through deep linking with SEARCH as the referral.
     */
    public StoryCard fromArticleSearchItem(ArticleSearchItem item) {
        // Search cards get no section, and live is always false.
        return new StoryCard.Builder()
                .storyId(item.getUrn())
                .title(item.getHeadline())
                .publishTime(item.getDatePublished())
                .live(false)
                .media((item.getMediaType().equals(ArticleSearchItem.MediaType.TEXT)) ? false : true)
                .layoutId(layoutId)
                .spanSize(spanSize)
                .cardAction(ResolverContentCardAction.create(item.getUrl(), Navigation.ReferralSource.SEARCH))
                .imageUrlResolver(view -> item.getImageUrl())
                .build();
    }

    public StoryCard fromItemContent(ImageResolver imageResolver,
                                     ItemActions itemActions,
                                     String title,
                                     List<ItemContent> items,
                                     ItemContent item) {

        // Supplies the title, date, media flag and image; the title is requested with this
        // mapper's layout id.
        ItemLayout.Article mAct = new ItemLayout.ItemContentArticleAdapter(item);

        // The section is the title passed in, not one read from the item; the image chosen depends
        // on whether the item has media.
        return new StoryCard.Builder()
                .storyId(item.getId())
                .section(title, false)
                .title(mAct.getTitle(layoutId))
                .publishTime(mAct.getDate())
                .live(false)
                .media(mAct.hasMedia())
                .layoutId(layoutId)
                .spanSize(spanSize)
                .cardAction(IndexItemCardAction.create(itemActions, title, items, item))
                .imageUrlResolver(new ImageChefImageUrlResolver(imageResolver, mAct.getImage(mAct.hasMedia())))
                .build();
    }

    /**
     * Gives a placeholder card with the same layout and span as this mapper's story cards, styled
     * by the given theme.
     */
    public EmptyCard createEmptyCard(@StyleRes int theme) {
        return new EmptyCard(layoutId, theme, spanSize);
    }

    /**
     * Keeps the whole list plus the tapped item, so opening can give ItemActions both the list and
     * a position in it.
     */
    private static class IndexItemCardAction implements ContentCardAction {
        private final ItemActions itemActions;
        private final String title;
        private final List<ItemContent> items;
        private final ItemContent item;

        static ContentCardAction create(ItemActions itemActions, String title, List<ItemContent> items, ItemContent item) {
            return new IndexItemCardAction(itemActions, title, items, item);
        }

        private IndexItemCardAction(ItemActions itemActions,
                                    String title,
                                    List<ItemContent> items,
                                    ItemContent item) {
            this.itemActions = itemActions;
            this.title = title;
            this.items = items;
            this.item = item;
        }

        @Override
        public Consumer<View> getAction() {
            // The index is looked up on each tap, so indexOf finds the first element equal to
            // item; an item missing from the list yields -1.
            return view -> itemActions.openItem(items, items.indexOf(item), title, view);
        }
    }

    /**
     * Opens a URL through DeepLinkingActivity, tagged with the referral source fixed at creation.
     */
    private static class ResolverContentCardAction implements ContentCardAction {
        private final String url;
        private final Navigation.ReferralSource referralSource;

        private ResolverContentCardAction(String url, Navigation.ReferralSource referralSource) {
            this.url = url;
            this.referralSource = referralSource;
        }

        public static ContentCardAction create(String url, Navigation.ReferralSource referralSource) {
            return new ResolverContentCardAction(url, referralSource);
        }

        @Override
        public Consumer<View> getAction() {
            // Uses the tapped view's Context both to build the intent and to start it.
            return view -> view.getContext().startActivity(DeepLinkingActivity.createIntent(view.getContext(), url, referralSource));
        }
    }

    /**
     * Resolves the URL through ImageResolver from the item image and the view the card is bound
     * to.
     */
    private static class ImageChefImageUrlResolver implements ImageUrlResolver {
        private final ImageResolver imageResolver;
        private final ItemImage itemImage;

        ImageChefImageUrlResolver(ImageResolver imageResolver, ItemImage itemImage) {
            this.imageResolver = imageResolver;
            this.itemImage = itemImage;
        }

        @Override
        public String resolveUrl(View itemView) {
            // A new SyncEventServiceCacheWrapper is built on every call.
            return imageResolver.getResolvedImageUrl(new BBCNewsImageView.SyncEventServiceCacheWrapper(), itemImage, itemView);
        }
    }
}
