/*
 * Supplies the catalogue of billboard promo samples that the preview and showcase tooling renders,
 * each paired with a caption that names the case. Two fully populated samples live in the
 * companion object, so other code can reuse them without building the preview class. The instance
 * builds a fixed sequence of eleven captioned samples, and getValues hands that sequence to
 * whatever consumes PreviewData. Most entries start from the full sample's field values and set
 * one or two optional fields to null. That lets each layout branch for a missing subtext, title
 * badge, topic, kicker, CTA or image be seen on its own, next to the complete and long-text cases.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo

import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardImage
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.CTA
import uk.co.quarator.appcore.renderer.internal.previews.PreviewData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing.None
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType.Breaking
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.theme.api.model.Service.Bitesize
import uk.co.quarator.appcore.renderer.theme.api.model.Service.IPlayer
import uk.co.quarator.appcore.renderer.theme.api.model.Service.News
import uk.co.quarator.appcore.renderer.theme.api.model.Service.Sounds
import uk.co.quarator.appcore.renderer.theme.api.model.Service.Sport
import uk.co.quarator.appcore.renderer.theme.api.model.Service.Weather

/**
 * Binds the generic PreviewData to BillboardPromoData, so every sample it returns must be a
 * complete BillboardPromoData. It keeps no mutable state: all of its content is fixed once the
 * instance is built, and repeated calls to getValues see the same entries.
 */
public class BillboardPromoPreviewData : PreviewData<BillboardPromoData>() {

    /**
     * The companion holds the samples that are useful outside this class, such as in
     * single-component previews or tests, so callers can reach them without building the preview
     * class. They are initialised with the class, before captionedValues reads them, which is why
     * the first and last captioned entries can point at them directly.
     */
    public companion object {
        /**
         * Every BillboardImage.Source in this file, including those built inside captionedValues,
         * shares this one-element list. Each sample therefore offers a single width of 600. Adding
         * widths here changes all image samples together.
         */
        private val imageWidths = listOf(600);

        /**
         * Sets every optional field, so it is the baseline the captioned variants are compared
         * against: a LIVE badge, a topic with its own link, a kicker, subtext and an IPlayer CTA.
         * Each Link wraps a single Payload keyed "url" whose value is a readable label rather than
         * a real destination. Tapping anything in a preview therefore carries a recognisable
         * marker instead of going anywhere. Both margins are None, so the component is shown
         * without extra spacing above or below.
         */
        public val fullBillboardPromoData: BillboardPromoData = BillboardPromoData(
            title = "The billboard title is here!",
            promoLink = Link(
                listOf(
                    Payload("url", "Promo link"),
                ),
            ),
            image = BillboardImage(BillboardImage.Source("https://picsum.photos/2341/1317", imageWidths)),
            subText = "Watch the full episode",
            titleBadge = TitleBadge(TitleBadgeType.Live, "LIVE"),
            topic = Topic(
                "Subject",
                Link(
                    listOf(
                        Payload("url", "Topic link"),
                    ),
                ),
            ),
            kicker = "KICKER",
            cta = CTA(
                text = "Watch on iplayer",
                callToActionLink = Link(
                    listOf(
                        Payload("url", "Cta Link"),
                    ),
                ),
                service = IPlayer,
            ),
            marginTop = None,
            marginBottom = None,
        )

        /**
         * Stress-tests text layout using the same shape as the full sample. Each long string
         * states the wrapping or truncation that field is expected to show, so the rendered
         * preview can be checked against its own wording. For example, the subtext says it should
         * cut off after the third line with an ellipsis, and the badge text says it should stay on
         * one line. It uses the Breaking badge type instead of Live, so the badge styling also
         * differs from the baseline.
         */
        public val longTextBillboardPromoData: BillboardPromoData = BillboardPromoData(
            title = "This is a very long billboard title. It will not truncate.",
            promoLink = Link(listOf(
                Payload("url", "Promo link"),
            )),
            image = BillboardImage(BillboardImage.Source("https://picsum.photos/2341/1317", imageWidths)),
            subText = "This is a very long subText. It should start to truncate after the third line. It will wrap with an ellipses character to denote the truncation is occurring.",
            titleBadge = TitleBadge(Breaking, "BADGE TITLE SHOULD NOT WRAP TO A SECOND LINE."),
            topic = Topic("This topic title should not truncate after the first line. Even if it is very long.", Link(listOf(
                Payload("url", "Topic link")))
            ),
            kicker = "KICKER SHOULD NOT WRAP TO A THIRD LINE. EVEN IF IT IS VERY, VERY, VERY LONG.",
            cta = CTA(text = "Watch on iPlayer. This should not wrap to a second line", callToActionLink = Link(
                listOf(
                    Payload("url", "Cta Link"))
                ),
                service = IPlayer
            ),
            marginTop = None,
            marginBottom = None
        )
    }

