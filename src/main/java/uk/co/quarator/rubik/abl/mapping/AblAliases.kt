/*
 * Each alias is internal, so the AB names are visible only inside this module, and mapping code
 * can write ABLink and similar names instead of fully qualified ones.
 */
package uk.co.quarator.rubik.abl.mapping

/**
 * The ABL model types under the names the mappings give them, apart from the content model's
 * types of the same name.
 */
internal typealias ABCopyright = uk.co.quarator.rubik.abl.model.Copyright
internal typealias ABDestination = uk.co.quarator.rubik.abl.model.Destination
internal typealias ABDivider = uk.co.quarator.rubik.abl.model.Divider
internal typealias ABHeadline = uk.co.quarator.rubik.abl.model.Headline
internal typealias ABImage = uk.co.quarator.rubik.abl.model.Image
/**
 * The model's ExactWidth, SpecificWidths, WidthMultipleOf, NoWidth and Legacy types implement this
 * interface.
 */
internal typealias ABImageSizingMethod = uk.co.quarator.rubik.abl.model.ImageSizingMethod
internal typealias ABLink = uk.co.quarator.rubik.abl.model.Link
internal typealias ABMedia = uk.co.quarator.rubik.abl.model.Media
internal typealias ABPostHeading = uk.co.quarator.rubik.abl.model.PostHeading
/**
 * Implemented by the model's presentation objects and classes, such as GalleryPresentation and
 * WebPresentation.
 */
internal typealias ABPresentation = uk.co.quarator.rubik.abl.model.Presentation
internal typealias ABQuote = uk.co.quarator.rubik.abl.model.Quote
internal typealias ABRelatedTopic = uk.co.quarator.rubik.abl.model.RelatedTopic
internal typealias ABSectionHeader = uk.co.quarator.rubik.abl.model.SectionHeader
internal typealias ABTracker = uk.co.quarator.rubik.abl.model.Tracker
