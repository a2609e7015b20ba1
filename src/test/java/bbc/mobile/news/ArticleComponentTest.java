package bbc.mobile.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The diff rules of the article's components: view types and same-content checks. */
public class ArticleComponentTest {

    private static RelatedStoryComponent story(String headline) {
        return new RelatedStoryComponent("id", headline, null, 640, 360, null, null, false, 1L, null);
    }

    @Test
    public void relatedStoryHasItsOwnViewTypeAndComparesEveryField() {
        assertEquals(1, story("a").getViewType());
        assertEquals(2, new CopyrightComponent(1L).getViewType());
        assertTrue(story("a").hasSameContent(story("a")));
        assertFalse(story("a").hasSameContent(story("b")));
        assertFalse(story("a").hasSameContent(new CopyrightComponent(1L)));
    }

    @Test
    public void copyrightAndQuoteMatchOnlyTheirOwnValues() {
        assertTrue(new CopyrightComponent(5L).hasSameContent(new CopyrightComponent(5L)));
        assertFalse(new CopyrightComponent(5L).hasSameContent(new CopyrightComponent(6L)));
        assertFalse(new QuoteComponent("q", "s").hasSameContent(new QuoteComponent("q", "t")));
    }
}
