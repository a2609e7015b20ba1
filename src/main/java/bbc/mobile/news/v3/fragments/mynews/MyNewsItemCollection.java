/*
 * Preset item collection for My News, with a fixed id, a stats label giving the page type as
 * index, and advertising allowed.
 */
package bbc.mobile.news.v3.fragments.mynews;

import bbc.mobile.news.v3.model.content.ItemCollection;

import java.util.HashMap;

public class MyNewsItemCollection extends ItemCollection {
    public MyNewsItemCollection() {
        mId = "/newsapps/mynews";

        mIStatsLabels = new HashMap<>();
        mIStatsLabels.put("page_type", "index");

        mAllowAdvertising = true;
    }
}
