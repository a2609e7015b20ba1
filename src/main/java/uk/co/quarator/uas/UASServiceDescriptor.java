/*
 * Holds a service's base endpoint and its optional default resource filters, which are null when
 * the one-argument constructor is used.
 */
package uk.co.quarator.uas;

import java.util.List;

import uk.co.quarator.uas.filters.UASFilter;

public class UASServiceDescriptor {

    private String mBaseEndpoint;
    private List<UASFilter> mResourceFilter;

    public UASServiceDescriptor(String baseEndpoint, List<UASFilter> resourceFilters) {
        mBaseEndpoint = baseEndpoint;
        mResourceFilter = resourceFilters;
    }

    public UASServiceDescriptor(String baseEndpoint) {
        this(baseEndpoint, null);
    }

    public String getBaseEndpoint() {
        return mBaseEndpoint;
    }

    public List<UASFilter> getResourceFilter() {
        return mResourceFilter;
    }

    /**
     * Null and empty filter lists both count as having no filters.
     */
    public boolean hasResourceFilters() {
        return mResourceFilter != null && mResourceFilter.size() >0;
    }
}
