/*
 * Supplies sample CallToActionBannerData for previews: a PreviewData subclass exposes a sequence
 * of captioned cases, and its companion holds two complete instances that are built once and can
 * be referenced without creating the class. The cases vary whether the subtitle is present, how
 * many buttons there are (zero, one, two or four) and how long the text is. Every case sets
 * Spacing.Theme for both the top and bottom margin, so only content differs between them.
 */
package uk.co.quarator.appcore.renderer.component.ctabanner

import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CTAButton
import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CallToActionBannerData
import uk.co.quarator.appcore.renderer.internal.previews.PreviewData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * Overrides the values declared by PreviewData with six captioned banner cases.
 */
internal class CallToActionBannerPreviewData : PreviewData<CallToActionBannerData>() {
    companion object {
        /**
         * Baseline case with title, subtitle and two buttons, where each button's Link wraps a
         * single url Payload; the "More buttons" case copies this and replaces only the button
         * list.
         */
        val fullCtaBannerData = CallToActionBannerData(
            title = "Help shape the Northwind app",
            subtitle = "Take a few minutes to tell us what you think",
            buttons = listOf(
                CTAButton(
                    title = "Let's go - button 1",
                    link = Link(listOf(Payload("url", "www.northwind.example/page1")))
                ),
                CTAButton(
                    title = "Let's go - button 2",
                    link = Link(listOf(Payload("url", "www.northwind.example/page2")))
                )
            ),
            topMargin = Spacing.Theme,
            bottomMargin = Spacing.Theme
        )

        /**
         * Same shape and margins as fullCtaBannerData, but the title, subtitle and button titles
         * are longer, so previews show the banner with more text in each slot.
         */
        val longTextCtaBannerData = CallToActionBannerData(
            title = "Help shape the Northwind app. You can make a difference",
            subtitle = "Take a few minutes to tell us what you think. It is really easy to do",
            buttons = listOf(
                CTAButton(
                    title = "Let's go - button 1 - Click to navigate",
                    link = Link(listOf(Payload("url", "www.northwind.example/page1")))
                ),
                CTAButton(
                    title = "Let's go - button 2 - Click to navigate",
                    link = Link(listOf(Payload("url", "www.northwind.example/page2")))
                )
            ),
            topMargin = Spacing.Theme,
            bottomMargin = Spacing.Theme
        )
    }

    /**
     * The sequence yields the cases in the order written: full, no subtitle, no buttons, title
     * only, four buttons, long text. A null subtitle and an empty button list are the edge cases
     * covered here. The copy call keeps fullCtaBannerData's title, subtitle and margins and swaps
     * in four buttons whose titles and page paths are numbered 1 to 4.
     */
    override val values = sequenceOf(
        CaptionedContent(
            content = fullCtaBannerData,
            caption = "Full CTA Banner"
        ),
        CaptionedContent(
            content = CallToActionBannerData(
                title = "Help shape the Northwind app",
                subtitle = null,
                buttons = listOf(
                    CTAButton(
                        title = "Let's go",
                        link = Link(listOf(Payload("url", "www.northwind.example")))
                    )
                ),
                topMargin = Spacing.Theme,
                bottomMargin = Spacing.Theme
            ),
            caption = "No subtext"
        ),
        CaptionedContent(
            content = CallToActionBannerData(
                title = "Just a message from the Northwind app",
                subtitle = "This is where more message details will be",
                buttons = listOf(),
                topMargin = Spacing.Theme,
                bottomMargin = Spacing.Theme
            ),
            caption = "No buttons"
        ),
        CaptionedContent(
            content = CallToActionBannerData(
                title = "Just a message from the Northwind app",
                subtitle = null,
                buttons = listOf(),
                topMargin = Spacing.Theme,
                bottomMargin = Spacing.Theme
            ),
            caption = "Just a title"
        ),
        CaptionedContent(
            content = fullCtaBannerData.copy(
                buttons = listOf(
                    CTAButton(
                        title = "Let's go - button 1",
                        link = Link(listOf(Payload("url", "www.northwind.example/page1")))
                    ),
                    CTAButton(
                        title = "Let's go - button 2",
                        link = Link(listOf(Payload("url", "www.northwind.example/page2")))
                    ),
                    CTAButton(
                        title = "Let's go - button 3",
                        link = Link(listOf(Payload("url", "www.northwind.example/page3")))
                    ),
                    CTAButton(
                        title = "Let's go - button 4",
                        link = Link(listOf(Payload("url", "www.northwind.example/page4")))
                    )
                ),
            ),
            caption = "More buttons"
        ),
        CaptionedContent(
            content = longTextCtaBannerData,
            caption = "Long text version"
        ),
    )
}
