package bbc.mobile.news.widget.viewfactorys;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;

import java.util.ArrayList;

/**
 * A factory class for constructing the large widget's RemoteViews, showing two articles per page.
 */
public class LargeWidgetViewFactory extends RemoteViewsFactoryV2  {
	
	private static final String TAG = LargeWidgetViewFactory.class.getSimpleName();
	
	
	/** the number of articles per page... */ 
	private static final int ARTICLES_PER_PAGE = 2;
	

	
	/**
	 * Constructor....
	 * @param context
	 */
	public LargeWidgetViewFactory(Context context) {
		super(context);
	}
	
	@Override
	public void setWidgetId(int widgetId){
		super.setWidgetId(widgetId);
	}
	
	@Override
	public void setCategory(Category category){
		super.setCategory(category);
	}
	
	/**
	 * Clamps the page into 0..getPageCount()-1, with anything out of range going back to page 0.
	 * getPageCount() reads the category, so setCategory() must be called before this.
	 */
	@Override
	public void setPage(int page){
		//make sure the page doesn't exceed the actual page count...
		if (page >= getPageCount()) page = 0;
		//don't let the page be negative...
		if (page <= -1) page = 0;
		
		super.setPage(page);
	}
	
	/**
	 * Called to create the RemoteViews for a widget with a loaded category...
	 */
	@Override
	public synchronized RemoteViews buildRemoteViews(){
		BBCLog.i(TAG, "buildRemoteViews() called...");
		// Stays null when no category is set, so callers must handle a null result.
		RemoteViews remoteViews = null;
		
		//if we don't have a category to return, then return null...
		if (!hasCategory()) return remoteViews;

		Category category = this.getCategory();
		remoteViews = new RemoteViews(getContext().getPackageName(), getLayoutId());

		// Drops the last article when the count is odd, so every page has both slots filled: 5
		// articles become 4, giving 2 pages. This changes the category's own list. After the first
		// call the count is even, so repeat calls remove nothing.
		category.setArticles(getEvenNumberOfArticles(category.getArticles()));
		
		BBCLog.i(TAG, "Category: "+category.getName()+" has "+category.getArticleCount()+" articles.");
		
		// Page 1 gives indexes 2 and 3. A page past the end falls back to index 0.
		int firstIndex = getFirstIndex();
		int secondIndex = getSecondIndex(firstIndex);

		BBCLog.i(TAG, "page()="+getPage()+" firstIndex="+firstIndex+" secondIndex="+secondIndex);
		
		BBCLog.i(TAG, "Creating first article view... ");
		if (firstIndex != INVALID_ARTICLE_INDEX){
			remoteViews = setArticleView(remoteViews, getArticle(firstIndex), 
					R.id.widgetArticleContainerLeft, R.id.widgetArticleHeadlineLeft, R.id.widgetArticleImageLeft);
		}
		
		BBCLog.i(TAG, "Creating second article view... ");
		if (secondIndex != INVALID_ARTICLE_INDEX){
			remoteViews = setArticleView(remoteViews, getArticle(secondIndex), 
					R.id.widgetArticleContainerRight, R.id.widgetArticleHeadlineRight, R.id.widgetArticleImageRight);
		}
		
		remoteViews = setWidgetHeader(remoteViews, category.getName());

		// Shows the article area and hides the loading and error views. This is the reverse of
		// what getLoadingRemoteViews() and getErrorRemoteViews() set.
		remoteViews.setViewVisibility(R.id.widgetRefreshButton, 	View.VISIBLE);

		remoteViews.setViewVisibility(R.id.widgetArticlesContainer, 	View.VISIBLE);
		remoteViews.setViewVisibility(R.id.widgetContainer,				View.INVISIBLE);
		remoteViews.setViewVisibility(R.id.widgetErrorView,				View.INVISIBLE);

		
		
		BBCLog.i(TAG, "returning from buildRemoteViews() ...");
		return remoteViews;
	}
	
	
	
	/**
	 *  If the category has an odd number of articles, this method will chopp off the last entry.
	 * @param articles
	 * @return
	 */
	private ArrayList<Article> getEvenNumberOfArticles(ArrayList<Article> articles){
		int count = articles.size();
		if (count % 2 != 0 && count > 0){
			articles.remove(count - 1);
		} 
		return articles;
	}
	
	
	
