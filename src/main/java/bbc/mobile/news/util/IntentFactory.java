/*
 * Builds the Intents and PendingIntents that open the home screen, the article view, the share
 * targets and the video player, and reads their extras back. The home and article activity classes
 * come from the DI registry, so those two builders return null when no class is registered.
 * Writers and readers share the private key constants. For example, the FROM key carries 3 for a
 * notification launch and 4 for a widget launch, and isLaunchedFromNotification and
 * isLaunchedFromWidget test for those numbers. PendingIntents take their request codes from a
 * synchronized counter, so each one gets a new code.
 */
package bbc.mobile.news.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import bbc.mobile.news.VideoActivity;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.NewsServiceConstants;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;

import io.boxcar.push.model.BXCNotification;

public final class IntentFactory {

	public static final String				TAG					= IntentFactory.class
																		.getSimpleName();
	private static final String				MODE_KEY			= "NEWS-MODE";
	private static final String				ARTICLE_ID			= "ARTICLE_ID";
	private static final String				ARTICLE_IDS			= "ARTICLE_IDS";
	private static final String				CATEGORY			= "CATEGORY";
	private static final String				FROM_STATE			= "FROM";
	private static final String				NOTIFICATION		= "NOTIFICATION";

	/**
	 * Counter behind getUniqueRequestCode. It starts at 0 and is reseeded from the clock whenever
	 * it equals REQUEST_CODE_NEW_SEED, so the first call returns 0 and the second returns a
	 * clock-derived value.
	 */
	private static int						REQUEST_CODE		= 0;
	private static int						REQUEST_CODE_NEW_SEED	= 1;

	public static final Intent getHomeScreenIntent() {
		Intent intent = null;

		Class<?> homeActivityClass = (Class<?>) DI
				.get(NewsServiceConstants.HOME_ACTIVITY_INTENT);

		if (homeActivityClass == null)
			intent = null;
		else {
			intent = new Intent(DI.getAsApplicationContext(),
					homeActivityClass);
			// CLEAR_TOP with SINGLE_TOP brings an existing home activity to the front and finishes
			// the activities above it, instead of stacking a new instance. NEW_TASK is needed
			// because the Intent is started from the application context rather than from an
			// Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			// Sets the data to the intent's own intent: URI. At this point that URI encodes only
			// the component, action and flags, because the overloads add their extras afterwards.
			intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
		}
		return intent;
	}
	
	public static final Intent getHomeScreenIntent(String categoryName,
			String articleId) {
		// Both values must be non-empty for the category and article extras to be written. If
		// either is missing, the plain home intent is returned.
		Intent intent = getHomeScreenIntent();
		if (!TextUtils.isEmpty(categoryName)&&
				!TextUtils.isEmpty(articleId))
			setArticle(intent, categoryName,articleId);
		return intent;
	}
	
	/**
	 * This and the two overloads below call putExtra on the base intent, so they rely on a home
	 * activity class being registered in DI.
	 */
	public static final Intent getHomeScreenIntent(BXCNotification bxcNotification) {
		Intent intent = getHomeScreenIntent();
			// 3 = launched from a notification
			intent.putExtra(FROM_STATE, 3);
			// Stored as a Parcelable; getNotification reads it back from the receiving Bundle.
			intent.putExtra(NOTIFICATION, bxcNotification);
		return intent;
	}
	
	public static final Intent getHomeScreenIntent(String categoryName,
			String articleId, int state) {
		Intent intent = getHomeScreenIntent(categoryName,articleId);
			intent.putExtra(FROM_STATE, state);
		return intent;
	}
	
	public static final Intent getHomeScreenIntent(int state) {
		Intent intent = getHomeScreenIntent();
			intent.putExtra(FROM_STATE, state);
		return intent;
	}

	//This method should only be used to get a Home Screen Intent from a notification.
	public static final PendingIntent getHomeScreenPendingIntent(Context context,
			BXCNotification bxcNotification) {
		// A new request code on each call keeps this PendingIntent from matching an earlier
		// equivalent one and being reused with that one's extras. Flags 0 requests no update or
		// cancel behaviour.
		return  PendingIntent.getActivity(context.getApplicationContext(),
				IntentFactory.getUniqueRequestCode(),
				getHomeScreenIntent(bxcNotification),
				0);
	}	
	
	//This method should only be used to get a Home Screen Intent from a widget.
	public static final PendingIntent getHomeScreenPendingIntent(Context context,
			String categoryName,
			String articleId) {
		// 4 = launched from a widget
		return  PendingIntent.getActivity(context.getApplicationContext(),
				IntentFactory.getUniqueRequestCode(),
				getHomeScreenIntent(categoryName,articleId,4),
				0);
	}
	
	//This method should only be used to get a Home Screen Intent from a widget.
		public static final PendingIntent getHomeScreenPendingIntent(Context context){
			return  PendingIntent.getActivity(context.getApplicationContext(),
					IntentFactory.getUniqueRequestCode(),
					getHomeScreenIntent(4),
					0);
		}
	
	
	public static final Intent getArticleActivityIntent(Article article,
			int novaNewsActivityMode) {
		Intent intent = null;

		Class<?> articleClass = (Class<?>) DI
				.get(NewsServiceConstants.ARTICLE_ACTIVITY);

		if (articleClass == null)
			intent = null;
		else {
			intent = new Intent(DI.getAsApplicationContext(), articleClass);
			intent.setAction(Intent.ACTION_VIEW);
			// The mode is stored under NEWS-MODE; a null article yields an intent that carries
			// only the mode.
			intent.putExtra(MODE_KEY, novaNewsActivityMode);

			if (article != null)
				intent = setArticle(intent, article);
		}
		return intent;
	}

