package bbc.mobile.news.widget.viewfactorys;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.StringUtils;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.util.ImageUtils;
import bbc.mobile.news.util.IntentFactory;
import bbc.mobile.news.webclient.WebClient;
import bbc.mobile.news.widget.PaginationBitmap;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.Locale;

/**
 * A factory class for constructing a widget's RemoteViews.... 
 */
public abstract class RemoteViewsFactoryV2  {
	
	/**
	 * A PendingIntent is matched on its Intent and request code, not its extras. Every pending
	 * intent here takes a fresh code so that, for example, the next and previous page intents
	 * don't replace each other.
	 */
	public static final String TAG = RemoteViewsFactoryV2.class.getSimpleName();
	
	/** Index used when there is no article to show.. */
	protected static final int INVALID_ARTICLE_INDEX = -1;
	
	
	/** the remote views request code...
	 */
	private static int REQUEST_CODE;
	/**
	 * The counter starts at 0, so the second call reseeds it from the clock. It reseeds again
	 * whenever the counter wraps around through overflow back to 1.
	 */
	private static int REQUEST_CODE_NEW_SEED = 1;
	
	
	/** Get wrapped context **/
	private WeakReference<Context> mContextRef;

	/** The space between indicator items **/
	private int mTileSpacing = 3;

	/** The widget's identifier **/
	private int mWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	/** the widget's category... */
	private Category mCategory;

	/** size of an indicator item */
	private int mTileSize = 8;

	/** selected colour of an indicator item */
	private int mSelectedColour;

	/** non-selected colour of an indicator item */
	private int mNonSelectedColor;

	/** the page (as per the left or right tile )*/
	private int mPage = 0;

	/** The image width...*/
	private int mImageWidth = 0;

	/** The image height..*/
	private int mImageHeight = 0;
	
	/** Paging rapping enable state...*/
	protected static final boolean PAGE_RAPPING_ENABELD = true;

	/**
	 * The invalid page index. When this index is given, the widget handles the
	 * page change by either going back to the first page, or continuing to the
	 * last...
	 */
	protected static final int INVALID_PAGE = -1;
	
	
	/**
			* Constructor....
			* @param context the application context..
			*/
	public RemoteViewsFactoryV2(Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = new DisplayMetrics();

		mSelectedColour = resources.getColor(R.color.paging_selected);
		mNonSelectedColor = resources.getColor(R.color.paging_nonselected);
		mImageWidth = resources
				.getDimensionPixelOffset(R.dimen.thumbnail_width);
		mImageHeight = resources
				.getDimensionPixelOffset(R.dimen.thumbnail_height);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);

