/*
 * Fills a Dagger map from content classes to CellPlugin, so code holding the map can pick the
 * plugin for a content item by its class. Each @Binds method adds one entry: the key is the class
 * in @ContentItemDataKey and the value is the injected plugin type. Eleven content types each have
 * their own plugin type. Seven promo card types all map to ContentCardCellPlugin. Dagger rejects
 * two entries with the same key when the component is built.
 */
package bbc.mobile.news.v3.articleui.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.baseui.di.ContentItemDataKey;
import uk.co.quarator.rubik.content.Copyright;
import uk.co.quarator.rubik.content.Headline;
import uk.co.quarator.rubik.content.Image;
import uk.co.quarator.rubik.content.Markup;
import uk.co.quarator.rubik.content.MarkupList;
import uk.co.quarator.rubik.content.Media;
import uk.co.quarator.rubik.content.PostHeading;
import uk.co.quarator.rubik.content.Quote;
import uk.co.quarator.rubik.content.RelatedTopic;
import uk.co.quarator.rubik.content.SectionTitle;
import uk.co.quarator.rubik.content.SocialEmbed;
import uk.co.quarator.rubik.content.promo.GalleryPromoCard;
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard;
import uk.co.quarator.rubik.content.promo.LargePromoCard;
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard;
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard;
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard;
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin;
import uk.co.quarator.rubik.heading.legacy.HeadingCellPlugin;
import uk.co.quarator.rubik.headline.legacy.HeadlineCellPlugin;
import uk.co.quarator.rubik.image.legacy.ImageCellPlugin;
import uk.co.quarator.rubik.list.legacy.ContentListCellPlugin;
import uk.co.quarator.rubik.markup.legacy.MarkupCellPlugin;
import uk.co.quarator.rubik.media.legacy.MediaCellPlugin;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.postheading.legacy.PostHeadingCellPlugin;
import uk.co.quarator.rubik.quote.legacy.QuoteCellPlugin;
import uk.co.quarator.rubik.relatedtopic.legacy.RelatedTopicCellPlugin;
import uk.co.quarator.rubik.socialembed.legacy.SocialEmbedCellPlugin;

@Module
public abstract class ArticlePluginModule {

    @Binds
    @IntoMap
    @ContentItemDataKey(Headline.class)
    @NotNull
    public abstract CellPlugin bindHeadline(
        @NotNull HeadlineCellPlugin plugin
    );

    @Binds
    @IntoMap
    @ContentItemDataKey(Image.class)
    @NotNull
    public abstract CellPlugin bindImage(
        @NotNull ImageCellPlugin plugin
    );

    @Binds
    @IntoMap
    @ContentItemDataKey(Markup.class)
    @NotNull
    public abstract CellPlugin bindMarkup(
        @NotNull MarkupCellPlugin plugin
    );

    @Binds
    @IntoMap
    @ContentItemDataKey(Copyright.class)
    @NotNull
    public abstract CellPlugin bindCopyright(
        @NotNull CopyrightCellPlugin plugin
    );

    @Binds
    @IntoMap
    @ContentItemDataKey(Media.class)
    @NotNull
    public abstract CellPlugin bindMedia(
        @NotNull MediaCellPlugin plugin
    );

    @Binds
    @IntoMap
    @ContentItemDataKey(Quote.class)
    @NotNull
    public abstract CellPlugin bindQuote(
        @NotNull QuoteCellPlugin plugin
    );

    /**
     * The map key comes from the annotation, MarkupList, not from the method or plugin name, so
     * ContentListCellPlugin handles MarkupList items.
     */
    @Binds
    @IntoMap
    @ContentItemDataKey(MarkupList.class)
    @NotNull
    public abstract CellPlugin bindList(
        @NotNull ContentListCellPlugin plugin
    );

    @Binds
    @IntoMap
    @ContentItemDataKey(SocialEmbed.class)
    @NotNull
    public abstract CellPlugin bindSocialEmbed(
        @NotNull SocialEmbedCellPlugin socialEmbedCellPlugin
    );

    @Binds
    @IntoMap
    @ContentItemDataKey(RelatedTopic.class)
    @NotNull
    public abstract CellPlugin bindRelatedTopic(
        @NotNull RelatedTopicCellPlugin relatedTopicCellPlugin
    );

    @Binds
    @IntoMap
    @ContentItemDataKey(PostHeading.class)
    @NotNull
    public abstract CellPlugin bindPostHeading(
        @NotNull PostHeadingCellPlugin postHeadingCellPlugin
    );

    /**
     * SectionTitle items go to HeadingCellPlugin, while PostHeading has its own plugin above, so
     * the two heading-like types are rendered by different plugin types.
     */
    @Binds
    @IntoMap
    @ContentItemDataKey(SectionTitle.class)
    @NotNull
    public abstract CellPlugin bindSectionTitle(
        @NotNull HeadingCellPlugin sectionTitleCellPlugin
    );

    /**
     * From here on, every promo card class maps to ContentCardCellPlugin. Each entry asks Dagger
     * for that type separately, so the entries share one instance only if that type is scoped.
     */
    @Binds
    @IntoMap
    @ContentItemDataKey(LargePromoCard.class)
    @NotNull
    public abstract CellPlugin bindLargePromoCard(
        @NotNull ContentCardCellPlugin largePromoCardCellPlugin
    );

    @Binds
    @IntoMap
    @ContentItemDataKey(ImageLedPromoCard.class)
    @NotNull
    public abstract CellPlugin bindImageLed(
        @NotNull ContentCardCellPlugin imageLedPromoCardCellPlugin
    );

    @Binds
    @IntoMap
    @ContentItemDataKey(SmallVerticalPromoCard.class)
    @NotNull
    public abstract CellPlugin bindSmallVerticalPromoCard(
        @NotNull ContentCardCellPlugin smallVerticalPromoCardCellPlugin
    );

    @Binds
    @IntoMap
    @ContentItemDataKey(SmallHorizontalPromoCard.class)
    @NotNull
    public abstract CellPlugin bindSmallHorizontalPromoCard(
        @NotNull ContentCardCellPlugin smallHorizontalPromoCardCellPlugin
    );

    @Binds
    @IntoMap
    @ContentItemDataKey(TextOnlyPromoCard.class)
    @NotNull
    public abstract CellPlugin bindTextOnlyPromoCard(
        @NotNull ContentCardCellPlugin textOnlyPromoCardCellPlugin
    );

    @Binds
    @IntoMap
    @ContentItemDataKey(VideoPackagePromoCard.class)
    @NotNull
    public abstract CellPlugin bindVideoPackagePromoCard(
        @NotNull ContentCardCellPlugin videoPackagePromoCardCellPlugin
    );

    /**
     * A new content type needs its own method like this one with a distinct key; reusing a key
     * stops the Dagger build with a duplicate map key error.
     */
    @Binds
    @IntoMap
    @ContentItemDataKey(GalleryPromoCard.class)
    @NotNull
    public abstract CellPlugin bindGalleryPromoCard(
        @NotNull ContentCardCellPlugin galleryPromoCardCellPlugin
    );
}