	/**
	 * Create the share intent
	 */
	public static final Intent getShareIntent(Article article) {

		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");

		// article must be non-null. EXTRA_TEXT is the title, a space and then the link, so title
		// "Storm" and link L give "Storm L".
		intent.putExtra(Intent.EXTRA_SUBJECT, article.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, article.getTitle() + " "
				+ article.getLink());

		return intent;
	}

	/**
	 * Generate Intent for the video to be played
	 */
	public static final Intent getVideoActivityIntent(Context context,
			Article article, String url,String counterName) {
		Intent inten = new Intent(context, VideoActivity.class);
		// The player reads fixed string keys. The playlist flag is always true, and headline and
		// category are added only when an article is given.
		inten.putExtra("bbc.avplayer.url", url);
		inten.putExtra("bbc.avplayer.isplaylist", true);
		inten.putExtra("counterName", counterName);
		if (article != null) {
			inten.putExtra("headline", article.getTitle());
			inten.putExtra("category", article.getCategoryName());
		}
		return inten;
	}

	/**
	 * Get a unique request code
	 */
	
	public static final synchronized int getUniqueRequestCode() {
		// Whenever the counter equals 1, it is reset to the low 32 bits of the current time in
		// milliseconds. So the first call returns 0, and the next call reseeds to some T, returns
		// T and leaves T+1 for the call after it.
		if (REQUEST_CODE == REQUEST_CODE_NEW_SEED)
			REQUEST_CODE = (int)System.currentTimeMillis();
		
		return REQUEST_CODE++;
	}

	private static final Intent setArticle(Intent intent, Article article) {
		// Delegates with the article's category name and id; the other overload writes nothing
		// when either of them is null.
		if (intent != null && article != null)
			intent = setArticle(intent, article.getCategoryName(),
					article.getId());

		return intent;
	}

	private static final Intent setArticle(Intent intent, String category,
			String article) {
		if (intent != null && category != null && article != null) {
			intent.putExtra(CATEGORY, category);
			intent.putExtra(ARTICLE_ID, article);
		}
		return intent;
	}

	public static final String[] getArticleIds(Intent intent) {
		// This and the readers below return null when their Intent or Bundle is null or when the
		// key is absent.
		String[] articleIds = null;
		if (intent != null)
			articleIds = intent.getStringArrayExtra(ARTICLE_IDS);
		return articleIds;
	}

	public static final String getCategory(Intent intent) {
		String category = null;
		if (intent != null)
			category = intent.getStringExtra(CATEGORY);
		return category;
	}

	public static final String getArticleId(Intent intent) {
		String id = null;
		if (intent != null)
			id = intent.getStringExtra(ARTICLE_ID);
		return id;
	}

	public static final String getCategory(Bundle bundle) {
		String category = null;
		if (bundle != null)
			category = bundle.getString(CATEGORY);
		return category;
	}

	public static final String getArticleId(Bundle bundle) {
		String id = null;
		if (bundle != null)
			id = bundle.getString(ARTICLE_ID);
		return id;
	}
	
	public static final BXCNotification getNotification(Bundle bundle) {
		if (bundle != null)
			return (BXCNotification) bundle.getParcelable(NOTIFICATION);
		else
			return null;
	}

	public static final Bundle toBundle(Bundle bundle, Category category,
			Article article) {
		// The article id is written only together with a category name. With a null category
		// nothing is written, even when an article is given. The same Bundle is returned.
		if (category != null && bundle != null) {
			bundle.putString(CATEGORY, category.getName());
			if (article != null)
				bundle.putString(ARTICLE_ID, article.getId());
		}

		return bundle;
	}

	public static final void clearFromState(Intent intent) {
		// After removal, FROM is absent from this intent's extras, so the launch-source checks on
		// those extras fall back to -1 and report false.
		if (intent != null && intent.getExtras() != null)
			intent.removeExtra(FROM_STATE);
	}

	public static final boolean isLaunchedFromWidget(Bundle bundle) {
		BBCLog.i("PUSH-", "isLaunchedFromWidget");
		// A missing key yields the default -1, so a Bundle with no FROM value never counts as a
		// widget launch.
		return (bundle != null
				&& bundle.getInt(FROM_STATE, -1) == 4);
	}

	public static final boolean isLaunchedFromNotification(Bundle bundle) {
		BBCLog.i("PUSH-", "isLaunchedFromNotification");
		return (bundle != null
				&& bundle.getInt(FROM_STATE, -1) == 3);
	}

	public static final boolean viewSpecificCategory(Bundle bundle) {
		// True only for a non-empty category name, which is the same test
		// getHomeScreenIntent(String, String) applies before writing it.
		return (bundle != null && !TextUtils.isEmpty(bundle
				.getString(CATEGORY)));
	}

}
