/*
 * Holds one ticker entry parsed from JSON: headline, prompt, an optional url, live and breaking
 * flags, and an id that falls back to the url when absent.
 */
package bbc.mobile.news.model;

import android.content.Context;

import bbc.mobile.news.cache.ArticleCache;
import bbc.mobile.news.helper.LinkGenerator;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TickerItem implements Serializable {

	public static final String TAG = "TickerItem";
	
	private static final long serialVersionUID = 7456122229119985896L;
	private String mId;
	private String mHeadline;
	private String mPrompt;
	private String mUrl = null;
	private boolean mIsBreaking;

	private boolean mIsLive;

	public TickerItem(JSONObject json) {
		parseJson(json);
	}

	private void parseJson(JSONObject json) {

		// Keys are read in this order, and a missing or mistyped key stops parsing there; for
		// example, without isLive, the breaking flag, url and id stay unset.
		try {
			mHeadline = json.getString("headline");
			mPrompt = json.getString("prompt");
			mIsLive = json.getBoolean("isLive");
			mIsBreaking = json.getBoolean("isBreaking");
			if (!json.isNull("url")) {
				mUrl = json.getString("url");
			}
			// fall back to the url when the item has no id
			if (json.isNull("id")) {
				// With neither id nor url present, mId is null at this point.
				mId = mUrl;
			} else {
				mId = json.getString("id");
			}
			mId = LinkGenerator.fixArticleIds(mId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public String getId() {
		return mId;
	}

	public String getHeadline() {
		return mHeadline;
	}

	public String getPrompt() {
		return mPrompt;
	}

	public String getUrl() {
		return mUrl;
	}
	
	public boolean isLive(Context context) {
		// Answers from ArticleCache for mId rather than from the parsed live flag, and the context
		// is not used.
		return ArticleCache.getInstance().hasArticle(mId);
	}

	public boolean isBreaking() {
		return mIsBreaking;
	}
	
	public void setIsLive(boolean isLive) {
		mIsLive = isLive;
	}

	public boolean isLive() {
		return mIsLive;
	}
}
