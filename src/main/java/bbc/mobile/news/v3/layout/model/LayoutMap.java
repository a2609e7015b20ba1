package bbc.mobile.news.v3.layout.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The layouts that the layout endpoint serves, by name, and how long they may be kept.
 */
public class LayoutMap {

    @SerializedName("ttl")
    private long ttl;

    @SerializedName("layouts")
    private Map<String, LayoutModel> layouts = new LinkedHashMap<>();

    /**
     * @return every layout of the map
     */
    public Collection<LayoutModel> values() {
        return layouts == null ? Collections.<LayoutModel>emptyList() : layouts.values();
    }

    /**
     * @return how long the map may be kept
     */
    public long getTtl() {
        return ttl;
    }
}
