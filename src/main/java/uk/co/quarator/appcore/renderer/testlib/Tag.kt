/*
 * Enumerates identifiers for UI elements: timestamps, topics, dividers, promos of several sizes,
 * section headers, media indicators, badges, headlines, and billboard promo parts, including
 * tablet gradients in both directions.
 */
package uk.co.quarator.appcore.renderer.testlib

enum class Tag {
  Timestamp, Topic, TopicDivider, TimestampDivider,
  LargePromo, LargeHorizontalPromo, MediumPromo, SmallPromo, ListPromo, ImagePromo,
  SectionHeader, SectionHeaderTitleText, MediaType, SmallMediaPageIndicator, LargeMediaPageIndicator,
  AVTypeImage, Image,
  LiveBadge, BreakingBadge, TitleBadge,
  LargeHeadline, MediumHeadline,
  BillboardPromo, BillboardPromoTablet, BillboardPromoSubText, BillboardPromoKicker, BillboardPromoTopic,
  BillboardPromoCtaButton, BillboardPromoCtaText, BillboardPromoCtaIcon,
  BillboardPromoTabletGradientLtR, BillboardPromoTabletGradientRtL,
  CtaButtonContainer
}
