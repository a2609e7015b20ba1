/*
 * Keeps categories in memory keyed by category name, shared through one instance with synchronized
 * reads and writes.
 */
package bbc.mobile.news.cache;

import bbc.mobile.news.model.Category;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class CategoryCache {
    public static final String TAG = "CategoryCache";

    private static final CategoryCache mInstance = new CategoryCache();

    private HashMap<String, Category> mHashMap;

    public CategoryCache() {
        mHashMap = new HashMap<String, Category>();
    }

    public final synchronized static CategoryCache getInstance() {
        return mInstance;
    }

    public synchronized void put(Category category) {
        // Keyed by name, so get and hasCategory must be passed the name.
        mHashMap.put(category.getName(), category);
    }

    public synchronized Category get(String categoryId) {
        return mHashMap.get(categoryId);
    }

    public synchronized boolean hasCategory(String categoryId) {
        return mHashMap.containsKey(categoryId);
    }

    public synchronized void clear() {
        mHashMap.clear();
    }

    /**
     * Not synchronized, and returns the map's live values view, so later puts or clears show
     * through it.
     */
    public Collection<Category> getAllCategorys() {
        return mHashMap.values();
    }

    public synchronized void update(ArrayList<Category> categorys) {
        // A null or empty list leaves the cache unchanged.
        if (categorys != null) {
            if (categorys.size() > 0) {
                for (Category category : categorys) {
                    put(category);
                }
            }
        }

    }
}
