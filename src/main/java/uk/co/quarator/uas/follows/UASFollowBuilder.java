/*
 * Fluent builder that gathers a resource id, type and optional metadata map and passes them to the
 * UASFollow constructor; fields that are never set stay null.
 */
package uk.co.quarator.uas.follows;

import java.util.HashMap;

public class UASFollowBuilder {

    private String resourceId;
    private String resourceType;
    private HashMap<String, String> metaData = null;

    public UASFollowBuilder setResourceId(String id) {
        resourceId = id;
        return this;
    }

    public UASFollowBuilder setResourceType(String type) {
        resourceType = type;
        return this;
    }

    public UASFollowBuilder setMetaData(HashMap<String, String> _metaData) {
        metaData = _metaData;
        return this;
    }

    /**
     * Each call makes a new UASFollow from the current fields. The builder keeps its values, so
     * repeated calls build follows with the same data.
     */
    public UASFollow build() {
        return new UASFollow(resourceId, resourceType, metaData);
    }
}
