/*
 * Serves and stores lists of local news models for a device location through the database, acting
 * as the cache layer of a repository. The fresh and stale lookups share one query and differ only
 * in the lifetime they pass. Both yield null when no caching radius is configured. put writes each
 * model separately and does not use the location key.
 */
package bbc.mobile.news.v3.common.local.location;

import android.location.Location;
import android.os.Build;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.LocalNewsModel;

import java.util.List;

import uk.co.quarator.colca.Repository;

public class LocationCache implements Repository.Cache<Location, List<LocalNewsModel>> {

    private static final String logTag = LocationCache.class.getSimpleName();

    private final DatabaseManager databaseManager;

    private final AppConfigurationProvider appConfigurationProvider;

    public LocationCache(DatabaseManager databaseManager, AppConfigurationProvider appConfigurationProvider) {
        this.databaseManager = databaseManager;
        this.appConfigurationProvider = appConfigurationProvider;
    }

    @Nullable
    private List<LocalNewsModel> loadCachedNews(Location location, long cacheTTL) {
        List<LocalNewsModel> localNewsModels = null;
        Integer CACHE_RADIUS = appConfigurationProvider.getLocalNewsCachingRadius();
        if(CACHE_RADIUS != null) {
            localNewsModels = databaseManager.getCachedLocalNewsModel(
                    CACHE_RADIUS,
                    location.getLatitude(),
                    location.getLongitude(),
                    cacheTTL
            );
            if(localNewsModels != null) BBCLog.d(logTag, "[LOCATION] Returning location from DB cache");
        }
        return localNewsModels;
    }

    @Override
    public List<LocalNewsModel> fresh(Location key, Options options) {
        return loadCachedNews(key, options.getFreshLifetimeMs());
    }

    @Override
    public void put(Location key, List<LocalNewsModel> value) {
        // Iterable.forEach exists only from API 24, so older devices take the plain loop. Both
        // branches add the same models in list order, and a null value list throws
        // NullPointerException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            value.forEach(databaseManager::addLocalNewsModel);
        } else {
            for (LocalNewsModel localNewsModel : value) {
                databaseManager.addLocalNewsModel(localNewsModel);
            }
        }
    }

    @Override
    public List<LocalNewsModel> stale(Location key, Options options) {
        return loadCachedNews(key, options.getStaleLifetimeMs());
    }
}
