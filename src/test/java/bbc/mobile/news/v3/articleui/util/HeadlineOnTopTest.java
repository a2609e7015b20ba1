package bbc.mobile.news.v3.articleui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.content.Copyright;
import uk.co.quarator.rubik.content.Headline;
import uk.co.quarator.rubik.content.Image;
import uk.co.quarator.rubik.content.sizing.LegacyMethod;

/** The article screen's headline-on-top order: a headline right after a leading image moves up. */
public class HeadlineOnTopTest {

    private final Image image = new Image(new Image.Source("http://img/{width}", new LegacyMethod(true, null), null), null, null);
    private final Headline headline = new Headline("Title", 0L, null, null, null, null);
    private final Copyright copyright = new Copyright(0L);

    @Test
    public void headlineAfterLeadingImageMovesToTheTopOnlyWhenAsked() {
        List<Content> article = Arrays.asList(image, headline, copyright);

        assertEquals(Arrays.asList(headline, image, copyright), ArticleUIUtilsKt.withHeadlineOnTop(article, true));
        // The input list is unchanged after the call, so the reorder works on a copy and not in
        // place.
        assertEquals(Arrays.asList(image, headline, copyright), article);
        // With the flag off no copy is made; the very same list object is returned.
        assertSame(article, ArticleUIUtilsKt.withHeadlineOnTop(article, false));
    }

    @Test
    public void shortListsKeepTheirOrder() {
        List<Content> article = Arrays.asList(image, headline);

        // This is the image-then-headline pattern, yet a list of only two items is not reordered.
        assertEquals(Arrays.asList(image, headline), ArticleUIUtilsKt.withHeadlineOnTop(article, true));
    }
}
