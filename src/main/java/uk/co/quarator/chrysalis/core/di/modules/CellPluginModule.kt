/*
 * Fills a Dagger multibound map from content classes to CellPlugin, so the cell that draws a
 * content item can be found by looking up the item's class. Each method is a bodiless @Binds with
 * @IntoMap: it only says which plugin class answers for the key in ContentItemDataKey. One plugin
 * class can stand behind many keys, as ContentCardCellPlugin does for seven promo kinds and the
 * Chrysalis carousel plugin does for four carousels. Dagger rejects a map key bound twice when it
 * builds the graph, and each plugin class must itself be injectable.
 */
package uk.co.quarator.chrysalis.core.di.modules

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import uk.co.quarator.rubik.baseui.di.ContentItemDataKey
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.CarouselCellPlugin as ChrysalisCarouselCellPlugin
import uk.co.quarator.rubik.cardcarousel.legacy.CarouselCellPlugin
import uk.co.quarator.rubik.content.Copyright
import uk.co.quarator.rubik.content.Divider
import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Markup
import uk.co.quarator.rubik.content.MarkupList
import uk.co.quarator.rubik.content.PostHeading
import uk.co.quarator.rubik.content.Quote
import uk.co.quarator.rubik.content.RelatedTopic
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.content.SectionTitle
import uk.co.quarator.rubik.content.SocialEmbed
import uk.co.quarator.rubik.content.TopicButton
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel
import uk.co.quarator.rubik.content.carousel.BlurredChildCarousel
import uk.co.quarator.rubik.content.carousel.GridCarousel
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel
import uk.co.quarator.rubik.content.carousel.ScaledMotionCarousel
import uk.co.quarator.rubik.content.promo.GalleryPromoCard
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard
import uk.co.quarator.rubik.content.promo.LargePromoCard
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin
import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin
import uk.co.quarator.rubik.divider.legacy.DividerCellPlugin
import uk.co.quarator.rubik.heading.legacy.HeadingCellPlugin
import uk.co.quarator.rubik.headline.legacy.HeadlineCellPlugin
import uk.co.quarator.rubik.image.legacy.ImageCellPlugin
import uk.co.quarator.rubik.indexheader.legacy.IndexSectionHeaderPlugin
import uk.co.quarator.rubik.list.legacy.ContentListCellPlugin
import uk.co.quarator.rubik.markup.legacy.MarkupCellPlugin
import uk.co.quarator.rubik.postheading.legacy.PostHeadingCellPlugin
import uk.co.quarator.rubik.quote.legacy.QuoteCellPlugin
import uk.co.quarator.rubik.relatedtopic.legacy.RelatedTopicCellPlugin
import uk.co.quarator.rubik.socialembed.legacy.SocialEmbedCellPlugin
import uk.co.quarator.rubik.topicbutton.legacy.TopicButtonCellPlugin
import uk.co.quarator.chrysalis.content.span.Text
import uk.co.quarator.chrysalis.content.cta.CallToActionBanner
import uk.co.quarator.chrysalis.cta.legacy.CtaCellPlugin
import uk.co.quarator.chrysalis.plugin.cell.richtext.RichTextCellPlugin

/**
 * The cells that the Chrysalis screens draw, keyed by the content they show: the article cells,
 * the section headers, dividers and carousels of the index, and one promo card cell for every kind of promo.
 * Media cells join once the media player is built.
 */
@Module
interface CellPluginModule {