		// Converting indicator dots spacing and size to pixels according to the
		// screen density
		mTileSpacing = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, mTileSpacing, metrics);
		// dp to pixels, truncated: at density 2.0 the 3dp spacing becomes 6px and the 8dp tile
		// becomes 16px.
		mTileSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, mTileSize, metrics);
		
		// Held weakly, so getContext() returns null once the context is collected.
		mContextRef = new WeakReference<Context>(context);
	}

	/**
	 * Returns the width of the thumbnail image as an int...
	 * @return
	 */
	public int getImageWidth() {
		return mImageWidth;
	}

	
	/**
	 * Returns the height of the thumbnail image as an int...
	 * @return
	 */
	public int getImageHeight() {
		return mImageHeight;
	}

	/**
	 * Sets the widget id....
	 * @param widgetId
	 */
	public void setWidgetId(int widgetId) {
		mWidgetId = widgetId;
	}
	
	
	/**
	 * Sets the category to use for construction the remote views....
	 * @param category
	 */
	public void setCategory(Category category){
		this.mCategory = category;
	}
	
	
	/**
	 * Sets the page number... 
	 * @param page
	 */
	public void setPage(int page){
		mPage = page;
	}
	

	/**
	 * Returns the wrapped context for this instance. If the context was garbage
	 * collected this will return null.
	 * 
	 * @return context or null if it has been garbage collected...
	 */
	protected Context getContext() {
		return mContextRef != null ? mContextRef.get() : null;
	}
	
	
	/**
	 * Returns whether or not a category has been set...
	 * {@link #setCategory(Category)}
	 * 
	 * @return
	 */
	protected boolean hasCategory(){
		return this.mCategory != null;
	}
	
	/**
	 * Returns the category created by this instance, or what ever is set...
	 * 
	 * @return
	 */
	protected Category getCategory(){
		return this.mCategory;
	}

	
	/**
	 * Returns the {@link Article} for the given article index.....
	 * @param articleIndex
	 * @return
	 */
	protected Article getArticle(int articleIndex){
		// An index at or past the end gives null. Callers check INVALID_ARTICLE_INDEX before
		// calling.
		return articleIndex < this.getCategory().getArticleCount()
				? this.getCategory().getArticle(articleIndex)
						: null;
	}
	
	
	/**
	 * Returns the page index to be added to the remote views...
	 * 
	 * @return
	 */
	protected int getPage(){
		return this.mPage;
	}
	
	
	/**
	 * Returns the id of the active widget...
	 * @return
	 */
	protected int getWidgetId(){
		return this.mWidgetId;
	}
	
	
	/**
	 * Returns an intent to fire from the widget to allow it to update itself....
	 * @param context
	 * @param widgetId
	 * @return
	 */
	protected PendingIntent getRefreshPendingIntent(Context context, int widgetId){
        Intent intent = new Intent(context, bbc.mobile.news.widget.LargeWidgetProvider.class);
        int[] ids = {widgetId};
        
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

        PendingIntent broadcast = PendingIntent.getBroadcast(
        		context, 
        		getUniqueRequestCode(),
        		intent, 
        		0);

		return broadcast;
	}

	/**
	 * The target activity depends on GlobalSettings.isUk(). NEW_TASK is needed because the launch
	 * comes from the widget host, not from an activity.
	 */
	protected PendingIntent getHomeScreenActivityIntent(Context context) {
		Intent intent = new Intent();

		if (GlobalSettings.isUk()) {
			intent.setClassName(context.getApplicationContext(), "bbc.mobile.news.uk.HomeUkActivity");
		} else {
			intent.setClassName(context.getApplicationContext(), "bbc.mobile.news.ww.HomeWwActivity");
		}

		intent.putExtra(context.getString(R.string.bundle_key_id_loaded_from_widget),true);

		intent.setAction(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("FROM", 4);
		PendingIntent pendingIntent = PendingIntent.getActivity(context,
						getUniqueRequestCode(),
						intent,
						Intent.FLAG_ACTIVITY_NEW_TASK);

		return pendingIntent;
	}
	
	protected PendingIntent getBlackIntent(Context context){
        
        PendingIntent broadcast = PendingIntent.getActivity(
        		context, 
        		getUniqueRequestCode(), 
        		new Intent(),
        		PendingIntent.FLAG_CANCEL_CURRENT);
		
		return broadcast;
	}
	
	/**
	 * Returns the intent (pending intent) for loading an {@link Article} for the given category and 
	 * article id...
	 * 
	 * @param context
	 * @param category
	 * @param articleId
	 * @return
	 */
	protected PendingIntent getArticleActivityIntent(Context context, Category category, String articleId){

		return PendingIntent.getActivity(
				context,
				this.getUniqueRequestCode(),
				IntentFactory.getHomeScreenIntent(category.getName(), articleId, 4),
				PendingIntent.FLAG_CANCEL_CURRENT);
	}
	
	
	/**
	 * Returns the pending intent for changing the page.... e.g. next or previous.... 
	 * @param context
	 * @param nextOrPreviousIndex
	 * @return
	 */
	protected PendingIntent getPageChangeIntent(Context context, int nextOrPreviousIndex, int widgetId){
        // The extras carry the target page and widget id. Only the request code keeps these
        // intents distinct.
        Intent intent = new Intent(context, bbc.mobile.news.widget.LargeWidgetProvider.class);
        
        
        intent.setAction("bbc.mobile.news.widget.WIDGET_PAGE_CHANGE");
        intent.putExtra(context.getString(R.string.bundle_key_service_message), 1); 
        intent.putExtra(context.getString(R.string.bundle_key_widget_page_change), nextOrPreviousIndex);  
        intent.putExtra(context.getString(R.string.bundle_key_widget_id), widgetId);
        
        PendingIntent broadcast = PendingIntent.getBroadcast(getContext(), this.getUniqueRequestCode(), intent, 0);
		
		return broadcast;		
	}
	
	
	
	/**
	 * Returns a unique request code for the intents set to the remote views...
	 * every so often we make a seed...
	 * 
	 * @return
	 */
	public final static synchronized int getUniqueRequestCode(){

		if (REQUEST_CODE == REQUEST_CODE_NEW_SEED){
			// Truncating the time to int keeps its low 32 bits, so the seed may be negative.
			REQUEST_CODE = (int) System.currentTimeMillis();
		}
		
		// Post-increment: returns the current code and advances it. Past Integer.MAX_VALUE it
		// wraps to Integer.MIN_VALUE.
		return REQUEST_CODE ++;
	}
	
	
	
	/**
	 * Returns the number of pages in the category bassed on the number of articles....  
	 * @return
	 */
	protected int getPageCount(){
		// Default is one page per article. Subclasses that show several articles per page override
		// this.
		return mCategory != null ? mCategory.getArticleCount() : 0;		
	}
	
	
	
	/**
	 * Returns a bitmap representing pagination - the dots above each category
	 * header on the item column
	 * 
	 * @return
	 */
	protected final Bitmap getPaginationBitmap() {

		// Generate bitmap
		return PaginationBitmap.create(getPage(), // page
				getPageCount(), // total pages
				mTileSize, mTileSpacing, 
				mSelectedColour, 
				mNonSelectedColor);
	}
	
	
	/**
	 * Sets up the title, pagination ..... on the widget...
	 * @param remoteView the appwidget remoteview to set the header to...
	 * @param title
	 * @return
	 */
	protected RemoteViews setWidgetHeader(RemoteViews remoteView, String title){
		// Arrows are set before the pagination bitmap, and both read the same getPage() and
		// getPageCount().
		remoteView = setPageArrows(remoteView);
		// Uses a fixed locale so the upper-casing does not depend on the device locale. title must
		// not be null.
		remoteView.setTextViewText(R.id.title, title.toUpperCase(Locale.UK));

		// Invokes ImageView.setImageBitmap by name on the host side, so the method name must match
		// exactly.
		remoteView.setBitmap(R.id.widget_pagination, "setImageBitmap",this.getPaginationBitmap());
		
		remoteView.setOnClickPendingIntent(R.id.widgetRefreshButton, this.getRefreshPendingIntent(this.getContext(), this.getWidgetId()));
		remoteView.setOnClickPendingIntent(R.id.widgetHomeButton,  this.getHomeScreenActivityIntent(this.getContext()));
		
		return remoteView;
	}
	
	
	
	/**
	 * Sets an article View to the given remote views. 
	 * @param  remoteView the remote views to add the article View to.
	 * @param article the article to create the view for.
	 * @param viewId
	 * @return
	 */
	protected RemoteViews setArticleView(RemoteViews remoteView, Article article, int viewId, int headlineId, int imageId){
		// The article must not be null. Its click intent uses the article's own category, not the
		// factory's.
		Category category = article.getCategory();
		
		PendingIntent pendingIntent = this.getArticleActivityIntent(this.getContext(), category, article.getId());

		String webThumbnail = article.getThumbnail();
		
		remoteView = setImageBitmap(remoteView, webThumbnail, imageId);
		remoteView.setTextViewText(headlineId, article.getTitle());

		remoteView.setOnClickPendingIntent(viewId, pendingIntent);
		return remoteView;
	}
	
	
	
	/**
	 * Adds set next / previous page pending intents to the remote views.... 
	 * @param remoteViews
	 * @return
	 */
	protected RemoteViews setPageArrows(RemoteViews remoteViews){
		int next = INVALID_PAGE, previous = INVALID_PAGE;

		// With 3 pages: page 0 gives previous -1, which wraps to 2, and next 1. Page 2 gives
		// previous 1 and next past the end, which wraps to 0.
		previous = this.getPage() >= 0 
				? this.getPage() - 1
						: INVALID_PAGE;
		
		next = this.getPage() < this.getPageCount() -1 
				? this.getPage() + 1 
						: INVALID_PAGE;
			
		// Wrap around: before the first page goes to the last, after the last goes to the first
		previous = previous <= INVALID_PAGE 
				? this.getPageCount() - 1 >= 0 ? this.getPageCount() - 1 : 0 
						: previous;
		next = next == INVALID_PAGE ? 0 : next;
		
		remoteViews.setOnClickPendingIntent(R.id.widgetNextButton, this.getPageChangeIntent(this.getContext(), next, this.getWidgetId()));
		remoteViews.setOnClickPendingIntent(R.id.widgetPreviousButton, this.getPageChangeIntent(this.getContext(), previous, this.getWidgetId()));

		return remoteViews;
	}
	
	
	/**
	 * Returns the id of the widget's layout (from R.layout.<id>)!
	 * @return
	 */
	protected abstract int getLayoutId();
	
	
	
	/**
	 * Returns the remote views for when the widget is loading. 
	 * @param widgetId the widget id...
	 * @return
	 */
	public abstract RemoteViews getLoadingRemoteViews(int widgetId);
	
	
	
	/**
	 * Returns the remote views for when the widget has an error to display...
	 * @param errorMessage
	 * @return
	 */
	public RemoteViews getErrorRemoteViews(String errorMessage, int widgetId){
		// Needs a live context; getContext() returns null once it has been collected.
		RemoteViews remoteViews = new RemoteViews(this.getContext().getPackageName(), this.getLayoutId());
		remoteViews.setViewVisibility(R.id.widgetErrorView, View.VISIBLE);
		remoteViews.setViewVisibility(R.id.widgetArticlesContainer, View.INVISIBLE);

		remoteViews.setTextViewText(R.id.widgetErrorText, errorMessage);
		remoteViews.setViewVisibility(R.id.widgetContainer, View.INVISIBLE);

		remoteViews.setViewVisibility(R.id.widgetRefreshButton, View.VISIBLE);
		// Refresh stays wired on the error view so the user can retry.
		remoteViews.setOnClickPendingIntent(R.id.widgetRefreshButton, this.getRefreshPendingIntent(this.getContext(), widgetId));

		return remoteViews;
	}
	
	

	/**
	 * Creates the RemoteViews, which is it the articles, category header.
	 */
	public abstract RemoteViews buildRemoteViews();
	
	
	/**
	 * Sets the thumbnail image on the given image view of the appwidget remote view. 
	 * If no thumbnail is given, or no image could be loaded for it, the placeholder 
	 * image is set instead. 
	 * 
	 * @param remoteView the app widget remote view.
	 *  
	 * @return the remote view. 
	 */
	public RemoteViews setImageBitmap(RemoteViews remoteView, String webThumbnail, int thumbnailImageViewId){
		// Any failure at any step (no URL, no file on disk, or a failed decode) falls back to the
		// placeholder, so the image view is always set.
		if (webThumbnail != null) {
			
			URI imageURI = StringUtils.toURI(webThumbnail);
			
			WebClient webClient = new WebClient(imageURI.toString(), 2);
			File file = webClient.getFile();
			
			
			if (file != null && file.exists() ){
				// Decoded at the thumbnail size read from resources in the constructor.
				Bitmap bmp = ImageUtils.getSizedBitmapFromDisk(file, this.getImageWidth(), this.getImageHeight());
				
				if (bmp != null) {
					remoteView.setImageViewBitmap(thumbnailImageViewId, bmp);
				} else {
					remoteView.setImageViewResource(thumbnailImageViewId, R.drawable.thumbnail_placeholder);
				}
			} else {
				remoteView.setImageViewResource(thumbnailImageViewId, R.drawable.thumbnail_placeholder);
			}	
		} else {
			remoteView.setImageViewResource(thumbnailImageViewId, R.drawable.thumbnail_placeholder);
		}
		
		return remoteView;
	}
	
}
