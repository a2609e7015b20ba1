/*
 * Holds articles in memory keyed by article id, shared through one eagerly created instance. Every
 * access except the logging method is synchronized on the instance.
 */
package bbc.mobile.news.cache;

import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;

import java.util.HashMap;
import java.util.List;

public class ArticleCache {
    private static final String TAG = ArticleCache.class.getSimpleName();

    private static ArticleCache mInstance = new ArticleCache();
    
    private HashMap<String, Article> mHashMap;

    /**
     * The constructor is public, so instances made elsewhere keep their own separate maps.
     */
    public ArticleCache() {
        BBCLog.i(TAG, "new ArticleCache() ...");
        mHashMap = new HashMap<String, Article>();
    }

    public final synchronized static ArticleCache getInstance() {
        return mInstance;
    }

    public synchronized void put(Article article) {
        // A later article with the same id replaces the earlier one.
        mHashMap.put(article.getId(), article);
    }

    public synchronized Article get(String uuid) {
        return mHashMap.get(uuid);
    }

    public synchronized boolean hasArticle(String uuid) {
        return mHashMap.containsKey(uuid);
    }
    
    public synchronized void clear() {
        mHashMap.clear();
    }
    
    /**
     * The category and its article list must be non-null; calling put is fine because the lock is
     * reentrant.
     */
    public synchronized void update(Category category) {
        List<Article> items = category.getArticles();
        for (Article item : items) {
            put(item);
        }
    }

    /**
     * Only logs; it clears nothing.
     */
    public void finialize() {
        BBCLog.i(TAG, "finialize()...");
    }
}
