/*
 * Converts any content item model into its content entity by dispatching on the runtime subtype to
 * the type-specific toEntity overloads, such as the carousel mapping. Types without a branch
 * become UnsupportedContent instead of failing.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.abl.model.Carousel
import uk.co.quarator.rubik.abl.model.ContentItem
import uk.co.quarator.rubik.abl.model.ContentList
import uk.co.quarator.rubik.abl.model.Copyright
import uk.co.quarator.rubik.abl.model.Divider
import uk.co.quarator.rubik.abl.model.Headline
import uk.co.quarator.rubik.abl.model.Image
import uk.co.quarator.rubik.abl.model.Media
import uk.co.quarator.rubik.abl.model.PostHeading
import uk.co.quarator.rubik.abl.model.Quote
import uk.co.quarator.rubik.abl.model.RelatedTopic
import uk.co.quarator.rubik.abl.model.SectionHeader
import uk.co.quarator.rubik.abl.model.SectionTitle
import uk.co.quarator.rubik.abl.model.SocialEmbed
import uk.co.quarator.rubik.abl.model.StoryPromo
import uk.co.quarator.rubik.abl.model.VideoPackage
import uk.co.quarator.rubik.abl.model.VideoPortraitStory
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.UnsupportedContent

fun ContentItem.toEntity(): Content {
    // Each smart-cast branch calls the subtype's overload, not this function. A new model type
    // needs a branch here, or it maps to UnsupportedContent without any error. Branch order only
    // matters if one listed type extends another.
    return when (this) {
        is SectionTitle -> toEntity()
        is Headline -> toEntity()
        is Divider -> toEntity()
        is SectionHeader -> toEntity()
        is Carousel -> toEntity()
        is StoryPromo -> toEntity()
        is Image -> toEntity()
        is PostHeading -> toEntity()
        is RelatedTopic -> toEntity()
        is Copyright -> toEntity()
        is ContentList -> toEntity()
        is Media -> toEntity()
        is Quote -> toEntity()
        is SocialEmbed -> toEntity()
        is VideoPortraitStory -> toEntity()
        is VideoPackage -> toEntity()
        else -> UnsupportedContent
    }
}
