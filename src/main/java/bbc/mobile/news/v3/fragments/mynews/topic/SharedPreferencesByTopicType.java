/*
 * Turns the stored My News interface preference into a layout type number for the adapter.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import android.content.Context;

import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

class SharedPreferencesByTopicType implements ByTopicTypeDelegate {

    private final Context context;

    SharedPreferencesByTopicType(Context context) {
        this.context = context;
    }

    /**
     * For example, "compact" gives 2, "carousels" gives 1, and any other stored value gives 0.
     */
    @Override public int getType() {
        if (SharedPreferencesManager.getMyNewsInterface(context).equals("compact")) {
            return 2;
        } else if (SharedPreferencesManager.getMyNewsInterface(context).equals("carousels")) {
            return 1;
        } else {
            return 0;
        }
    }
}