	/**
	 * Returns the first article index for the page... based on 
	 * previous page selected...
	 * @return
	 */
	private int getFirstIndex(){
		// Page 2 with 2 articles per page starts at index 4.
		int firstIndex = this.getPage() * ARTICLES_PER_PAGE;
		
		if (firstIndex >= getCategory().getArticleCount()) firstIndex = 0;
		return firstIndex;
	}
	
	/**
	 * Returns the second article index beyond the page... based on the 
	 * total number of articles...
	 * @param firstIndex
	 * @return
	 */
	private int getSecondIndex(int firstIndex){
		int index = INVALID_ARTICLE_INDEX;
		// The second slot exists only if firstIndex+1 is still below the article count.
		if (firstIndex < (getCategory().getArticleCount() - 1)){
			index = firstIndex + 1;
		}
		return index;
	}
	

	@Override
	protected int getPageCount() {
		// Integer division, so 4 or 5 articles both give 2 pages.
		return this.getCategory().getArticleCount() / ARTICLES_PER_PAGE;
	}
	
	/**
	 * Sets a loading... article View to the given remote views. 
	 * @param  remoteView the remote views to add the article View to. 
	 * @param viewId
	 * @return
	 */
	private RemoteViews setLoadingArticleView(RemoteViews remoteView, int viewId, int headlineId, int imageId){
		remoteView.setImageViewResource(imageId, R.drawable.thumbnail_placeholder);
		remoteView.setViewVisibility(viewId, View.VISIBLE);
		remoteView.setTextViewText(headlineId, this.getContext().getString(R.string.widget_loading_text));
		// Placeholder taps get a pending intent around an empty Intent instead of an article link.
		remoteView.setOnClickPendingIntent(viewId, this.getBlackIntent(this.getContext()));
		return remoteView;
	}
	
	/* (non-Javadoc)
	 * @see bbc.mobile.news.widget.viewfactorys.RemoteViewsFactoryV2#getLoadingRemoteViews()
	 */
	@Override
	public RemoteViews getLoadingRemoteViews(int widgetId){
		Context context = this.getContext();
		RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), this.getLayoutId());
		
		mRemoteViews = this.setLoadingArticleView(mRemoteViews, 
				R.id.widgetArticleContainerLeft, R.id.widgetArticleHeadlineLeft, R.id.widgetArticleImageLeft);
		
		mRemoteViews = this.setLoadingArticleView(mRemoteViews, 
				R.id.widgetArticleContainerRight, R.id.widgetArticleHeadlineRight, R.id.widgetArticleImageRight);
		
		mRemoteViews.setViewVisibility(R.id.widgetArticleContainerLeft, View.VISIBLE);
		mRemoteViews.setViewVisibility(R.id.widgetArticleContainerRight, View.VISIBLE);
		mRemoteViews.setViewVisibility(R.id.widgetArticlesContainer,	View.VISIBLE);
		mRemoteViews.setViewVisibility(R.id.widgetContainer, 			View.VISIBLE);
		// Refresh is hidden while loading but still wired, so it works once it is made visible
		// again.
		mRemoteViews.setViewVisibility(R.id.widgetRefreshButton, 		View.INVISIBLE);
		mRemoteViews.setViewVisibility(R.id.widgetErrorView,			View.INVISIBLE);
		mRemoteViews.setOnClickPendingIntent(R.id.widgetRefreshButton, this.getRefreshPendingIntent(context, widgetId));
		mRemoteViews.setTextViewText(R.id.title, context.getString(R.string.widget_loading_text));
		mRemoteViews.setImageViewResource(R.id.widgetArticleImageRight, R.drawable.thumbnail_placeholder);
		mRemoteViews.setImageViewResource(R.id.widgetArticleImageLeft, R.drawable.thumbnail_placeholder);
		
		return mRemoteViews;
	}

	
	/* (non-Javadoc)
	 * @see bbc.mobile.news.widget.viewfactorys.RemoteViewsFactoryV2#getLayoutId()
	 */
	@Override
	protected int getLayoutId(){
		return R.layout.widget_4x2;
	}
	
}
