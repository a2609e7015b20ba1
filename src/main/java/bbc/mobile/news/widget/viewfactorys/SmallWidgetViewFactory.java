/*
 * Builds the RemoteViews of a one-article 4x1 widget on top of RemoteViewsFactoryV2, which
 * supplies the context, category, page and shared helpers. buildRemoteViews shows the article at
 * the current page index with the category header and refresh button, hiding the error view and
 * widgetContainer. getLoadingRemoteViews instead shows a placeholder article and loading title
 * with the refresh button hidden. The setCategory and setPage overrides only delegate to the base
 * class.
 */
package bbc.mobile.news.widget.viewfactorys;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;

public class SmallWidgetViewFactory extends RemoteViewsFactoryV2 {
    private static final String TAG = SmallWidgetViewFactory.class.getSimpleName();

    public SmallWidgetViewFactory(Context context) {
        super(context);
    }

    @Override
    public void setCategory(Category category) {
        super.setCategory(category);
    }

    @Override
    public void setPage(int page) {
        super.setPage(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_4x1;
    }

    /**
     * Synchronized so builds on the same instance do not interleave; returns null when no category
     * is set, and the caller must handle that.
     */
    @Override
    public synchronized RemoteViews buildRemoteViews() {
        BBCLog.i(TAG, "buildRemoteViews() called...");

        RemoteViews rv = null;

        if (!hasCategory()) {
            rv = null;
        } else {
            Category category = getCategory();
            rv = new RemoteViews(getContext().getPackageName(), getLayoutId());
            category.setArticles(category.getArticles());
            BBCLog.i(TAG, "Category: " + category.getName() + " has " + category.getArticleCount() + " articles.");

            int page = getPage();

            BBCLog.i(TAG, "Creating first article view... ");
            // A page of -1 skips the article; the header, refresh button and visibilities are
            // still set.
            if (page != -1) {
                // The page is used directly as the article index within the category.
                rv = setArticleView(rv, getArticle(page), R.id.widgetArticlesContainer, R.id.widget_med_item_headline, R.id.widget_med_item_image);
            }

            rv = setWidgetHeader(rv, category.getName());
            rv.setViewVisibility(R.id.widgetRefreshButton, View.VISIBLE);
            rv.setViewVisibility(R.id.widgetArticlesContainer, View.VISIBLE);
            rv.setViewVisibility(R.id.widgetContainer, View.INVISIBLE);
            rv.setViewVisibility(R.id.widgetErrorView, View.INVISIBLE);

            BBCLog.i(TAG, "returning from buildRemoteViews() ...");
        }

        return rv;
    }

    @Override
    protected RemoteViews setArticleView(RemoteViews rv, Article article, int containerId, int headlineId, int imageId) {
        // After the base class fills the article, the container is forced visible; the rv passed
        // in is what gets returned.
        RemoteViews articleView = super.setArticleView(rv, article, containerId, headlineId, imageId);
        articleView.setViewVisibility(R.id.widgetArticlesContainer, View.VISIBLE);
        return rv;
    }

    /**
     * Fills the article slot with the placeholder image and loading text; a click sends the intent
     * from getBlackIntent rather than opening an article.
     */
    private RemoteViews setLoadingArticleView(RemoteViews rv) {
        rv.setImageViewResource(R.id.widget_med_item_image, R.drawable.thumbnail_placeholder);
        rv.setTextViewText(R.id.widget_med_item_headline, getContext().getString(R.string.widget_loading_text));
        rv.setViewVisibility(R.id.widgetArticlesContainer, View.VISIBLE);
        rv.setOnClickPendingIntent(R.id.widgetArticlesContainer, getBlackIntent(getContext()));
        return rv;
    }

    @Override
    public RemoteViews getLoadingRemoteViews(int appWidgetId) {
        Context context = getContext();

        RemoteViews rv = new RemoteViews(context.getPackageName(), getLayoutId());
        rv = setLoadingArticleView(rv);
        rv.setViewVisibility(R.id.widgetArticlesContainer, View.VISIBLE);
        rv.setViewVisibility(R.id.widgetContainer, View.VISIBLE);
        rv.setViewVisibility(R.id.widgetRefreshButton, View.INVISIBLE);
        rv.setViewVisibility(R.id.widgetErrorView, View.INVISIBLE);
        // The refresh intent is attached even though the button is hidden in this layout state.
        rv.setOnClickPendingIntent(R.id.widgetRefreshButton, getRefreshPendingIntent(context, appWidgetId));
        rv.setTextViewText(R.id.title, context.getString(R.string.widget_loading_text));

        return rv;
    }
}
