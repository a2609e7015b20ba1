/*
 * Pages the top-level tabs, building one fragment per navigation item. getItem maps the pager
 * position through the locale position helper, creates the fragment from the factory, and tags it
 * with a serializable record of the tab's name, id and type. It also marks base fragments as paged
 * and caches the new fragment by that adjusted position. After setTabItems, getItemPosition
 * matches each existing fragment's record against the new tabs, keeping matches and dropping the
 * rest with POSITION_NONE. Saved state is the superclass bundle with the cache's fragment entries
 * added to it.
 */
package bbc.mobile.news.v3.fragments.toplevel;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.enums.NavDrawerItemType;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.util.LocaleUtils;
import bbc.mobile.news.v3.view.support.GetPrimary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
class TopLevelPagerAdapter extends FragmentStatePagerAdapter implements GetPrimary {

    private static final String logTag = "TopLevelPagerAdapter";
    private final Context context;
    /**
     * Keyed by adjusted position, the same index used into tabItems.
     */
    private final CachedFragmentDelegate<Fragment> fragmentCache;
    private final ArrayList<NavDrawerItemModel> tabItems = new ArrayList<>();
    private final TopLevelFragmentFactory fragmentFactory;
    private BaseFragment currentFragment;
    /**
     * Set together with currentFragment, so the two always hold the same fragment.
     */
    private BaseFragment primaryFragment;

    TopLevelPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragmentCache = new CachedFragmentDelegate<>(fm);
        this.fragmentFactory = new TopLevelFragmentFactory();
    }

    /**
     * Returns an index into tabItems before locale adjustment, the first match, or -1 when no tab
     * has the type.
     */
    int indexOfType(NavDrawerItemType type) {
        for(int i = 0; i < tabItems.size(); i++) {
            if(tabItems.get(i).getEntryType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies the given items; notifyDataSetChanged makes the pager call getItemPosition for each
     * existing fragment.
     */
    void setTabItems(List<NavDrawerItemModel> items) {
        tabItems.clear();
        tabItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The adjusted position picks the model and also keys the cache.
        final int adjustedPos = LocaleUtils.getLocaleAdapterPosition(context, this, position);
        BBCLog.d(logTag, String.format("getItem %s", adjustedPos));

        NavDrawerItemModel model = tabItems.get(adjustedPos);
        Fragment fragment = fragmentFactory.newInstance(model);

        final DataHolder type = new DataHolder(model.getName(), model.getId(), model.getType());

        // Keeps any arguments the factory set and only adds the nav_model record.
        if(fragment.getArguments() != null){
            fragment.getArguments().putSerializable("nav_model",type);
        }else {
            Bundle args = new Bundle();
            args.putSerializable("nav_model", type);
            fragment.setArguments(args);
        }

        if(fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setIsInPager();
        }

        fragmentCache.holdFragment(adjustedPos, fragment);

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        BBCLog.d(logTag, "getItemPosition");
        Fragment fragment = (Fragment) object;
        // Fragments from getItem always carry this record; a fragment without arguments would
        // throw here.
        final DataHolder dataHolder = (DataHolder) fragment.getArguments().getSerializable("nav_model");

        for(int i = 0; i < tabItems.size(); i++){
            NavDrawerItemModel tabModel = tabItems.get(i);
            // Type, name and id must all match, with two nulls counting as equal; a tab renamed
            // from one name to another finds no match and is rebuilt.
            if((dataHolder.type == null && tabModel.getType() == null || TextUtils.equals(dataHolder.type, tabModel.getType())) && (dataHolder.name == null && tabModel.getName() == null || TextUtils.equals(dataHolder.name, tabModel.getName())) && (dataHolder.id == null && tabModel.getId() == null || TextUtils.equals(dataHolder.id, tabModel.getId()))){
                // The matching index goes through the same locale adjustment as getItem.
                return LocaleUtils.getLocaleAdapterPosition(context, this, i);
            }
        }
        return TopLevelPagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final int adjustedPos = LocaleUtils.getLocaleAdapterPosition(context, this, position);
        return tabItems.get(adjustedPos).getName();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // The superclass restores from the bundle first; the cache then reads its own entries from
        // the same bundle.
        super.restoreState(state, loader);

        fragmentCache.restoreState(state);
    }

    @Override
    public Parcelable saveState() {
        // If the superclass returns null, the cache creates a fresh bundle to hold its entries.
        Bundle bundle = (Bundle) super.saveState();
        return fragmentCache.saveState(bundle);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Only base fragments update the primary reference; other fragment types leave the
        // previous one in place.
        if (object instanceof BaseFragment) {
            currentFragment = primaryFragment = (BaseFragment) object;
        }
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    ArrayList<NavDrawerItemModel> getTabItems() {
        return tabItems;
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    @Override
    public BaseFragment getPrimaryItem() {
        return primaryFragment;
    }

    /**
     * Serializable so it can travel in fragment arguments and survive argument saving; the fixed
     * serialVersionUID keeps saved copies readable.
     */
    static class DataHolder implements Serializable {
        private static final long serialVersionUID = 1L;
        final String name;
        final String id;
        final String type;

        public DataHolder(String name, String id, String type) {
            this.name = name;
            this.id = id;
            this.type = type;
        }
    }
}
