package bbc.mobile.news.v3.layout.fetchers;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.fetchers.ModelFromNetworkFetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.model.app.EndPointParams;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * Picks the layout JSON for the device class and appends it to the endpoint URL built by the
 * superclass.
 */
public class LayoutFetcher extends ModelFromNetworkFetcher<LayoutMap> {

    private final Context context;

    public LayoutFetcher(Context context, EndpointProvider provider,
            EndPointParams.EndPoint rawEndPoint, Repository<String, FetchOptions, LayoutMap> repository) {
        super(provider, rawEndPoint, repository);
        this.context = context;
    }

    @Override
    protected String getUrlSuffix() {
        // The file name is appended with no separator, so the base URL must already end in a
        // slash. For example, a base ending in "/" gives ".../layout-phone.json".
        return getLayoutFileName();
    }

    private String getLayoutFileName() {
        // The large-tablet flag is tested first, so when both flags are true the large-tablet file
        // wins.
        return isLargeTablet() ? "layout-tablet_large.json"
                : isTablet() ? "layout-tablet.json" : "layout-phone.json";
    }

    private boolean isTablet() {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    private boolean isLargeTablet() {
        return context.getResources().getBoolean(R.bool.is_large_tablet);
    }

}
