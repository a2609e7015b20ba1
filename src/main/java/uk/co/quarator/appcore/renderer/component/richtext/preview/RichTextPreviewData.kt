/*
 * Supplies a fixed set of rich-text samples for previews, each wrapped in a CaptionedContent with
 * no caption and holding a TextData whose span ranges mark styled characters. The companion holds
 * samples and a range list that other code can reuse, and the instance exposes its own sample
 * sequence through values. Ranges are start-inclusive and end-exclusive character offsets into
 * their sample string, so any edit to a sample's text means recounting its ranges.
 */
package uk.co.quarator.appcore.renderer.component.richtext.preview

import uk.co.quarator.appcore.renderer.component.richtext.datatypes.BoldSpanRange
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.CrossheadSpanRange
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.IntroSpanRange
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.ItalicSpanRange
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.LinkSpanRange
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.PlainSpanRange
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.SpanRange
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.TextData
import uk.co.quarator.appcore.renderer.internal.previews.PreviewData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload

/**
 * Its values feed TextData samples to whatever renders PreviewData.
 */
class RichTextPreviewData : PreviewData<TextData>() {

    companion object {
        /**
         * Range 0 to 25 covers the whole of this 25-character string.
         */
        val crossheadExample = TextData("A cross head text example", listOf(CrossheadSpanRange(0,25)))
        /**
         * Range 3 to 8 covers "intro" in "An intro text example", which is indexes 3 through 7.
         */
        val introExample = TextData("An intro text example", listOf(IntroSpanRange(3,8)))
        const val PreviewText = "A link with multiple attributes: bold, italic and link."
        /**
         * This string is the same length as PreviewText because the newline replaces the space
         * after the colon, so previewRanges fit both strings.
         */
        const val PreviewTextWith2Lines = "A link with multiple attributes:\nbold, italic and link."
        /**
         * Offsets are into PreviewText: 33 to 37 is "bold", 39 to 45 is "italic" and 50 to 54 is
         * "link".
         */
        val previewRanges: List<SpanRange> = listOf(
            BoldSpanRange(33, 37),
            ItalicSpanRange(39, 45),
            LinkSpanRange(Link(listOf(Payload("url", "url"))), 50, 54))
    }

    /**
     * Every link sample in the instance sequence uses this Link, while previewRanges builds its
     * own.
     */
    private val link = Link(listOf(Payload("url", "www.richText.com")))
    /**
     * In the long multi-attribute sample, " and " replaces the ", " of PreviewText, so its offsets
     * shift: 33 to 37 is "bold", 42 to 48 is "italic" and 53 to 57 is "link". The 0 to 140 link
     * spans the whole of its 140-character string. The last five samples pass a third string
     * argument and no ranges, and two of them are identical.
     */
    private val contents = sequenceOf(
        CaptionedContent(
            contents = crossheadExample,
            caption = null
        ),
        CaptionedContent(
            contents = introExample,
            caption = null
        ),
        CaptionedContent(
            contents = TextData("A text without attributes", listOf()),
            caption = null
        ),
        CaptionedContent(
            contents = TextData("A plain text example", listOf(PlainSpanRange(2, 7))),
            caption = null
        ),
        CaptionedContent(
            contents = TextData("A bold text example", listOf(BoldSpanRange(2, 6))),
            caption = null
        ),
        CaptionedContent(
            contents = TextData("An italic text example", listOf(ItalicSpanRange(3, 9))),
            caption = null
        ),
        CaptionedContent(
            contents = TextData("A bold-italic text example", listOf(BoldSpanRange(2, 14), ItalicSpanRange(2, 14))),
            caption = null
        ),
        CaptionedContent(
            contents = TextData("A link text example", listOf(LinkSpanRange(link, 2, 6))),
            caption = null
        ),
        CaptionedContent(
            contents = TextData(
                "A link with multiple attributes: bold and italic and link. Lorem ipsum dolor sit amet, consectetur adipiscing elit blah blah blah.",
                listOf<SpanRange>(
                    BoldSpanRange(
                        33,
                        37
                    ),
                    ItalicSpanRange(42, 48),
                    LinkSpanRange(link, 53, 57)
                )
            ),
            caption = null
        ),
        CaptionedContent(
            contents = TextData(
                "A link with multiple attributes blah blah: bold and italic and link. Lorem ipsum dolor sit amet, consectetur adipiscing elit blah blah blah.",
                listOf(LinkSpanRange(link, 0, 140))
            ),
            caption = null
        ),
        CaptionedContent(
            contents = TextData("An unordered list example", listOf(), "•"),
            caption = null
        ),
        CaptionedContent(
            contents = TextData("An unordered list example", listOf(), "•"),
            caption = null
        ),
        CaptionedContent(
            contents = TextData("An ordered list example", listOf(), "1."),
            caption = null
        ),
        CaptionedContent(
            contents = TextData("An ordered list example", listOf(), "2."),
            caption = null
        ),
        CaptionedContent(
            contents = TextData("An ordered list example", listOf(), "3."),
            caption = null
        )
    )

    /**
     * Every read returns the same sequence, which is built once per instance and can be iterated
     * repeatedly because sequenceOf holds fixed items.
     */
    override val values: Sequence<CaptionedContent<TextData>>
        get() = contents

}
