package bbc.mobile.news.v3.article;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;

import bbc.mobile.news.ArticleComponent;
import bbc.mobile.news.CopyrightComponent;
import bbc.mobile.news.HeadingComponent;
import bbc.mobile.news.ImageComponent;
import bbc.mobile.news.IncludeComponent;
import bbc.mobile.news.ItemPageCreator;
import bbc.mobile.news.MediaComponent;
import bbc.mobile.news.ParagraphComponent;
import bbc.mobile.news.QuoteComponent;
import bbc.mobile.news.RelatedTopicComponent;
import bbc.mobile.news.SectionHeaderComponent;
import bbc.mobile.news.components.EmbedComponent;
import bbc.mobile.news.dataItems.Collection;
import bbc.mobile.news.feedcomponents.FeedComponent;
import bbc.mobile.news.feedcomponents.Image;
import bbc.mobile.news.feedcomponents.ItemHeading;
import bbc.mobile.news.feedcomponents.ItemInclude;
import bbc.mobile.news.feedcomponents.Media;
import bbc.mobile.news.feedcomponents.QuoteBoxModel;
import bbc.mobile.news.feedcomponents.SocialEmbed;
import bbc.mobile.news.feedcomponents.TextualItem;
import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.common.ads.component.BannerAdComponent;
import bbc.mobile.news.v3.common.ads.component.MpuAdComponent;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.content.model.content.ItemMapper;
import bbc.mobile.news.v3.di.ApplicationInjector;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemStory;
import bbc.mobile.news.v3.modules.item.ItemBodyModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PageCreator implements ItemPageCreator {

    private ItemContent item;
    private Context context;
    @Inject
    AdvertConfigurationProvider advertConfigurationProvider;
    @Inject
    ImageIdTransformer imageIdTransformer;
    @Inject
    AdvertStatusProvider advertStatusProvider;

    public PageCreator(Context applicationContext, ItemContent item) {
        this.context = applicationContext;
        this.item = item;
        // The application context must belong to BBCNewsApp, otherwise this cast throws. Injection
        // runs last, so the three @Inject fields are set before the constructor returns.
        ApplicationInjector injector = ((BBCNewsApp) getContext().getApplicationContext()).getApplicationInjector();
        injector.inject(this);
    }

    @Override
    @NonNull
    public List<ArticleComponent> createPageComponents(int width) {
        // The stored item is cast to ItemStory, so only story items work here. Any other
        // ItemContent subtype throws ClassCastException.
        ItemBodyModule mModule = new ItemBodyModule((ItemStory) item, getContext());
        List<FeedComponent> components = mModule.createComponents(width);
        return buildPageComponents(components, width);
    }

    private Context getContext() {
        return context;
    }

    /**
     * Builds the content-id array sent with each advert: the item's own id first, then the id of
     * each related topic in order. With two related topics A and B the result is [itemId, A.id,
     * B.id]. With a null topic list it is just [itemId].
     */
    private String[] collectContentIds(ItemContent itemContent) {
        String[] itemsId;

        int relatedTopicsCount;
        if (itemContent.getRelatedTopics() == null) {
            relatedTopicsCount = 0;
        } else {
            relatedTopicsCount = itemContent.getRelatedTopics().size();
        }

        itemsId = new String[relatedTopicsCount + 1];
        itemsId[0] = itemContent.getId();
        // Output slot i holds topic i-1, because slot 0 is taken by the item id.
        for (int i = 1; i <= relatedTopicsCount; i++) {
            itemsId[i] = itemContent.getRelatedTopics().get(i-1).getId();
        }
        return itemsId;
    }

    private List<ArticleComponent> buildPageComponents(List<FeedComponent> components, int imageWidth) {
        List<ArticleComponent> items = convertComponents(components);
        if (item.getRelatedStories() != null && item.getRelatedStories().length != 0) {
            items.add(new SectionHeaderComponent(context.getResources().getString(R.string.related_stories_title)));
            for (ItemContent related : item.getRelatedStories()) {
                // The same image width used for the body is passed on, so related-story images are
                // mapped for that width.
                items.add(ItemMapper.mapRelatedStory(related, imageWidth, imageIdTransformer));
            }
        }

        if (item.getRelatedTopics() != null && item.getRelatedTopics().size() != 0) {
            items.add(new SectionHeaderComponent(context.getResources().getString(R.string.label_related_topics)));
            for (ItemCollection collection : item.getRelatedTopics()) {
                Collection relatedTopic = ItemMapper.mapCollection(collection);
                items.add(new RelatedTopicComponent(relatedTopic.getId(), relatedTopic.getName()));
            }
        }
        items.add(new CopyrightComponent(item.getLastUpdated()));
        return items;
    }

    /**
     * Maps feed components to article components by their type string and adds adverts after
     * chosen positions. It then places the metadata component. Null or empty input skips the loop,
     * which leaves a list holding only the metadata.
     */
    private List<ArticleComponent> convertComponents(List<FeedComponent> components) {
        List<ArticleComponent> items = new ArrayList<>();
        if (components != null && components.size() != 0) {
            for (int i = 0; i < components.size(); i++) {
                FeedComponent component = components.get(i);
                switch (component.getType()) {
                    case "type_text":
                        // The font-size setting is read when the paragraph is built, so a later
                        // change appears only after the components are rebuilt.
                        items.add(new ParagraphComponent(((TextualItem) component).getText(), ((TextualItem) component).getSpans(), SharedPreferencesManager.getFontSize()));
                        break;
                    case "type_heading":
                        items.add(new HeadingComponent(((ItemHeading) component).getHeading()));
                        break;
                    case "type_include":
                        ItemInclude include = (ItemInclude) component;
                        items.add(new IncludeComponent(include.getImageUrl(), include.getContentUrl(), include.isClickable(), include.getShareUrl()));
                        break;
                    case "type_image":
                        Image image = (Image) component;
                        items.add(new ImageComponent(image.id, image.url, image.url, image.width, image.height, image.caption, image.altText, image.copyright));
                        break;
                    case "type_embed":
                        items.add(new EmbedComponent((SocialEmbed) component));
                        break;
                    case "type_media":
                        Media media = (Media) component;
                        items.add(new MediaComponent(media.id, media.url, media.id, media.caption, media.imageUrl, media.duration, media.isLive));
                        break;
                    case "type_quote":
                        QuoteBoxModel quote = (QuoteBoxModel) component;
                        items.add(new QuoteComponent(quote.getQuoteText().toString(), quote.getQuoteSource().toString()));
                        break;
                    default:
                        // Unrecognised types are logged and dropped, but their index still counts
                        // for advert placement below.
                        BBCLog.w(PageCreator.class.getSimpleName(), "Article component is not recognised");
                        break;
                }

                // Adverts are checked after every component and keyed on i, the index in the
                // source list, not the output list. For example, with banner position 2 and
                // banners enabled, the banner follows the third feed component even if an earlier
                // one was dropped. Each advert needs ads enabled, a non-null configuration, and
                // either the item allowing advertising or the forced-adverts setting.
                if (advertStatusProvider.getAdsEnabled()) {
                    AdvertConfigurationInterface advertConfiguration = advertConfigurationProvider.getAdvertConfiguration();	
                    if (advertConfiguration != null) {
                        if (item.getAllowAdvertising() || SharedPreferencesManager.isForceAdvertsEnabled()) {
                            // When both configured positions equal i, the banner wins and no MPU
                            // is added for that index. The MPU appears only when its own position
                            // matches and inline article ads are enabled.
                            if ((i == advertConfiguration.getArticleBannerPosition()) && advertConfiguration.getBannerAdsEnabled()) {
                                items.add(new BannerAdComponent(item.getIStatsAssetId(), item.getShareUrl(), item.getIStatsPageType(), collectContentIds(item)));
                            } else if ((i == advertConfiguration.getArticleMpuPosition()) && advertConfiguration.getInlineArticleAdsEnabled()) {
                                items.add(new MpuAdComponent(item.getIStatsAssetId(), item.getShareUrl(), item.getIStatsPageType(), collectContentIds(item)));
                            }
                        }
                    }
                }
            }
        }

        // Orientation and device class are read from the current resources, so the metadata
        // position can differ between calls for the same item.
        boolean isLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean isPhone = !getContext().getResources().getBoolean(R.bool.is_tablet);

        // Checks whether the first output item is an image, media, include or embed component. An
        // empty list counts as having no media at its head.
        boolean hasMediaAtHead = !items.isEmpty() &&
                (items.get(0) instanceof ImageComponent
                        || items.get(0) instanceof MediaComponent
                        || items.get(0) instanceof IncludeComponent
                        || items.get(0) instanceof EmbedComponent);

        // Example: on a phone in portrait, [image, paragraph] becomes [image, metadata,
        // paragraph]. In landscape or on a tablet it becomes [metadata, image, paragraph]. An
        // empty list becomes [metadata].
        if (items.size() > 0 && hasMediaAtHead && !isLandscape && isPhone) { //We need to change order of media and metadata
            items.add(1, ItemMapper.mapMetadata(item));
        } else {
            items.add(0, ItemMapper.mapMetadata(item));
        }

        return items;
    }
}
