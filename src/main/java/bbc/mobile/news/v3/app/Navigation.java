package bbc.mobile.news.v3.app;

import android.content.Intent;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.articleui.SingleItemArticleActivity;
import bbc.mobile.news.v3.ui.index.NewsIndexActivity;

/**
 * These are shared intent extra keys and content type strings. A sender and a receiver must use
 * the same key.
 */
public class Navigation {
    public static final String EXTRA_URI = "uri";
    public static final String EXTRA_TYPE = "mimeType";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ASSET_LIST = "assets";
    public static final String EXTRA_PAGER_INDEX = "pager_index";

    public static final String TYPE_COLLECTION = "bbc.mobile.news.collection";
    public static final String TYPE_ITEM = "bbc.mobile.news.item";
    public static final String TYPE_LIVE_COLLECTION = "bbc.mobile.news.live.collection";
    public static final String TYPE_NEWSTREAM = "bbc.mobile.news.newstream";
    public static final String TYPE_SURVEY = "bbc.mobile.news.survey";

    public static final String EXTRA_PARENT_ID = "parent_id";

    /**
     * Opens one item by its id, with the title and id of the collection it was listed in.
     */
    public static Intent createLaunchItemIntent(String itemId, @Nullable String parentTitle, @Nullable String parentId) {
        return createLaunchItemIntent(itemId)
                .putExtra(EXTRA_TITLE, parentTitle)
                .putExtra(EXTRA_PARENT_ID, parentId);
    }

    /**
     * Opens a photo gallery item's picture grid under the given title.
     */
    public static android.content.Intent createLaunchPictureGalleryIntentFromItemFragment(@Nullable String title,
                                                                                        bbc.mobile.news.v3.model.content.ItemContent item) {
        return PictureGalleryGridActivity.newInstance(item, true, title)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static final String EXTRA_SOURCE = "from_source";

    /**
     * Opens a web address in the app's browser tab, or hands it to whichever app views it.
     */
    public static void openExternalUrl(android.content.Context context, String url, boolean useInAppBrowser) {
        if (useInAppBrowser) {
            bbc.mobile.news.v3.ui.web.InAppBrowserHelper.openUrl(context, url, null);
        } else {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public enum ReferralSource {
        /**
         * NONE carries a null action, so callers of getAction must handle null.
         */
        NONE(null), PUSH("from-push-ex-app"), SEARCH("from-search"), WIDGET("from-widget"), SHORTCUT("from-shortcut");

        @Nullable
        private final String action;

        ReferralSource(@Nullable final String action) {
            this.action = action;
        }

        @Nullable
        public String getAction() { return action; }
    }

    /**
     * Opens one item (a story or media page) by its id. The intent may be started from any
     * context, a notification's included.
     */
    public static Intent createLaunchItemIntent(String itemId) {
        return SingleItemArticleActivity.newIntent(BBCNewsApp.getContext(), itemId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Opens content by id and type: a collection (TYPE_COLLECTION) as an index, anything else as
     * an item. The title is what a caller knows of the content; the screens read their own.
     */
    public static Intent createIntent(String id, String type, @Nullable String title) {
        if (TYPE_COLLECTION.equals(type)) {
            return NewsIndexActivity.newInstance(BBCNewsApp.getContext(), id, ReferralSource.NONE);
        }
        return createLaunchItemIntent(id);
    }
}