    /**
     * Entries are ordered as they should appear in the showcase, starting with the full sample and
     * ending with the long-text sample. Each inline entry copies the baseline values and nulls the
     * fields its caption names. For example, "No CTA and no subtext" sets cta and subText to null
     * and keeps the badge, topic and kicker. "Title only" nulls all five optional text and CTA
     * fields but still keeps the image and promoLink. "No image" is the only entry whose image is
     * null. Across the entries with a CTA, the service changes among IPlayer, Sounds, Weather,
     * Bitesize, News and Sport, so each imported service appears at least once. When adding a
     * case, keep its caption in step with the fields that are actually nulled, because the caption
     * is the only label a viewer sees.
     */
    private val captionedValues = sequenceOf(
        CaptionedContent(
            data = fullBillboardPromoData,
            caption = "Full Billboard Promo",
        ),
        CaptionedContent(
            data = BillboardPromoData(
                title = "The billboard title is here!",
                promoLink = Link(
                    listOf(
                        Payload("url", "Promo link"),
                    ),
                ),
                image = BillboardImage(BillboardImage.Source("https://picsum.photos/2341/1317", imageWidths)),
                subText = null,
                titleBadge = TitleBadge(TitleBadgeType.Live, "LIVE"),
                topic = Topic(
                    "Subject",
                    Link(
                        listOf(
                            Payload("url", "Topic link"),
                        ),
                    ),
                ),
                kicker = "KICKER",
                cta = CTA(
                    text = "Watch on iplayer",
                    callToActionLink = Link(
                        listOf(
                            Payload("url", "Cta Link"),
                        ),
                    ),
                    service = IPlayer,
                ),
                marginTop = None,
                marginBottom = None,
            ),
            caption = "No subtext",
        ),
        CaptionedContent(
            data = BillboardPromoData(
                title = "The billboard title is here!",
                promoLink = Link(
                    listOf(
                        Payload("url", "Promo link"),
                    ),
                ),
                image = BillboardImage(BillboardImage.Source("https://picsum.photos/2341/1317", imageWidths)),
                subText = "Watch the full episode",
                titleBadge = null,
                topic = Topic(
                    "Subject",
                    Link(
                        listOf(
                            Payload("url", "Topic link"),
                        ),
                    ),
                ),
                kicker = "KICKER",
                cta = CTA(
                    text = "Listen on Sounds",
                    callToActionLink = Link(
                        listOf(
                            Payload("url", "Cta Link"),
                        ),
                    ),
                    service = Sounds,
                ),
                marginTop = None,
                marginBottom = None,
            ),
            caption = "No title badge",
        ),
        CaptionedContent(
            data = BillboardPromoData(
                title = "The billboard title is here!",
                promoLink = Link(
                    listOf(
                        Payload("url", "Promo link"),
                    ),
                ),
                image = BillboardImage(BillboardImage.Source("https://picsum.photos/2341/1317", imageWidths)),
                subText = "Watch the full episode",
                titleBadge = TitleBadge(TitleBadgeType.Live, "LIVE"),
                topic = null,
                kicker = "KICKER",
                cta = CTA(
                    text = "View on Weather",
                    callToActionLink = Link(
                        listOf(
                            Payload("url", "Cta Link"),
                        ),
                    ),
                    service = Weather,
                ),
                marginTop = None,
                marginBottom = None,
            ),
            caption = "No Topic",
        ),
        CaptionedContent(
            data = BillboardPromoData(
                title = "The billboard title is here!",
                promoLink = Link(
                    listOf(
                        Payload("url", "Promo link"),
                    ),
                ),
                image = BillboardImage(BillboardImage.Source("https://picsum.photos/2341/1317", imageWidths)),
                subText = "Watch the full episode",
                titleBadge = TitleBadge(TitleBadgeType.Breaking, "BREAKING"),
                topic = Topic(
                    "Subject",
                    Link(
                        listOf(
                            Payload("url", "Topic link"),
                        ),
                    ),
                ),
                kicker = null,
                cta = CTA(
                    text = "Play on Bitesize",
                    callToActionLink = Link(
                        listOf(
                            Payload("url", "Cta Link"),
                        ),
                    ),
                    service = Bitesize,
                ),
                marginTop = None,
                marginBottom = None,
            ),
            caption = "No Kicker",
        ),
        CaptionedContent(
            data = BillboardPromoData(
                title = "The billboard title is here!",
                promoLink = Link(
                    listOf(
                        Payload("url", "Promo link"),
                    ),
                ),
                image = BillboardImage(BillboardImage.Source("https://picsum.photos/2341/1317", imageWidths)),
                subText = "Watch the full episode",
                titleBadge = TitleBadge(TitleBadgeType.Breaking, "BREAKING"),
                topic = Topic(
                    "Subject",
                    Link(
                        listOf(
                            Payload("url", "Topic link"),
                        ),
                    ),
                ),
                kicker = "KICKER",
                cta = null,
                marginTop = None,
                marginBottom = None,
            ),
            caption = "No CTA",
        ),
        CaptionedContent(
            data = BillboardPromoData(
                title = "The billboard title is here!",
                promoLink = Link(
                    listOf(
                        Payload("url", "Promo link"),
                    ),
                ),
                image = BillboardImage(BillboardImage.Source("https://picsum.photos/2341/1317", imageWidths)),
                subText = null,
                titleBadge = TitleBadge(TitleBadgeType.Live, "LIVE"),
                topic = Topic(
                    "Subject",
                    Link(
                        listOf(
                            Payload("url", "Topic link"),
                        ),
                    ),
                ),
                kicker = "KICKER",
                cta = null,
                marginTop = None,
                marginBottom = None,
            ),
            caption = "No CTA and no subtext",
        ),
        CaptionedContent(
            data = BillboardPromoData(
                title = "The billboard title is here!",
                promoLink = Link(
                    listOf(
                        Payload("url", "Promo link"),
                    ),
                ),
                image = BillboardImage(BillboardImage.Source("https://picsum.photos/2341/1317", imageWidths)),
                subText = "Watch the full episode",
                titleBadge = null,
                topic = Topic(
                    "Subject",
                    Link(
                        listOf(
                            Payload("url", "Topic link"),
                        ),
                    ),
                ),
                kicker = null,
                cta = CTA(
                    text = "Read in News",
                    callToActionLink = Link(
                        listOf(
                            Payload("url", "Cta Link"),
                        ),
                    ),
                    service = News,
                ),
                marginTop = None,
                marginBottom = None,
            ),
            caption = "No titleBadge and no kicker",
        ),
        CaptionedContent(
            data = BillboardPromoData(
                title = "The billboard title is here!",
                promoLink = Link(
                    listOf(
                        Payload("url", "Promo link"),
                    ),
                ),
                image = BillboardImage(BillboardImage.Source("https://picsum.photos/2341/1317", imageWidths)),
                subText = null,
                titleBadge = null,
                topic = null,
                kicker = null,
                cta = null,
                marginTop = None,
                marginBottom = None,
            ),
            caption = "Title only",
        ),
        CaptionedContent(
            data = BillboardPromoData(
                title = "The billboard title is here!",
                promoLink = Link(
                    listOf(
                        Payload("url", "Promo link"),
                    ),
                ),
                image = null,
                subText = null,
                titleBadge = null,
                topic = Topic(
                    "Subject",
                    Link(
                        listOf(
                            Payload("url", "Topic link"),
                        ),
                    ),
                ),
                kicker = null,
                cta = CTA(
                    text = "Read in Sport",
                    callToActionLink = Link(
                        listOf(
                            Payload("url", "Cta Link"),
                        ),
                    ),
                    service = Sport,
                ),
                marginTop = None,
                marginBottom = None,
            ),
            caption = "No image",
        ),
        CaptionedContent(
            data = longTextBillboardPromoData,
            caption = "Long Text",
        ),
    )

    /**
     * Returns the stored sequence instead of building a new one on each call. Because sequenceOf
     * wraps a fixed array, the sequence can be iterated any number of times, and it yields the
     * same data objects in the same order every time.
     */
    override fun getValues(): Sequence<CaptionedContent<BillboardPromoData>> = captionedValues
}
