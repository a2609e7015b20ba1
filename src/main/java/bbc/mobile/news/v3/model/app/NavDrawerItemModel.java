/*
 * Models one navigation drawer entry, identified by id and type, and can hold child entries. Its
 * expanded state is loaded in the constructor from private shared preferences. The preference key
 * comes from the back stack id of the navigation intent that getIntent builds, and
 * saveExpandedState writes to that same key. When accessibility is enabled, the stored value is
 * ignored and the entry always starts expanded.
 */
package bbc.mobile.news.v3.model.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.enums.NavDrawerItemType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavDrawerItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String SHARED_PREF_NAV_DRAWER = "shared_pref_nav_drawer";

    private String mName;
    private String mType;
    private String mId;

    private NavDrawerItemType mEntryType;

    /**
     * If true, it means the entry needs to be expanded
     */
    private boolean mIsExpanded;

    private List<NavDrawerItemModel> mChildren = new ArrayList<NavDrawerItemModel>();

    /**
     * The parentId argument becomes this entry's own id, and that id drives equals, hashCode and
     * the intent.
     */
    public NavDrawerItemModel(String name, String type, String parentId, NavDrawerItemType entryType) {
        mEntryType = entryType;
        mName = name;
        mId = parentId;
        mType = type;

        // Keeps entries open for accessibility users regardless of their saved state.
        if (BBCNewsApp.get().getAccessibilityManager().isAccessibilityEnabled()) {
            mIsExpanded = true;
        } else {
            SharedPreferences sharedPreferences =
                    BBCNewsApp.get().getSharedPreferences(SHARED_PREF_NAV_DRAWER, Context.MODE_PRIVATE);
            // The key is "navdrawer_" plus the back stack id. With no saved value, the entry
            // defaults to expanded.
            mIsExpanded = sharedPreferences.getBoolean(
                    "navdrawer_" + Navigation.getBackStackId(getIntent()), true);
        }
    }

    /**
     * Only puts the value into the editor. The caller must commit or apply it for the state to
     * persist.
     */
    public void saveExpandedState(SharedPreferences.Editor editor) {
        editor.putBoolean(
                "navdrawer_" + Navigation.getBackStackId(getIntent()), mIsExpanded);
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = false;
        if (object instanceof NavDrawerItemModel) {
            NavDrawerItemModel item = (NavDrawerItemModel) object;
            // The reference check covers two null ids or types, and TextUtils.equals compares the
            // contents. Name, entry type and children are ignored, so "World"/"A" and "Europe"/"A"
            // with equal types count as equal.
            if ((getId() == item.getId() || TextUtils.equals(getId(), item.getId()))
                    && (getType() == item.getType() || TextUtils.equals(getType(), item.getType()))) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Hashes only id and type, the same fields equals uses, with 0 for null, so items that are
        // equal hash alike.
        int result = mId != null ? mId.hashCode() : 0;
        return 31 * result + (mType != null ? mType.hashCode() : 0);
    }

    public NavDrawerItemType getEntryType() {
        return mEntryType;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void setIsExpanded(boolean isExpanded) {
        mIsExpanded = isExpanded;
    }

    @Override
    public String toString() {
        return mName;
    }

    public String getName() {
        // Returns "" for a null name, while toString returns the raw, possibly null, name.
        return mName != null ? mName : "";
    }

    public String getType() {
        return mType;
    }

    public String getId() {
        return mId;
    }

    public List<NavDrawerItemModel> getChildren() {
        return mChildren;
    }

    public Intent getIntent() {
        return Navigation.createWipeBackstackNavigationIntent(mId, mType, mName);
    }
}
