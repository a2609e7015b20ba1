/*
 * Models one entry of the navigation drawer: a named item with an id and a content type, a child
 * list and an expanded flag. Two items are equal when their ids and content types match. getIntent
 * turns an item into the screen to open: a single article for the item content type, and an index
 * screen for anything else.
 */
package bbc.mobile.news.v3.content.model.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.articleui.SingleItemArticleActivity;
import bbc.mobile.news.v3.enums.NavDrawerItemType;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.ui.index.IndexLauncher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavDrawerItemModel implements Serializable {
    public static final String SHARED_PREF_NAV_DRAWER = "shared_pref_nav_drawer";

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String id;
    private final String type;
    /**
     * Starts empty and is handed out directly by getChildren, so callers add children through that
     * list.
     */
    private final List<NavDrawerItemModel> children = new ArrayList<>();
    private final NavDrawerItemType entryType;
    private boolean expanded;

    public NavDrawerItemModel(String title, String content_type, String id, NavDrawerItemType type, List<PolicyModel.DefaultContent.MediaContent> mediaContent) {
        this.entryType = type;
        this.name = title;
        this.id = id;
        this.type = content_type;
        // Every item starts expanded until setIsExpanded changes it.
        expanded = true;
    }

    @Override public boolean equals(Object obj) {
        boolean equals = false;
        if(obj instanceof NavDrawerItemModel){
            // Reference equality or TextUtils.equals decides each part, and TextUtils.equals also
            // treats two nulls as equal. Only id and type are compared, so items with different
            // names or children still count as equal.
            equals = (getId() == ((NavDrawerItemModel) obj).getId() || TextUtils.equals(getId(), ((NavDrawerItemModel) obj).getId()))
                    && (getType() == ((NavDrawerItemModel) obj).getType() || TextUtils.equals(getType(), ((NavDrawerItemModel) obj).getType()));
        }
        return equals;
    }

    @Nullable
    public Intent getIntent(Context context) {
        if (type != null) {
            if (type.equals("bbc.mobile.news.item")) {
                return SingleItemArticleActivity.newIntent(context, id);
            }
        }
        // Reached for a null type or any type other than the article one; it passes this id and
        // name with no referral source.
        return new IndexLauncher().intent(id, name, Navigation.ReferralSource.NONE);
    }

    public List<NavDrawerItemModel> getChildren() {
        return children;
    }

    public NavDrawerItemType getEntryType() {
        return entryType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        // A null name reads as an empty string here, while toString returns the raw field.
        return name != null?name: "";
    }

    public String getType() {
        return type;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setIsExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override public String toString() {
        return name;
    }
}
