/*
 * Converts between app resource ids and the form UAS stores. An id's prefix decides its type:
 * /cps/ means INDEX_CPS and /ldp/ means TOPIC. encodeResourceId drops that prefix and URL-encodes
 * the rest in UTF-8. decodeResourceId restores the prefix from the follow's resource type name and
 * URL-decodes. For example, '/cps/news/uk' encodes to 'news%2Fuk' and decodes back to
 * '/cps/news/uk'.
 */
package bbc.mobile.news.v3.signin.common.uas;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import uk.co.quarator.uas.filters.UASResourceTypeFilter;
import uk.co.quarator.uas.follows.UASFollow;

public class UASUtils {
    public static final UASResourceTypeFilter FILTER_RESOURCE_TYPE_TOPIC = new UASResourceTypeFilter(UASResourceTypeFilter.ResourceType.TOPIC);
    public static final UASResourceTypeFilter FILTER_RESOURCE_TYPE_INDEX_CPS = new UASResourceTypeFilter(UASResourceTypeFilter.ResourceType.INDEX_CPS);

    public static String encodeResourceId(String resourceId) throws UnsupportedEncodingException {
        UASResourceTypeFilter.ResourceType resourceType = getResourceTypeFromId(resourceId);
        IdPrefix idPrefix = IdPrefix.findByUASResourceTypeFilter(resourceType);
        // An id without a known prefix is encoded whole. This is why a second call on an already
        // stripped id only encodes it again.
        String internalResourceId = idPrefix != null ? resourceId.substring(idPrefix.prefix.length()) : resourceId;

        return URLEncoder.encode(internalResourceId, "UTF-8");
    }

    public static String decodeResourceId(UASFollow follow) throws UnsupportedEncodingException {
        String resourceId = follow.getResourceId();
        IdPrefix idPrefix = IdPrefix.findByUASResourceTypeFilterName(follow.getResourceType());

        if (idPrefix != null) {
            // The prefix is added before decoding; it contains no escapes, so decoding leaves it
            // unchanged. An unknown type name leaves the id without a prefix.
            resourceId = idPrefix.prefix + resourceId;
        }

        return URLDecoder.decode(resourceId, "UTF-8");
    }

    private static UASResourceTypeFilter.ResourceType getResourceTypeFromId(String resourceId) {
        UASResourceTypeFilter.ResourceType resourceType = null;

        // The match is case-sensitive and needs the leading and trailing slashes; any other id
        // gives null.
        if (resourceId.startsWith(IdPrefix.CPS.prefix)) {
            resourceType = UASResourceTypeFilter.ResourceType.INDEX_CPS;
        } else if (resourceId.startsWith(IdPrefix.LDP.prefix)) {
            resourceType = UASResourceTypeFilter.ResourceType.TOPIC;
        }

        return resourceType;
    }

    public static String getResourceTypeNameFromId(String resourceId) {
        UASResourceTypeFilter.ResourceType resourceType = getResourceTypeFromId(resourceId);
        String resourceTypeName = null;

        // Returns the filter's string value for the type, or null for an id with no known prefix.
        // UASTaskFactory uses that null to reject a topic.
        if (resourceType == UASResourceTypeFilter.ResourceType.INDEX_CPS) {
            resourceTypeName = FILTER_RESOURCE_TYPE_INDEX_CPS.getValue();
        } else if (resourceType == UASResourceTypeFilter.ResourceType.TOPIC) {
            resourceTypeName = FILTER_RESOURCE_TYPE_TOPIC.getValue();
        }

        return resourceTypeName;
    }

    /**
     * Ties each id prefix to its UAS resource type, looked up either by the type enum or by the
     * type's string name.
     */
    private enum IdPrefix {
        CPS("/cps/"),
        LDP("/ldp/");

        public final String prefix;

        IdPrefix(String prefix) {
            this.prefix = prefix;
        }

        public static IdPrefix findByUASResourceTypeFilter(UASResourceTypeFilter.ResourceType resourceType) {
            IdPrefix idPrefix = null;

            if (resourceType == UASResourceTypeFilter.ResourceType.INDEX_CPS) {
                idPrefix = IdPrefix.CPS;
            } else if (resourceType == UASResourceTypeFilter.ResourceType.TOPIC) {
                idPrefix = IdPrefix.LDP;
            }

            return idPrefix;
        }

        public static IdPrefix findByUASResourceTypeFilterName(String resourceTypeName) {
            IdPrefix idPrefix = null;

            // The name is matched against the same filter values that getResourceTypeNameFromId
            // returns, so encoding and decoding agree on the prefix.
            if (FILTER_RESOURCE_TYPE_INDEX_CPS.getValue().equals(resourceTypeName)) {
                idPrefix = IdPrefix.CPS;
            } else if (FILTER_RESOURCE_TYPE_TOPIC.getValue().equals(resourceTypeName)) {
                idPrefix = IdPrefix.LDP;
            }

            return idPrefix;
        }
    }
}
