/*
 * Models one news item, which is a text story or an audio or video clip, with its id, link,
 * thumbnail, category, title, update time and body. Setters pass links through LinkGenerator
 * rewrites. The URL forms of the link and thumbnail are parsed on first use and cached until the
 * string changes. setContent also renders a full HTML page through TemplateHelperV2. For audio and
 * video items the content field holds the media URL rather than text.
 */
package bbc.mobile.news.model;

import android.content.Context;

import bbc.mobile.news.R;
import bbc.mobile.news.cache.AudioUrlCache;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.DateUtils;
import bbc.mobile.news.helper.LinkGenerator;
import bbc.mobile.news.helper.NewsServiceConstants;
import bbc.mobile.news.helper.TemplateHelperV2;
import bbc.mobile.news.helper.UserAgent;
import bbc.mobile.news.init.DI;

import java.io.Serializable;
import java.net.URL;
import java.util.Calendar;

public class Article implements Serializable {

	public final static String ARTICLE_EXTRA = "article";
	
    private static final long serialVersionUID = -3163633863008785813L;
	private static final String TAG = Article.class.getSimpleName();
	
	private String mId;
	private Calendar mUpdated;
	private String mLink;
	private URL mLinkURL;
	private String mThumbnail;
	private URL mThumbnailURL;
	private Category mCategory;
	private String mTitle;
	private String mSummary;
	private String mContent;
	private String mContentHtml;
	private String mOriginalCategory;
	private boolean mIndirectUrl;
	/**
	 * Decides how mContent is read: as body text for TEXT_AV_TYPE, and as a media URL for any
	 * other type.
	 */
	private int mAVType = TEXT_AV_TYPE;
	public final static int TEXT_AV_TYPE = 0;
    public final static int AUDIO_AV_TYPE = 1;
    public final static int VIDEO_AV_TYPE = 2;
    private String mPosterUrl;

    private String mInStoryVideoUrl;

	public void setId(String id) {
		// Ids pass through LinkGenerator.fixArticleIds before they are stored, so getId and equals
		// see the rewritten form.
		this.mId = LinkGenerator.fixArticleIds(id);
	}

	public String getId() {
		return this.mId;
	}

	public Calendar getUpdated() {
		return this.mUpdated;
	}

	/**
	 * Needs a category; the feed is looked up in FeedCache by the category's name.
	 */
	public boolean isBreaking(Context context) {
		Feed feed = mCategory.getFeed(context);
		return feed != null && feed.isBreakingNewsFeed();
	}
	
	public void setUpdated(Calendar mUpdated) {
		this.mUpdated = mUpdated;
	}

	// Setters / Getters
	public void setLink(String link) {
		this.mLink = link;
		// Clears the parsed URL so that getLinkAsUrl parses the new string.
		this.mLinkURL = null;
	}

	public String getLink() {
		return mLink;
	}

	public URL getLinkAsUrl() {
		// A link that fails to parse stays null, so it is parsed again on every call.
		if (this.mLinkURL == null) {
			this.mLinkURL = getAsUrl(this.mLink);
		}
		return this.mLinkURL;
	}

	public void setThumbnail(String thumbnail) {
		// The thumbnail must not be null; links with this custom image prefix get the AV image
		// rewrite, and all others get a scheme fix.
		if (thumbnail.startsWith("bbcimage://urn-news")) {
			this.mThumbnail = LinkGenerator.fixWSAVImageLinks(thumbnail);			
		}
		else {
			this.mThumbnail = LinkGenerator.fixImageScheme(thumbnail, true);
		}
		this.mThumbnailURL = null;
	}

	public String getThumbnail() {
		return this.mThumbnail;
	}

	public URL getThumbnailAsUrl() {
		if (mThumbnailURL == null) {
			this.mThumbnailURL = getAsUrl(this.mThumbnail);
		}
		return this.mThumbnailURL;
	}

	public void setCategory(Category mCategory) {
		this.mCategory = mCategory;
	}

	public Category getCategory() {
		return mCategory;
	}
	
	public String getOriginalCategoryName() {
		return mOriginalCategory;
	}
	
	public void setOriginalCategoryName(String oridginalCategoryName) {
		mOriginalCategory = oridginalCategoryName;
	}
	
	public String getCategoryName() {
		// Falls back to the stored original name when no category object is attached.
		return mCategory != null ? mCategory.getName() : mOriginalCategory;
	}
	