    /**
     * The function name plays no part in lookup; only the key class and the CellPlugin return type
     * matter.
     */
    @Binds
    @IntoMap
    @ContentItemDataKey(Headline::class)
    fun bindHeadline(plugin: HeadlineCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(Image::class)
    fun bindImage(plugin: ImageCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(Markup::class)
    fun bindMarkup(plugin: MarkupCellPlugin): CellPlugin

    /**
     * MarkupList is drawn by the generic ContentListCellPlugin, not by MarkupCellPlugin, so plain
     * markup and markup lists are separate keys with separate cells.
     */
    @Binds
    @IntoMap
    @ContentItemDataKey(MarkupList::class)
    fun bindMarkupList(plugin: ContentListCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(Copyright::class)
    fun bindCopyright(plugin: CopyrightCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(Quote::class)
    fun bindQuote(plugin: QuoteCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(SocialEmbed::class)
    fun bindSocialEmbed(plugin: SocialEmbedCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(RelatedTopic::class)
    fun bindRelatedTopic(plugin: RelatedTopicCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(PostHeading::class)
    fun bindPostHeading(plugin: PostHeadingCellPlugin): CellPlugin

    /**
     * SectionTitle and SectionHeader are distinct keys. The title uses HeadingCellPlugin and the
     * index header uses IndexSectionHeaderPlugin, so moving a content type between them changes
     * which cell draws it.
     */
    @Binds
    @IntoMap
    @ContentItemDataKey(SectionTitle::class)
    fun bindSectionTitle(plugin: HeadingCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(SectionHeader::class)
    fun bindSectionHeader(plugin: IndexSectionHeaderPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(Divider::class)
    fun bindDivider(plugin: DividerCellPlugin): CellPlugin

    /**
     * NoPaddingCarousel is the only carousel here bound to the legacy rubik CarouselCellPlugin.
     * The four that follow use the Chrysalis plugin imported as ChrysalisCarouselCellPlugin, since
     * both classes share the simple name CarouselCellPlugin.
     */
    @Binds
    @IntoMap
    @ContentItemDataKey(NoPaddingCarousel::class)
    fun bindNoPaddingCarousel(plugin: CarouselCellPlugin): CellPlugin

    /**
     * From here to BlurredChildCarousel the same plugin type is bound four times. Whether they
     * share one instance depends on that class's own scope, which this module does not set.
     */
    @Binds
    @IntoMap
    @ContentItemDataKey(ScaledMotionCarousel::class)
    fun bindScaledMotionCarousel(plugin: ChrysalisCarouselCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(ColourFromPaletteCarousel::class)
    fun bindColourFromPaletteCarousel(plugin: ChrysalisCarouselCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(GridCarousel::class)
    fun bindGridCarousel(plugin: ChrysalisCarouselCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(BlurredChildCarousel::class)
    fun bindBlurredChildCarousel(plugin: ChrysalisCarouselCellPlugin): CellPlugin

    /**
     * The seven promo kinds from LargePromoCard to GalleryPromoCard all map to
     * ContentCardCellPlugin, so that plugin receives items of all seven classes. A new promo kind
     * gets no cell until it has its own entry here.
     */
    @Binds
    @IntoMap
    @ContentItemDataKey(LargePromoCard::class)
    fun bindLargePromoCard(plugin: ContentCardCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(ImageLedPromoCard::class)
    fun bindImageLedPromoCard(plugin: ContentCardCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(SmallVerticalPromoCard::class)
    fun bindSmallVerticalPromoCard(plugin: ContentCardCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(SmallHorizontalPromoCard::class)
    fun bindSmallHorizontalPromoCard(plugin: ContentCardCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(TextOnlyPromoCard::class)
    fun bindTextOnlyPromoCard(plugin: ContentCardCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(VideoPackagePromoCard::class)
    fun bindVideoPackagePromoCard(plugin: ContentCardCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(GalleryPromoCard::class)
    fun bindGalleryPromoCard(plugin: ContentCardCellPlugin): CellPlugin

    /**
     * Text comes from the Chrysalis span package, not the rubik content package, and is drawn by
     * RichTextCellPlugin.
     */
    @Binds
    @IntoMap
    @ContentItemDataKey(Text::class)
    fun bindText(plugin: RichTextCellPlugin): CellPlugin

    /**
     * CallToActionBanner is another Chrysalis content class, bound to CtaCellPlugin.
     */
    @Binds
    @IntoMap
    @ContentItemDataKey(CallToActionBanner::class)
    fun bindCallToActionBanner(plugin: CtaCellPlugin): CellPlugin

    @Binds
    @IntoMap
    @ContentItemDataKey(TopicButton::class)
    fun bindTopicButton(plugin: TopicButtonCellPlugin): CellPlugin
}
