package bbc.mobile.news.v3.xml;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.util.List;

import bbc.mobile.news.v3.text.presentation.SpanFactory;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;
import bbc.mobile.news.v3.xml.nodes.ListNode;
import bbc.mobile.news.v3.xml.nodes.ParagraphNode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article body as the content server sends it, parsed and rendered as the article shows its text. */
@RunWith(RobolectricTestRunner.class)
public class ArticleBodyTest {

    private static final String BODY = "<body><paragraph role=\"introduction\">Lead</paragraph>"
            + "<paragraph>Read <bold>this</bold>now, <link><caption>more here</caption>"
            + "<url href=\"/news/uk-1\" platform=\"newsapps\"/></link>.</paragraph>"
            + "<table><row><cell>skipped</cell></row></table></body>";

    @Test
    public void paragraphsRenderWithStylesSpacesAndLinks() throws Exception {
        // The article screen renders the body, so links start screens from it.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        List<XmlNode> top = new CPSBodyParser().parse(new StringReader(BODY)).getChildren();
        ParagraphNode lead = (ParagraphNode) top.get(0);
        ParagraphNode text = (ParagraphNode) top.get(1);

        Spanned intro = (Spanned) lead.getText(app);
        assertEquals(1, intro.getSpans(0, intro.length(), SpanFactory.BBCTextAppearanceSpan.class).length);

        // A styled run gets a space before following text; punctuation after a link needs none.
        Spanned body = (Spanned) text.getText(app);
        assertEquals("Read this now, more here.", body.toString());
        Object bold = body.getSpans(0, body.length(), SpanFactory.BBCTextAppearanceSpan.class)[0];
        assertEquals("this", body.subSequence(body.getSpanStart(bold), body.getSpanEnd(bold)).toString());

        // A link to another article opens it by its address.
        SpanFactory.BBCInternalUrlSpan link = body.getSpans(0, body.length(), SpanFactory.BBCInternalUrlSpan.class)[0];
        assertEquals("more here", body.subSequence(body.getSpanStart(link), body.getSpanEnd(link)).toString());
        link.onClick(new TextView(app));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepLinkingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("/news/uk-1", opened.getData().toString());

        // A table is no article content: its whole subtree gives no text.
        assertTrue(CPSBodyParser.isUnsupportedNodeType(top.get(2)));
        android.text.SpannableStringBuilder rest = new android.text.SpannableStringBuilder();
        SpanFactory.getTextForNodeRecursively(top.get(2), rest, app);
        assertEquals("", rest.toString());
        assertNull(SpanFactory.getTextForNode(top.get(2), app));
    }

    /** A bulleted list whose first item is one letter long shows every item. */
    @Test
    public void bulletedListWithAOneLetterItemRenders() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        ListNode list = (ListNode) new CPSBodyParser().parse(new StringReader("<body><list type=\"unordered\">"
                + "<listItem>A</listItem><listItem>Bee</listItem></list></body>")).getChildren().get(0);

        // Each item's styled run is set off by spaces, as in a paragraph.
        assertEquals("A \n Bee \n", list.getText(app).toString());
    }

    /** A leaf, such as an empty paragraph, is iterated as having no children, in both parsers' trees. */
    @Test
    public void anEmptyParagraphIteratesNoChildren() throws Exception {
        XmlNode paragraph = new CPSBodyParser().parse(new StringReader("<body><paragraph/></body>")).getChildren().get(0);
        assertFalse(paragraph.iterator().hasNext());
        bbc.mobile.news.xml.XmlNode older = new bbc.mobile.news.CPSBodyParser().parse(new StringReader("<body><paragraph/></body>")).getChildren().get(0);
        assertFalse(older.iterator().hasNext());
    }
}
