/*
 * Turns one or more news feeds into Category objects, read either from a serialized cache or by
 * parsing the feed XML. get builds a namespace-aware SAX parser with external entities off, then
 * hands it to processFeed for a single feed with no callback, or to processFeeds, which runs
 * processFeed per feed and passes each result to the callback. A parsed Category is serialized to
 * the WebClient's cache file, and timing and outcome are logged per feed.
 */
package bbc.mobile.news.webclient;

import bbc.mobile.news.cache.Cache;
import bbc.mobile.news.handler.CategoryHandler;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.LinkGenerator;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.model.AVCategory;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.util.OIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CategoryManager 
{
	private static final String TAG = CategoryManager.class.getSimpleName();
	private static final boolean LOG_PERFORMANCE = true;

	/**
	 * Called once per feed; the category is null when that feed could not be read or had no
	 * articles.
	 */
	public interface CategoryCallback {
		public void sendCategory(Category category, Feed feed);
	}

	/**
	 * Synchronized on the class, so calls run one at a time. A Category is returned only for a
	 * single feed with no callback; otherwise results go through the callback and this returns
	 * null. Parser setup failures return null before any feed is read.
	 */
	public final static synchronized Category get(CategoryCallback callback, int strategy,
			boolean isAVCategorys, Feed... feeds
	)  {
		Category category = null;

		try {
			final CategoryHandler categoryHandler = new CategoryHandler();
			
	        final SAXParserFactory spf = SAXParserFactory.newInstance();
			// CategoryHandler matches elements by local name, which a parser reports only when it
			// processes namespaces.
			spf.setNamespaceAware(true);
			final SAXParser sp = spf.newSAXParser();
			final XMLReader xr = sp.getXMLReader();
			disableExternalEntities(xr);
			xr.setContentHandler(categoryHandler);
			if (feeds.length < 1) {
				BBCLog.e(TAG, "ERROR getFeeds() called with no feeds: ");
				return null;
			}
			else if (callback == null && feeds.length == 1) {
				category = processFeed(categoryHandler, sp, xr, isAVCategorys, null, strategy,
						feeds[0]);
			}
			else {
				processFeeds(categoryHandler, sp, xr, isAVCategorys, callback, strategy, 
						(Feed[]) feeds);
			}	
		}
		catch (ParserConfigurationException pce) {
			BBCLog.e(TAG, "ERROR: getFeeds() parserException: " + pce.getMessage());
			pce.printStackTrace();
			return null;
		}
		
		catch (SAXException se) {
			BBCLog.e(TAG, "ERROR: getFeeds() SAX Exception: " + se.getMessage());
			se.printStackTrace();
			return null;
		}

		return category;
	}

	// Feeds come from the network, so external entities must not be resolved
	private static final void disableExternalEntities(XMLReader xr) {
		// Each feature is set in its own try, so a parser that rejects the first still gets the
		// second disabled.
		try {
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		} catch (SAXException e) {
			// Feature not supported by this parser
		}
		try {
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// Feature not supported by this parser
		}
	}



	/**
	 * Returns null when the feed is null, no stream is available, the parse yields no articles, or
	 * any exception is thrown. For example, strategy 2 with nothing usable in the cache falls
	 * through to a full parse, while strategy 0 in the same case returns null.
	 */
	private static final Category processFeed(CategoryHandler categoryHandler,
			SAXParser sp, XMLReader xr, boolean isAVCategorys,
			CategoryCallback callback, int strategy, Feed feed) 
	{
		Category category = null;
		long startTime = System.currentTimeMillis();
		boolean writtenToCache = false;
		InputStream is = null;
		try {
			
			if (feed != null) {
				WebClient webClient = new WebClient(feed.getFeedUrl(), 1);
				is = webClient.getInputStream(strategy);

				if (is != null)
				{
					if (strategy != 1) {
						// Try to grab from cache, otherwise parse the xml manually
						category = getFromSerializedCache(is, webClient, feed);
					}

					if (strategy == 1
							|| (strategy == 2 && category == null)) {

						StringWriter writer = new StringWriter();
						category = createCategory(feed, isAVCategorys);
						// The handler fills this category during xr.parse, so it must be set
						// before parsing.
						categoryHandler.setCategory(category);

						// The whole feed is buffered as a string because the CDATA rewriting below
						// needs the full text.
						OIUtils.copy(is, writer);
						
						writer.close();

						// Want to test how long the RegEx's take
						long beforeDownload = System.currentTimeMillis();

						// Wrap the content sections in CDATA
						String str = writer.toString();
						// Once both markers are replaced, the text inside each content element
						// reaches the handler as character data instead of being parsed as markup.
						str = LinkGenerator.CONTENT_START_PATTERN.matcher(str).replaceAll("<content><![CDATA[");
						str = LinkGenerator.CONTENT_END_PATTERN.matcher(str).replaceAll("]]></content>");

						long afterDownloadAndRegEx = System.currentTimeMillis();
						// Timed after the stream has been copied, so this covers only the two
						// regex passes.
						long diffInms = afterDownloadAndRegEx - beforeDownload;

						BBCLog.i(TAG, "Time to replace: " + diffInms + " ms");

						xr.parse(new InputSource(new java.io.StringReader(str)));
						// Written before the article check below, so a category with no articles
						// is still serialized even though null is returned.
						writtenToCache = putInSerializedCache(webClient, category);

						// Only non-AV categories with articles update the last category update
						// time.
						if (category != null && category.hasArticles() && isAVCategorys == false) {
							GlobalSettings.setLastCategoryUpdateTime(DI
									.getAsApplicationContext(), System
									.currentTimeMillis());
						}

						if (category == null || !category.hasArticles()) {
							category = null;
						}
					}
					
				}
			}

		} catch (Exception ex) {
			// Any failure, including a parse error or a cached object that is not a Category,
			// yields null instead of propagating.
			BBCLog.e(TAG, "Exception: " + ex.getMessage());
			category = null;

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}

		return log(category, feed, strategy, startTime, writtenToCache);
	}

	/**
	 * Feeds are processed in order and reuse the same handler and reader. The callback must be
	 * non-null and is called for every feed, including those with a null result.
	 */
	private static final void processFeeds(CategoryHandler categoryHandler,
			SAXParser sp, XMLReader xr, boolean isAVCategorys,
			CategoryCallback callback, int strategy,  Feed... feeds)  
	{
		BBCLog.i(TAG, "processFeeds() called");
		for (Feed feed : feeds) {
			final Category category = processFeed(categoryHandler, sp, xr, isAVCategorys, callback, strategy, feed);
			callback.sendCategory(category, feed);
		}
	}

	
	
	/**
	 * Overwrites the WebClient's cache file and returns true only when writeObject completed; any
	 * failure, such as a non-serializable object, returns false.
	 */
	private static final boolean putInSerializedCache(WebClient webClient,
			Category category) {
		final File file = webClient.getFile();
		
		boolean cached = false;
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(file, false));
			oos.writeObject(category);
			cached = true;

		} catch (Exception ex) {
			cached = false;
			ex.printStackTrace();
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
				}
			}
		}

		return cached;
	}
	


	/**
	 * Reads a Category from the given stream only when the WebClient reports a cached copy. Null
	 * parameters, a cache miss or a read error all return null, so the caller can fall back to
	 * parsing.
	 */
	private static final Category getFromSerializedCache(
			InputStream inputStream,
			WebClient webClient,
			Feed newFeed) 
	{
		if ( inputStream == null || webClient == null || newFeed == null) {
			BBCLog.e(TAG, "Request from cache failed null parameter");
			return null;
		}
		else if (webClient.existsInCache()) {
			ObjectInputStream ois;
			Object obj = null;
			try {
				ois = new ObjectInputStream(inputStream);
				obj = ois.readObject();
				// A stored object of another type throws ClassCastException here, which this
				// method does not catch, so it ends in processFeed's general catch.
				return (Category) obj;

			} catch (StreamCorruptedException ex) {
				ex.printStackTrace();

			} catch (SecurityException ex) {
				ex.printStackTrace();
				
			} catch (IOException ex) {
				ex.printStackTrace();
				
			} catch (ClassNotFoundException ex) {
				ex.printStackTrace();
			}
		}
		
		BBCLog.i(TAG, newFeed.getTitle() + " does not exist in cache... getFromSerializedCache returning null");
		return null;
	}



	/**
	 * Example: with avFeed false, a watch-and-listen feed on the world-wide edition gives an
	 * AVCategory with the feed's id, while the same feed elsewhere gives a plain Category.
	 */
	private static final Category createCategory(Feed newFeed,
			boolean avFeed) {
		Category category = null;

		if (avFeed) {
			category = new AVCategory(newFeed.getTitle());
			((AVCategory) category).setFeed_New(newFeed);

		} else {
			// Watch & listen feeds on the world-wide edition become AV categories
			if (newFeed.isWatchAndListen() && GlobalSettings.isWorldWide()) {
				category = new AVCategory(newFeed.getTitle());
				((AVCategory) category).setFeed_New(newFeed);
				
			} else {
				category = new Category(newFeed.getTitle());
			}

			// The id is set only on this branch, so categories created with avFeed true get no id
			// here.
			category.setId(newFeed.getId());
		}

		return category;
	}



	private static final Category log(Category category, Feed feed,
			int readStrategy, long startTime, boolean writtenToCache) 
	{
		if (feed != null) {
			printLog(category, feed, readStrategy, startTime, writtenToCache);
		}
		else {
			BBCLog.i(TAG, "ERROR - null feed requested from CategoryManager");
		}
		
		return category;
	}

	
    private static final void printLog(Category category, Feed feed, int readStrategy, long startTime,
			boolean writtenToCache) 
    {
    	final StringBuilder buffer = new StringBuilder();
    	
    	// Measured from the start of processFeed, so it includes fetching, cache reads, regex
    	// work, parsing and the cache write.
    	long endTime = System.currentTimeMillis() - startTime;
    	boolean successful = (category != null && category.hasArticles());
    	
		buffer.append("\n---------------- Perf Times: ----------------------\n");
		buffer.append("Name: " + feed.getTitle() + "\n");
		buffer.append("Strategy: " + Cache.toString(readStrategy) + "\n");
    	buffer.append("Time to get Category:" + endTime + " ms");
    	buffer.append("\nWritten to disk cache: " + Boolean.toString(writtenToCache));
    	// Locale.UK keeps the upper-cased TRUE or FALSE the same on every device locale.
    	buffer.append("\nSucessfull:" + Boolean.toString(successful).toUpperCase(Locale.UK));
    	buffer.append("\n---------------------------------------------------");
    	
    	BBCLog.i(TAG, buffer.toString());
	}
    
}
