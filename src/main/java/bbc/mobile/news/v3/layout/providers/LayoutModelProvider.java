package bbc.mobile.news.v3.layout.providers;

import android.content.Context;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.presenters.LayoutUtils;
import bbc.mobile.news.v3.model.content.ItemCollection;
import io.reactivex.Observable;

/**
 * Gives the layout of a collection: the most specific layout of the fetched layout map that
 * matches the collection and the device's orientation.
 */
public class LayoutModelProvider {

    private final ModelFetcher<LayoutMap> fetcher;

    public LayoutModelProvider(ModelFetcher<LayoutMap> fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * Emits the layout for the collection, or fails when the map holds none for it.
     */
    public Observable<LayoutModel> getLayoutModel(Context context, ItemCollection collection) {
        return fetcher.fetch().map(layoutMap -> LayoutUtils.getLayoutModel(collection, layoutMap, context));
    }
}
