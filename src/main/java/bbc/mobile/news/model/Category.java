/*
 * Groups articles under a category name and tracks when that group was last updated. A Category
 * finds its Feed in FeedCache by name and adopts any article that has no category yet. update
 * copies a fresher Category's data into this one but keeps the old timestamp, so hasUpdated can
 * compare the two. Equality and hashing ignore the case of the name.
 */
package bbc.mobile.news.model;

import android.content.Context;

import bbc.mobile.news.R;
import bbc.mobile.news.cache.FeedCache;
import bbc.mobile.news.init.DI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class Category extends BaseModel implements Serializable {
	
	public static final String CATEGORY_EXTRA = "category";

	public static final int UPDATE_FLAG_OK = 0;
	public static final int UPDATE_FLAG_OLD = 1;
	public static final int UPDATE_FLAG_FAILED = 2;
	public static final int UPDATE_FLAG_FETCHING = 3;

    private static final long serialVersionUID = 2909731083484384420L;
	public final static String TAG = Category.class.getSimpleName();
	private String mName;
	private String mAuthor;
	private int mId;
	private Calendar mLastUpdated;
	private Calendar mPreviouslyUpdated;
	private ArrayList<Article> mArticles;
	/**
	 * Transient, so it is null again after deserialization; getFeed reads FeedCache by name
	 * instead.
	 */
	private transient Feed mFeed_New;
	
	
	/**
	 * Starts as FETCHING until a caller sets another flag.
	 */
	private int mUpdateFlag = UPDATE_FLAG_FETCHING;
	private String mLogoUrl = null;
	
	public Category() {
        mArticles = new ArrayList<Article>();
    }
	
	public Category(String name) {
		this();
		setName(name);
	}
	
	public String setName(String name) {
	    mName = name;
	    return mName;
	}
	
	public String getName() {
		return this.mName;
	}
	
	public void setFeed_New(Feed feed) {
		mFeed_New = feed;
	}
	
	public Feed getFeed_New() {
		return mFeed_New;
	}
	
	/**
	 * Looks up FeedCache by the name, so renaming the category changes which feed is found.
	 */
	public Feed getFeed(Context context) {
		return FeedCache.getInstance().get(mName);
	}
	
	public boolean hasFeed(Context context) {
		return FeedCache.getInstance().hasFeed(mName);
	}
	
	public void setArticles(ArrayList<Article> list) {
		// Stores the caller's list itself, so later changes to that list show here; articles that
		// already belong to another category keep it.
		this.mArticles = list;
		for (Article item : this.mArticles) {
			if (item.getCategory() == null) {
				item.setCategory(this);
			}
		}
	}
	
	public void addArticles(Article... items) {
		for (int i = 0; i < items.length; i++) {
			this.mArticles.add(items[i]);
			if (items[i].getCategory() == null) {
				items[i].setCategory(this);
			}
		}
	}
	
	public ArrayList<Article> getArticles() {
		return this.mArticles;
	}
	
	public int getArticleCount() {
		return this.mArticles.size();
	}
	
	public Article getArticle(String guid) {
	    Article article = null;
	    if (guid != null) {
	        int idx = getArticleIndex(guid);
    		if (idx >= 0) {
    			article = getArticle(idx);
    		}
        }
        return article;
	}
	
	public int getArticleIndex(String guid) {
	    for (int i = 0; i < this.mArticles.size(); i++) {
            Article article = this.mArticles.get(i);
            // Every article needs a non-null id, or this comparison throws. The first match is
            // returned, and -1 when none matches.
            if (article.getId().equals(guid)) {
                return i;
            }
        }
	    return -1;
	}
	
	public Article getArticle(int index) {
		// An index out of range, including a negative one, gives null instead of an exception.
		return (index < this.mArticles.size() && index > -1) ? this.mArticles
				.get(index) : null;
	}
	
	public boolean hasArticles() {
		return this.mArticles.size() > 0;
	}
	
	public void setAuthor(String name) {
		mAuthor = name;
	}
	
	public String getAuthor() {
		return mAuthor;
	}
	
	public void setId(int id) {
		mId = id;
	}
	
	public int getId() {
		return mId;
	}
	
	public void setLastUpdatedDate(Calendar calendar) {
		mLastUpdated = calendar;
	}
	
	public boolean hasLastUpdatedDate() {
		return mLastUpdated != null;
	}
	
	public Calendar getLastUpdatedDate() {
		return mLastUpdated;
	}
	
	public Category update(Category other) {
		mAuthor = other.getAuthor();
		mName = other.getName();
		mId = other.getId();
		// The current timestamp is moved aside before it is overwritten, so hasUpdated compares
		// old and new. The articles list is shared with other, not copied.
		mPreviouslyUpdated = mLastUpdated;
		mLastUpdated = other.getLastUpdatedDate();
		mArticles = other.getArticles();
		mFeed_New = other.getFeed_New();
		return this;
	}

	public boolean hasUpdated() {
		// Example: after the first update, the previous time is null and the last time is set,
		// giving true. Two updates with the same timestamp give false. A missing new timestamp
		// after a known one counts as updated.
		if (this.mPreviouslyUpdated != null && this.mLastUpdated == null) {
			return true;
		}
		else if (this.mPreviouslyUpdated == null && this.mLastUpdated == null) {
			return false;
		}
		else if (this.mPreviouslyUpdated != null && this.mLastUpdated != null) {
			return this.mPreviouslyUpdated.before(this.mLastUpdated);
		}
		return true;
	}
	
	public void setUpdateFlag(int s) {
		mUpdateFlag = s;
	}
	
	public int getUpdateFlag() {
		return mUpdateFlag;
	}
	
	public void setLogoUrl(String url) {
        // A null url leaves any previous logo URL unchanged.
        if (url != null) {
            String device = DI.getAsApplicationContext().getResources().getString(R.string.device_type);
            // Replaces the percent-encoded device placeholder with the device_type resource, as
            // Article.setPosterUrl does.
            String finalUrl = url.replaceAll("%7bdevice%7d", device);
            url = finalUrl;
            mLogoUrl = url;
		}
	}
	
	public String getLogoUrl() {
		return mLogoUrl;
	}
	
	@Override
	public boolean equals(Object o) {
	    boolean ret = false;
	    if (o != null) {
    	    if (o == this) {
    	        ret = true;
    	    }
    	    else if (o instanceof Category) {
                Category category = (Category) o;
                // A null name on either side never matches, except when comparing the same
                // instance.
                if (category.getName() != null && getName() != null) {
                    if (category.getName().equalsIgnoreCase(getName())) {
                        ret = true;
                    }
                }
            }
	    }
	    return ret;
	}
	
	/**
	 * Consistent with equals: names that differ only in case give the same hash.
	 */
	@Override
	public int hashCode() {
	    int h = 0;
	    if (mName != null) {
	        for (int i = 0; i < mName.length(); i++) {
	            // Case is folded through upper case and then lower case, the same two conversions
	            // equalsIgnoreCase uses to compare characters.
	            h = 31 * h + Character.toLowerCase(Character.toUpperCase(mName.charAt(i)));
	        }
	    }
	    return h;
	}
	
	/**
	 * Gives a readable name for a flag; any value outside 0 to 3 yields UPDATE_FLAG_UNKNOWN.
	 */
	public final static String updateFlagToString(int flag) {
		String retVal;
		switch (flag) {
			case UPDATE_FLAG_OK:
				retVal = "UPDATE_FLAG_OK";
				break;
			case UPDATE_FLAG_OLD:
				retVal = "UPDATE_FLAG_OLD";
				break; 
			case UPDATE_FLAG_FAILED:
				retVal = "UPDATE_FLAG_FAILED";
				break; 
			case UPDATE_FLAG_FETCHING:
				retVal = "UPDATE_FLAG_FETCHING";
				break;
			default:
				retVal = "UPDATE_FLAG_UNKNOWN";
		}
		return retVal;
	}
	
    @Override
    public String toString() {
        // Falls back to a fixed placeholder when no name is set.
        return mName != null ? mName : "name not set";
    }
}
