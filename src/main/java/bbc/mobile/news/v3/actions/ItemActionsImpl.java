/*
 * Turns item actions into activity launches through the Activity given at construction. Live
 * events skip the pager and open their share URL externally. Photo galleries open a gallery
 * screen. Other items open a pager at the item's place in a list of ids or items, or a single item
 * screen when that place can't be found. Full-screen images open an image gallery, with a scale-up
 * animation from the tapped view on newer platforms.
 */
package bbc.mobile.news.v3.actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.ItemLiveEventExt;
import bbc.mobile.news.v3.util.InternalTypes;

import java.util.ArrayList;
import java.util.List;

public class ItemActionsImpl implements ItemActions {

    protected Activity mContext;

    public ItemActionsImpl(Activity context) {
        this.mContext = context;
    }

    @Override
    public void actionOpenPager(ItemContent item, ItemCollection index) {
        // A null item launches nothing.
        if (item != null) {
            if(item instanceof ItemLiveEventExt){
                Navigation.openExternalUrl(mContext, item.getShareUrl(), true);
            }else if(ItemContentFormat.PhotoGallery == item.getFormat()) {
                Intent intent = Navigation.createLaunchPictureGalleryIntentFromItemFragment(item.getName(), item);
                mContext.startActivity(intent);
            }else {
                if(index != null) {
                    int pos = 0;
                    List<String> items;

                    // Media items page only through media ids, so the position is searched in the
                    // same list the pager will show.
                    if(InternalTypes.isMediaFormat(item.getFormat())) {
                        items = index.findAllPageableMediaIds();
                    }else{
                        items = index.findAllPageableIds();
                    }

                    // Linear search that leaves pos at the first matching index, or at
                    // items.size() when there is no match. For items [a, b, c], id b gives 1 and
                    // id d gives 3.
                    for (String i : items) {
                        if (i.equals(item.getId())) {
                            break;
                        }
                        pos++;
                    }

                    // The item isn't pageable in this collection, so it opens alone, still
                    // carrying the collection's name and id.
                    if (pos == items.size()) {
                        mContext.startActivity(Navigation.createLaunchItemIntent(item.getId(), index.getName(), index.getId()));
                    } else {
                        mContext.startActivity(GenericItemPager.createIntent(
                                pos, items, index.getName()
                        ));
                    }
                }else{
                    // With no collection to page through, the item opens on its own.
                    mContext.startActivity(Navigation.createLaunchItemIntent(item));
                }
            }
        }
    }

    @Override
    public void actionOpenPager(List<ItemContent> assets, int position, String parent) {
        // position must be a valid index into assets, or get throws before anything launches.
        ItemContent initialItem = assets.get(position);
        if(initialItem instanceof ItemLiveEventExt){
            Navigation.openExternalUrl(mContext, initialItem.getShareUrl(), true);

        }else {
            // Live events are dropped from the pager list, keeping the order of the rest. For
            // [live, a, b] with position 2, the copy is [a, b] and b lands at index 1.
            List<ItemContent> assetsCopy = new ArrayList<ItemContent>();
            for (ItemContent item : assets) {
                if(!(item instanceof ItemLiveEventExt)){
                    assetsCopy.add(item);
                }
            }

            // If every asset is a live event, the copy is empty and nothing launches.
            if(assetsCopy.size() != 0) {
                final int indexOf = assetsCopy.indexOf(initialItem);
                // indexOf compares with equals. A miss falls back to the first page.
                if(indexOf < 0){
                    position = 0;
                }else{
                    position = indexOf;
                }
                mContext.startActivity(GenericItemPager.createIntent(assetsCopy, position, parent, null));
            }
        }
    }

    @Override
    public void actionOpenItemCollection(ItemContent item) {
        Intent intent = Navigation.createLaunchCollectionIntent(item);
        mContext.startActivity(intent);
    }

    @Override
    public void actionOpenItemCollection(String indexUri) {
        // A null activity or URI launches nothing. The ItemContent overload has no such check.
        if(mContext != null && indexUri != null) {
            mContext.startActivity(Navigation.createLaunchCollectionIntent(indexUri));
        }
    }

    @Override
    public void actionOpenFullscreenMedia(ItemContent content, ItemImage initialImage, View v) {
        ItemImage[] images = content.getArticleImages();
        int index = 0;
        // Images are matched by reference, not equals. If initialImage isn't in the array, index
        // ends at images.length and is passed on unchanged.
        for (ItemImage image : images) {
            if (image == initialImage) {
                break;
            }
            index++;
        }

        Intent intent = Navigation.createLaunchImageGalleryIntent(content.getName(), images, index);

        // Below Lollipop the gallery opens plainly. Otherwise it scales up from v's on-screen
        // bounds, so v must be non-null on that path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mContext.startActivity(intent);
        } else {
            int[] r = new int[2];
            // r receives v's x and y on screen, which become the start point of the scale-up
            // animation.
            v.getLocationOnScreen(r);

            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(v, r[0], r[1], v.getWidth(), v.getHeight());
            mContext.startActivity(intent, options.toBundle());
        }
    }

}
