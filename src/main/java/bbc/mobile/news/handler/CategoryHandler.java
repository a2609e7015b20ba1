/*
 * Builds a Category of Articles from an Atom-style feed as SAX events arrive. startElement clears
 * the collected text and sets a flag for the tag; endElement first applies the collected text,
 * then clears that flag. Each entry start creates a new Article, which is added to the category
 * when the entry closes. URLs for thumbnail, link, poster and media come from attributes at the
 * start tag. Summary, dates, title, id, content and AV type come from text at the end tag, and
 * endDocument publishes the category.
 */
package bbc.mobile.news.handler;

import bbc.mobile.news.helper.DateUtils;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;

import java.util.Calendar;

import org.xml.sax.Attributes;

/**
 * DESCRIPTION: A SAX XML parser that parses a dataset from BBC News
 * 
 */
public class CategoryHandler extends BaseHandler {

	public static final String TAG = CategoryHandler.class.getSimpleName();

	/**
	 * Each flag is true between the matching start and end tag; only the tags listed below are
	 * tracked.
	 */
	private boolean mInThumnailTag;
	private boolean mInCategoryTag;
	private boolean mInSummaryTag;
	private boolean mInUpdatedTag;
	private boolean mInContentTag;
	private boolean mInEntryTag;
	private boolean mInTitleTag;
	private boolean mInTypeTag;
	private boolean mInFeedTag;
	private boolean mInLinkTag;
	private boolean mInIdTag;
	private boolean mInPosterTag;

	/* XML TAGS */
	private static final String THUMBNAIL_TAG = "thumbnail";
	private static final String HREF_ATTRIB = "href";
	private static final String CATEGORY_TAG = "category";
	private static final String TERM_ATTRIB = "term";
	private static final String POSTER_TAG = "poster";
	private static final String SUMMARY_TAG = "summary";
	private static final String UPDATED_TAG = "updated";
	private static final String CONTENT_TAG = "content";
	private static final String MEDIUM_ATTRIB = "medium";
	private static final String URL_ATTRIB = "url";
	private static final String VIDEO_TAG = "video";
	private static final String AUDIO_TAG = "audio";
	private static final String ENTRY_TAG = "entry";
	private static final String TYPE_TAG = "type";
	private static final String TITLE_TAG = "title";
	private static final String LINK_TAG = "link";
	private static final String ID_TAG = "id";
	private static final String FEED_TAG = "feed";

	private Category mCategory;
	private Article mCurrentArticle;

	public CategoryHandler() {
		mInThumnailTag = false;
		mInCategoryTag = false;
		mInSummaryTag = false;
		mInUpdatedTag = false;
		mInContentTag = false;
		mInEntryTag = false;
		mInTitleTag = false;
		mInTypeTag = false;
		mInFeedTag = false;
		mInLinkTag = false;
		mInIdTag = false;
		mInPosterTag = false;
		
		// With this constructor setCategory must be called before any entry closes, since closing
		// an entry adds its article to mCategory.
		mCategory = null;
	}
	
	public CategoryHandler(Category category) {
		mCategory = category;
	}

	public CategoryHandler(String categoryName) {
		mCategory = new Category();
		mCategory.setName(categoryName);
	}

