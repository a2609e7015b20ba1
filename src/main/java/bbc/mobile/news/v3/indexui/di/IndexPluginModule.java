/*
 * Registers cell plugins in a Dagger map of CellPlugin keyed by content class, so a lookup by the
 * class of a content item finds the plugin bound to it. There are twelve entries.
 * ContentCardCellPlugin serves seven promo card classes: ImageLed, Large, TextOnly, Gallery,
 * SmallHorizontal, SmallVertical and VideoPackage promo cards. Each of the other five classes maps
 * to a plugin of its own.
 */
package bbc.mobile.news.v3.indexui.di;

import dagger.Binds;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.baseui.di.ContentItemDataKey;
import uk.co.quarator.rubik.cardcarousel.legacy.CarouselCellPlugin;
import uk.co.quarator.rubik.content.Copyright;
import uk.co.quarator.rubik.content.Media;
import uk.co.quarator.rubik.content.SectionHeader;
import uk.co.quarator.rubik.content.VideoPackage;
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel;
import uk.co.quarator.rubik.content.promo.GalleryPromoCard;
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard;
import uk.co.quarator.rubik.content.promo.LargePromoCard;
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard;
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard;
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard;
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin;
import uk.co.quarator.rubik.indexheader.legacy.IndexSectionHeaderPlugin;
import uk.co.quarator.rubik.media.legacy.MediaCellPlugin;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.videopackage.legacy.VideoPackageCellPlugin;

@dagger.Module
public abstract class IndexPluginModule {

  /**
   * The map key is the content class, so each class can be bound only once among the modules that
   * feed this map in a component; a second SectionHeader entry would fail the Dagger build.
   */
  @Binds
  @IntoMap
  @ContentItemDataKey(SectionHeader.class)
  @NotNull
  public abstract CellPlugin bindSectionHeader(@NotNull IndexSectionHeaderPlugin sectionHeaderPlugin);

  @Binds
  @IntoMap
  @ContentItemDataKey(Media.class)
  @NotNull
  public abstract CellPlugin bindMediaPlugin(@NotNull MediaCellPlugin mediaPlugin);

  /**
   * ImageLedPromoCard is the first of seven keys that share ContentCardCellPlugin. With Binds,
   * each key gets whatever that plugin's own binding provides, so whether the keys share one
   * instance depends on that binding.
   */
  @Binds
  @IntoMap
  @ContentItemDataKey(ImageLedPromoCard.class)
  @NotNull
  public abstract CellPlugin bindImageLed(@NotNull ContentCardCellPlugin contentCardCellPlugin);

  @Binds
  @IntoMap
  @ContentItemDataKey(LargePromoCard.class)
  @NotNull
  public abstract CellPlugin bindLargePromoCard(@NotNull ContentCardCellPlugin contentCardCellPlugin);

  @Binds
  @IntoMap
  @ContentItemDataKey(TextOnlyPromoCard.class)
  @NotNull
  public abstract CellPlugin bindTextOnlyPromoCard(@NotNull ContentCardCellPlugin contentCardCellPlugin);

  @Binds
  @IntoMap
  @ContentItemDataKey(GalleryPromoCard.class)
  @NotNull
  public abstract CellPlugin bindGalleryPromoCard(@NotNull ContentCardCellPlugin contentCardCellPlugin);

  @Binds
  @IntoMap
  @ContentItemDataKey(SmallHorizontalPromoCard.class)
  @NotNull
  public abstract CellPlugin bindSmallHorizontalPromoCard(@NotNull ContentCardCellPlugin contentCardCellPlugin);

  @Binds
  @IntoMap
  @ContentItemDataKey(SmallVerticalPromoCard.class)
  @NotNull
  public abstract CellPlugin bindSmallVerticalPromoCard(@NotNull ContentCardCellPlugin contentCardCellPlugin);

  @Binds
  @IntoMap
  @ContentItemDataKey(Copyright.class)
  @NotNull
  public abstract CellPlugin bindCopyright(@NotNull CopyrightCellPlugin copyrightCellPlugin);

  @Binds
  @IntoMap
  @ContentItemDataKey(NoPaddingCarousel.class)
  @NotNull
  public abstract CellPlugin bindCarousel(@NotNull CarouselCellPlugin carouselCellPlugin);

  /**
   * The promo card key goes to the shared card plugin, while the VideoPackage content class below
   * has its own plugin; the two keys are distinct classes.
   */
  @Binds
  @IntoMap
  @ContentItemDataKey(VideoPackagePromoCard.class)
  @NotNull
  public abstract CellPlugin bindVideoPackagePromoCard(@NotNull ContentCardCellPlugin contentCardCellPlugin);

  @Binds
  @IntoMap
  @ContentItemDataKey(VideoPackage.class)
  @NotNull
  public abstract CellPlugin bindVideoPackage(@NotNull VideoPackageCellPlugin videoPackageCellPlugin);

}