	private URL getAsUrl(String url) {
		URL urlVal = null;
		if (url != null) {
			try {
				// Any parse failure is logged and yields null instead of an exception.
				urlVal = new URL(url);
			} catch (Exception ex) {
				BBCLog.e(TAG, "Exception Caught: " + ex.getMessage() + " for url : " + url);
			}
		}
		return urlVal;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setSummary(String mSummary) {
		this.mSummary = mSummary;
	}

	public String getSummary() {
		return mSummary;
	}

	public void setContent(String content) {
		// Only text items keep the given content; for audio and video the argument is ignored, and
		// mContent keeps the media URL, which still goes into the template.
		if (this.mAVType == TEXT_AV_TYPE) {
			this.mContent = content;
			this.mContent = LinkGenerator.fixContentImageLinks(this.mContent);
			this.mContent = LinkGenerator.fixContentVideoLinks(this.mContent);
		}

		// The update time and title must be set first, and USER_AGENT must be registered in DI; a
		// null update time throws when the year is read.
		Context ctx = DI.getAsApplicationContext();
		// The font size comes from a dimension resource in whole pixels, so 16 becomes "16px".
		String textSize = ctx.getResources().getDimensionPixelOffset(R.dimen.article_body_default_font_size) + "px";
		String userAgent = ((UserAgent) DI.get(NewsServiceConstants.USER_AGENT)).readAsString(ctx);
		mContentHtml = TemplateHelperV2.getInstance(ctx).buildArticleContent(textSize,userAgent, getTitle(), getDate(ctx, false),
				this.mContent, String.valueOf(getDate().get(Calendar.YEAR)));
	}

	public String getContent() {
		return this.mContent;
	}

	public String getDate(Context context, boolean hr) {
		return DateUtils.getHumanReadableUpdatedTime(context, mUpdated, hr);
	}

	public Calendar getDate() {
		return this.mUpdated;
	}

	public String getContentHTML() {
		return this.mContentHtml;
	}

	public void setAudioUrl(String link) {
		// After the media link rewrite, the connection type is set to wifi, and both link and
		// content then hold the same URL.
		this.mAVType = AUDIO_AV_TYPE;
		mContent = link;
		this.mContent = LinkGenerator.fixWSAVMediaLinks(this.mContent);
		this.mContent = LinkGenerator.setConnectionType(this.mContent, "wifi");
		mLink = mContent;
	}
	
	public void setVideoUrl(String link) {
		this.mAVType = VIDEO_AV_TYPE;
		// Unlike setAudioUrl, no connection type is applied here.
		this.mContent = LinkGenerator.fixWSAVMediaLinks(link);
		this.mLink = this.mContent;
	}
    
    public String getInStoryVideoUrl() {
        return mInStoryVideoUrl;
    }

    public boolean hasInStoryVideo() {
        return mInStoryVideoUrl != null;
    }
	
    public String getAudioUrl() {
		return this.mContent;
	}

	public void setIndirectUrl(boolean mIndirectUrl) {
		this.mIndirectUrl = mIndirectUrl;
	}

	public boolean isIndirectUrl() {
		return this.mIndirectUrl;
	}

	public boolean hasParentCategory() {
		return this.mCategory != null;
	}

	public void setAVType(int s) {
		this.mAVType = s;
	}

	public int getAVType() {
		return this.mAVType;
	}
	
	public boolean isAVArticle() {
		return this.mAVType != TEXT_AV_TYPE;
	}

	public String toString() {
		return mTitle;
	}

    public void setPosterUrl(String posterUrl) {
        // posterUrl must not be null. Example: with a device_type resource of tablet,
        // "img_%7bdevice%7d.jpg" becomes "img_tablet.jpg"; the pattern has no regex
        // metacharacters, so it matches literally.
        String device = DI.getAsApplicationContext().getResources().getString(R.string.device_type);
        String finalPosterUrl = posterUrl.replaceAll("%7bdevice%7d", device);
        mPosterUrl = finalPosterUrl;
    }
    
    public String getPosterUrl() {
        return mPosterUrl;
    }

    public String getVideoUrl() {
        return mContent;
    }
    
    @Override
    public boolean equals(Object values) {
        boolean ret = false;
        if (values != null) {
            if (values == this) {
                ret = true;
            }
            else if (values instanceof Article) {
                
                Article article = (Article) values;
                // Two null ids count as equal, so articles without ids match each other whatever
                // their type.
                if (this.getId() == null ? article.getId() == null : this.getId().equals(article.getId())) {
                    ret = true;
                }
                else if (isAudioArticle() && 
                        article.isAudioArticle() &&
                        this.hasRealAudioUrl() &&
                        this.getRealAudioUrl().equals(article.getRealAudioUrl())) {
                    ret = true;
                }
            }
        }
        return ret;
    }
    
    /**
     * Equal articles can have different ids (audio articles matched by their cached URL), and
     * that cache can change, so a constant is the only value that stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return 0;
    }
    
    public boolean hasRealAudioUrl() {
        // The cache is keyed by the audio URL, which is mContent.
        return AudioUrlCache.getInstance().hasFeed(getAudioUrl());
    }
    
    public String getRealAudioUrl() {
        return AudioUrlCache.getInstance().get(getAudioUrl());
    }
    
    public boolean isAudioArticle() {
        return this.mAVType == AUDIO_AV_TYPE;
    }
    
    public boolean isVideoArticle() {
        return this.mAVType == VIDEO_AV_TYPE;
    }

}
