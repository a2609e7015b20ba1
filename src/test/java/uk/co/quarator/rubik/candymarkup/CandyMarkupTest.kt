/*
 * Tests that parseXml turns markup into nodes whose text joins their children's text.
 * generateSpans on those nodes gives style ranges as character offsets into that text. The cases
 * cover inline bold and links in a paragraph, an unknown tag, and numbered and bulleted lists with
 * nested styles.
 */
package uk.co.quarator.rubik.candymarkup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.quarator.rubik.candymarkup.xml.node.PlainText
import uk.co.quarator.rubik.candymarkup.xml.node.Spanning
import uk.co.quarator.rubik.candymarkup.xml.spans.ContainerSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.ContainerType
import uk.co.quarator.rubik.candymarkup.xml.spans.ListSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.ListType
import uk.co.quarator.rubik.candymarkup.xml.spans.TextSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.TextType
import uk.co.quarator.rubik.candymarkup.xml.spans.UrlSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.UrlType

@RunWith(RobolectricTestRunner::class)
class CandyMarkupTest {

    @Test
    fun paragraphSpansFollowTheTextOfItsChildren() {
        val node = parseXml(
            "<paragraph>Hi <bold>big</bold> <link><caption>news</caption>" +
                "<url href=\"/news/1\" platform=\"newsapps\"/></link>" +
                "<link><caption>live</caption><url href=\"/news/live/2\" platform=\"newsapps\"/></link></paragraph>"
        )
        // Captions keep their text and url elements add none, so the two adjacent links join as
        // "newslive".
        assertEquals("Hi big newslive", (node as PlainText).text.toString())
        // Offsets: "Hi " is 0..3, "big" 3..6, the space 6, "news" 7..11, "live" 11..15. Both url
        // elements share the same platform but are expected as INTERNAL and EXTERNAL respectively.
        // Child spans come before the paragraph's own 0..15 span.
        assertEquals(
            listOf(
                TextSpan(TextType.BOLD, 3, 6),
                UrlSpan(UrlType.INTERNAL, 7, 11, "/news/1"),
                UrlSpan(UrlType.EXTERNAL, 11, 15, "/news/live/2"),
                ContainerSpan(ContainerType.PARAGRAPH, 0, 15)
            ),
            (node as Spanning).generateSpans()
        )
    }

    @Test
    fun anUnknownTagKeepsTheParagraphAroundIt() {
        val node = parseXml("<paragraph>Hi <unknown>there</unknown> all</paragraph>")
        // The unknown element's text is still kept in place, and the paragraph still parses as
        // text.
        assertEquals("Hi there all", (node as PlainText).text.toString())
    }

    @Test
    fun listItemsAreNumberedAndBoldInsideItalicIsBoth() {
        val list = parseXml(
            "<list><listItem>ab</listItem><listItem> </listItem><listItem><italic><bold>cd</bold></italic></listItem></list>"
        ) as Spanning
        // The whitespace-only item adds no text, so "ab" and "cd" are joined by one newline.
        assertEquals("ab\ncd", list.text.toString())
        // "ab" is 0..2 numbered 1, the newline is at 2, and "cd" is 3..5 numbered 2, so the blank
        // item takes no number. Bold nested in italic gives one BOLD_ITALIC span, not two.
        assertEquals(
            listOf(
                ListSpan(ListType.NUMERIC, 0, 2, 1),
                ListSpan(ListType.NUMERIC, 3, 5, 2),
                TextSpan(TextType.BOLD_ITALIC, 3, 5)
            ),
            list.generateSpans()
        )
        // type="unordered" picks BULLET_POINT, and the single item still gets the number 1; the
        // list above, with no type, is NUMERIC.
        assertTrue(parseXml("<list type=\"unordered\"><listItem>a</listItem></list>").let {
            (it as Spanning).generateSpans().first() == ListSpan(ListType.BULLET_POINT, 0, 1, 1)
        })
    }
}