	public void setCategory(Category category){
		mCategory = category;
	}
	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.
	 * String, java.lang.String, java.lang.String,
	 * org.xml.sax.Attributes)
	 * 
	 * Records tag information that we want to retain and initializes
	 * objects as needed.
	 */
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) {
		// Resetting at each start tag means that, at an end tag, the node text holds only
		// characters received since the most recent start tag.
		clearNodeText();
		startOrEndElement(localName, atts, true, qName);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.
	 * String, java.lang.String, java.lang.String)
	 * 
	 * Updates the objects with the text of the element being closed.
	 */
	@Override
	public void endElement(String namespaceURI, String localName,
			String qName) {
		// The text is used before the flags are cleared, so the closing tag's own flag is still
		// set while its text is stored.
		useNodeText();
		startOrEndElement(localName, null, false, qName);
	}

	public void startOrEndElement(String localName, Attributes atts,
			boolean isStart, String qName) {
		
		// Only localName is compared; qName is passed along but never read here.
		String tagName = localName.trim();
		if (tagName.equals(THUMBNAIL_TAG)) {
			mInThumnailTag = isStart;
			if (mCurrentArticle != null && mInThumnailTag && atts != null) {
				String url = atts.getValue(URL_ATTRIB);
				mCurrentArticle.setThumbnail(url);
			}

		} else if (tagName.equals(SUMMARY_TAG)) {
			mInSummaryTag = isStart;
		} else if (tagName.equals(CATEGORY_TAG)) {
			mInCategoryTag = isStart;
			// The term is only stored for categories inside an entry, so category tags at feed
			// level are ignored.
			if (mCurrentArticle != null && mInCategoryTag && atts != null && mInEntryTag) {
				mCurrentArticle.setOriginalCategoryName(atts.getValue(TERM_ATTRIB));
			}

		} else if (tagName.equals(UPDATED_TAG)) {
			mInUpdatedTag = isStart;
		} else if (tagName.equals(CONTENT_TAG)) {
			mInContentTag = isStart;
			if (atts != null) {
				String medium = atts.getValue(MEDIUM_ATTRIB);
				String url = atts.getValue(URL_ATTRIB);

				// Only a medium of exactly "video" or "audio" stores a URL; any other medium, or a
				// missing attribute, is skipped.
				if (mCurrentArticle != null && medium != null && url != null) {
					if (medium.compareTo(VIDEO_TAG) == 0) {
						mCurrentArticle.setVideoUrl(url);
					} else if (medium.compareTo(AUDIO_TAG) == 0) {
						mCurrentArticle.setAudioUrl(url);
					}
				}
			}
		} else if (tagName.equals(ENTRY_TAG)) {
			mInEntryTag = isStart;
			if (mInEntryTag) {
				// An article exists only from the entry's start tag onward, so attributes of tags
				// seen before the first entry are not stored.
				mCurrentArticle = new Article();
			} else {
				mCategory.addArticles(mCurrentArticle);
			}

		} else if (tagName.equals(TYPE_TAG)) {
			mInTypeTag = isStart;
		} else if (tagName.equals(TITLE_TAG)) {
			mInTitleTag = isStart;
		} else if (tagName.equals(LINK_TAG)) {
			mInLinkTag = isStart;
			if (mCurrentArticle != null && mInLinkTag && atts != null) {
				mCurrentArticle.setLink(atts.getValue(HREF_ATTRIB));
			}
		} else if (tagName.equals(ID_TAG)) {
			mInIdTag = isStart;
		} else if (tagName.equals(POSTER_TAG)) {
			mInPosterTag = isStart;
			if (mCurrentArticle != null && mInPosterTag && atts != null) {
				mCurrentArticle.setPosterUrl(atts.getValue(URL_ATTRIB));
			}
		} else if (tagName.equals(FEED_TAG)) {
			mInFeedTag = isStart;
		}
	}

	/**
	 * Utility method for doing work based on the current contents of the SAX
	 * parsers node text variable.
	 */
	private void useNodeText() {
		String nodeValue = getNodeText();

		// The flags are checked in this fixed order and only the first one set is used. Outside an
		// entry, only the feed's updated date is read.
		if (mInEntryTag) {
			if (mInThumnailTag) {
				// thumbnail text is not used; the url comes from the attributes
			} else if (mInSummaryTag) {
				// Being inside an entry means the entry start tag has already created the current
				// article.
				mCurrentArticle.setSummary(nodeValue);
			} else if (mInUpdatedTag) {
				Calendar calendarDate = DateUtils.isoDateToCalendar(nodeValue);
				// isoDateToCalendar returns null for text it cannot parse, and the earlier updated
				// value is then kept.
				if (calendarDate != null){
					mCurrentArticle.setUpdated(calendarDate);
				}
			} else if (mCurrentArticle != null && mInTitleTag) {
				mCurrentArticle.setTitle(nodeValue);
			} else if(mCurrentArticle != null && mInIdTag)
				mCurrentArticle.setId(nodeValue);
			else if (mCurrentArticle != null && mInContentTag) {
				mCurrentArticle.setContent(nodeValue);
			} else if (mInTypeTag) {
				// 2 = video, 1 = audio
				if (nodeValue.trim().equals("video")){
					mCurrentArticle.setAVType(2);
				}else if (nodeValue.trim().equals("audio")){
					mCurrentArticle.setAVType(1);
				}
			}
		} else if (mInFeedTag) {
			// If we are still in the Feed tag
			if (mInUpdatedTag) {
				// When we know we are in the last known updated tag
				Calendar lastUpdatedDate = DateUtils.isoDateToCalendar(nodeValue);
				if (mCategory != null && lastUpdatedDate != null){
					mCategory.setLastUpdatedDate(lastUpdatedDate);
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endDocument()
	 * 
	 * Parsing is finished, so the parsed category becomes the result.
	 */
	@Override
	public void endDocument() {
		// The result is mCategory as it stands, which is null if the no-argument constructor was
		// used and setCategory was never called.
		setResult(mCategory);
	}
}
