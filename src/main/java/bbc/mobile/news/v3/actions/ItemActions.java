package bbc.mobile.news.v3.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.articleui.FullScreenGalleryActivity;
import bbc.mobile.news.v3.articleui.MultiItemArticleActivity;
import bbc.mobile.news.v3.articleui.SingleItemArticleActivity;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.ItemInclude;
import bbc.mobile.news.v3.model.content.ItemLiveEventExt;
import bbc.mobile.news.v3.ui.collection.CollectionPagerActivity;
import bbc.mobile.news.v3.ui.index.NewsIndexActivity;
import bbc.mobile.news.v3.util.DeviceExtensionsKt;
import bbc.mobile.news.v3.util.InternalTypes;
import bbc.mobile.news.v3.util.ScreenLauncherUtils;
import bbc.mobile.news.videowall.ui.VideoWallActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.rubik.uiaction.Action;
import uk.co.quarator.rubik.uiaction.MultiArticleData;
import uk.co.quarator.rubik.uiaction.Screen;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

/**
 * What happens when the user picks an item, a collection or a followed topic: the screen that
 * shows it is started from the given context. Live events open their page in the browser; media
 * items open the video wall where the "videowall" feature is on and the device is a phone.
 */
public class ItemActions {

    static final String FEATURE_VIDEO_WALL = "videowall";

    private final Context context;
    @Nullable
    private final FeatureSetProvider featureSetProvider;
    @Nullable
    private final AppConfigurationProvider appConfigurationProvider;

    public ItemActions(Context context) {
        this(context, null, null);
    }

    public ItemActions(Context context, @Nullable FeatureSetProvider featureSetProvider,
                       @Nullable AppConfigurationProvider appConfigurationProvider) {
        this.context = context;
        this.featureSetProvider = featureSetProvider;
        this.appConfigurationProvider = appConfigurationProvider;
    }

    /**
     * Opens the item at position, paging through the other items of the list; live events are
     * left out of the paging. A position outside the list opens nothing.
     */
    public void openItems(List<ItemContent> items, int position, @Nullable String title, @Nullable View view) {
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        ItemContent selected = items.get(position);
        if (selected instanceof ItemLiveEventExt) {
            openExternal(selected.getShareUrl());
            return;
        }
        if (isVideoWallItem(selected)) {
            start(VideoWallActivity.newInstance(context, title, selected.getId()));
            return;
        }
        List<String> linkedIds = new ArrayList<>();
        for (ItemContent item : items) {
            if (!(item instanceof ItemLiveEventExt)) {
                linkedIds.add(item.getId());
            }
        }
        start(MultiItemArticleActivity.newIntent(context, selected.getId(), linkedIds, title));
    }

    public void openItem(List<ItemContent> items, int position, @Nullable String title, @Nullable View view) {
        openItems(items, position, title, view);
    }

    public void open(List<ItemContent> items, int position, @Nullable String title, @Nullable View view) {
        openItems(items, position, title, view);
    }

    public void actionOpen(List<ItemContent> items, int position, @Nullable String title, @Nullable View view) {
        openItems(items, position, title, view);
    }

    public void showItems(List<ItemContent> items, int position, @Nullable String title, @Nullable View view) {
        openItems(items, position, title, view);
    }

    public void actionOpenPager(List<ItemContent> items, int position, @Nullable String title) {
        openItems(items, position, title, null);
    }

    /**
     * Opens one item on its own; the collection it was picked from names a video wall.
     */
    public void openItem(ItemContent item, @Nullable ItemCollection collection, @Nullable View view) {
        if (item == null) {
            return;
        }
        if (item instanceof ItemLiveEventExt) {
            openExternal(item.getShareUrl());
        } else if (isVideoWallItem(item)) {
            start(VideoWallActivity.newInstance(context, collection != null ? collection.getName() : null, item.getId()));
        } else {
            start(SingleItemArticleActivity.newIntent(context, item.getId()));
        }
    }

    public void showItem(ItemContent item, @Nullable ItemCollection collection, @Nullable View view) {
        openItem(item, collection, view);
    }

    public void actionOpenPager(ItemContent item, @Nullable ItemCollection collection) {
        openItem(item, collection, null);
    }

    /**
     * Opens the item that a deep link or a push names, through the app's screen launcher. From a
     * widget the launcher puts the app's home beneath the item.
     */
    public void actionOpenFromDeepLink(ScreenLauncherContract.Launcher launcher, ItemContent item,
                                       @Nullable Navigation.ReferralSource referralSource) {
        Screen source = referralSource == Navigation.ReferralSource.WIDGET
                ? new Screen.Widget()
                : new Screen.DeepLink(item.getId());
        Screen destination = InternalTypes.isMediaFormat(item.getFormat())
                ? new Screen.MediaArticle(item.getId(), ScreenLauncherUtils.toArticleMetadata(item), item.getName())
                : new Screen.Article(item.getId(), ScreenLauncherUtils.toArticleMetadata(item), MultiArticleData.empty());
        launcher.launch(context, new ScreenLauncherContract.Request(Action.DEEP_LINK, source, destination));
    }

    public void actionOpenItemCollection(String collectionId) {
        if (collectionId != null) {
            start(NewsIndexActivity.newInstance(context, collectionId, Navigation.ReferralSource.NONE));
        }
    }

    public void actionOpenItemCollection(String collectionId, @Nullable String title) {
        actionOpenItemCollection(collectionId);
    }

    public void actionOpenItemCollection(ItemContent collection) {
        if (collection != null) {
            actionOpenItemCollection(collection.getId());
        }
    }

    public void openItemCollection(ItemCollection collection) {
        if (collection != null) {
            actionOpenItemCollection(collection.getId());
        }
    }

    public void showFollowModel(String followModelId) {
        actionOpenItemCollection(followModelId);
    }

    /**
     * Opens the followed topics as pages, starting at the picked one.
     */
    public void openFollowModel(FollowModel followModel, @Nullable List<FollowModel> followModels) {
        if (followModel != null) {
            start(CollectionPagerActivity.newInstance(context, followModel.getId()));
        }
    }

    public void actionOpenItemCollection(FollowModel followModel, @Nullable List<FollowModel> followModels) {
        openFollowModel(followModel, followModels);
    }

    /**
     * An image in an article opens full screen, in the gallery of that article's images.
     */
    public void handleClick(ItemContent content, ItemImage image, @Nullable View view) {
        if (content != null && image != null) {
            start(FullScreenGalleryActivity.newIntent(context, content.getId(), image.getId()));
        }
    }

    /**
     * A clickable include opens its content in the browser; otherwise its image opens full screen.
     */
    public void handleClick(ItemContent content, ItemInclude include, @Nullable View view) {
        if (include == null) {
            return;
        }
        if (include.isClickable() && include.getContentUrl() != null) {
            openExternal(include.getContentUrl());
        } else {
            handleClick(content, include.toItemImage(), view);
        }
    }

    private boolean isVideoWallItem(ItemContent item) {
        return featureSetProvider != null
                && InternalTypes.isMediaFormat(item.getFormat())
                && !DeviceExtensionsKt.isTablet(context)
                && Boolean.TRUE.equals(featureSetProvider.isFeatureAvailable(FEATURE_VIDEO_WALL).blockingFirst(false));
    }

    private void openExternal(@Nullable String url) {
        if (url != null) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private void start(Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
