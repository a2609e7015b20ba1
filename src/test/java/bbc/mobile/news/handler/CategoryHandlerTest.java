package bbc.mobile.news.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.uk.app.BBCNewsUkApp;

import java.io.StringReader;
import java.util.Calendar;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** The older app's category feed parser, in the older app, on an Atom document made for the test. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BBCNewsUkApp.class)
public class CategoryHandlerTest {

    /**
     * Two entries: the first carries every field the test reads, and the second has an updated
     * value that cannot be parsed, no category and an audio type, to show how missing or bad
     * values come through.
     */
    private static final String FEED = "<feed xmlns='http://www.w3.org/2005/Atom' xmlns:media='http://search.yahoo.com/mrss/'>"
            + "<category term='feed-level'/><updated>2024-03-01T10:00:00Z</updated>"
            + "<entry><title>Flood warning</title><id>story-1</id><link href='http://localhost/story-1'/>"
            + "<updated>2024-03-02T11:30:00Z</updated><category term='UK'/>"
            + "<summary>Rivers rise</summary><media:thumbnail url='http://localhost/t1.jpg'/><type>video</type></entry>"
            + "<entry><title>Budget</title><id>story-2</id><updated>not a date</updated><type>audio</type></entry>"
            + "</feed>";

    private static Category parse(String xml) throws Exception {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // Without namespace awareness SAX passes no namespace URIs or local names, so elements
        // such as media:thumbnail would arrive only under their qualified names.
        spf.setNamespaceAware(true);
        XMLReader reader = spf.newSAXParser().getXMLReader();
        CategoryHandler handler = new CategoryHandler("Top Stories");
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new StringReader(xml)));
        return (Category) handler.getResult();
    }

    @Test
    public void entriesBecomeArticlesAndOnlyTheFeedLevelTagsDescribeTheCategory() throws Exception {
        Category category = parse(FEED);

        // The feed-level category and updated elements create no article. Day 1 comes from the
        // feed's own updated element, not from either entry.
        assertEquals(2, category.getArticleCount());
        Calendar updated = category.getLastUpdatedDate();
        assertEquals(1, updated.get(Calendar.DAY_OF_MONTH));

        Article video = category.getArticle(0);
        assertEquals("Flood warning", video.getTitle());
        assertEquals("story-1", video.getId());
        assertEquals("http://localhost/story-1", video.getLink());
        // Only an entry's own category term becomes its original category name; the feed-level
        // term is not copied onto entries.
        assertEquals("UK", video.getOriginalCategoryName());
        assertEquals("Rivers rise", video.getSummary());
        assertEquals("http://localhost/t1.jpg", video.getThumbnail());
        // A "video" type gives AV type 2, and the "audio" entry below gives 1.
        assertEquals(2, video.getAVType());
        assertEquals(2, video.getUpdated().get(Calendar.DAY_OF_MONTH));

        Article audio = category.getArticle(1);
        assertEquals("Budget", audio.getTitle());
        assertNull(audio.getOriginalCategoryName());
        // An updated value that cannot be parsed leaves the article's date null instead of failing
        // the whole parse.
        assertNull(audio.getUpdated());
        assertEquals(1, audio.getAVType());
    }

    @Test
    public void storyTextKeepsAPlainImageAndLinkAheadOfABbcImage() throws Exception {
        Category category = parse("<feed xmlns='http://www.w3.org/2005/Atom'><entry><title>Storm</title><id>story-3</id>"
                + "<updated>2024-03-02T11:30:00Z</updated><content><![CDATA[<p>Wind</p><img src=\"a.jpg\"/>"
                + "<p>See <a href=\"http://localhost/map\">the map</a></p><img src=\"bbcimage://b.jpg\"/>]]></content>"
                + "</entry></feed>");

        assertEquals("<p>Wind</p><img src=\"a.jpg\"/><p>See <a href=\"http://localhost/map\">the map</a></p>"
                + "<img src=\"bbcimage://b.jpg\" onload=\"this.parentNode.style.display='block';\"/>",
                category.getArticle(0).getContent());
    }
}
