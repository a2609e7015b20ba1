/*
 * Supplies the pages of a fragment pager from a list of ItemContentMetadata. Photo galleries
 * become a PictureGridFragment and any other item becomes an ArticleFragment opened by its id.
 * getItem and getPageTitle both map the pager position through
 * LocaleUtils.getLocaleAdapterPosition before indexing the list, so a page and its title always
 * come from the same item. The page the pager makes primary is remembered for getCurrentFragment.
 */
package bbc.mobile.news.v3.fragments;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import bbc.mobile.news.v3.articleui.ArticleFragment;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.ui.common.model.ItemContentMetadata;
import bbc.mobile.news.v3.util.LocaleUtils;

import java.util.List;

/**
 * PagerAdapter for a list of items with a name.
 */
class AssetPagerAdapter extends FragmentStatePagerAdapter {
    private final Activity activity;
    private final List<ItemContentMetadata> items;
    private BaseFragment currentFragment;

    AssetPagerAdapter(Activity activity, Fragment frag, List<ItemContentMetadata> items) {
        super(frag.getChildFragmentManager());
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The flag is set before super runs because the state adapter saves the leaving fragment's
        // state there, so the saved bundle records inPager as true.
        if (object instanceof BaseFragment) {
            ((BaseFragment) object).setIsInPager();
        }

        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        super.setPrimaryItem(container, position, object);
        // A primary page that is not a BaseFragment clears the field instead of leaving the
        // previous page in it.
        currentFragment = object instanceof BaseFragment ? (BaseFragment) object : null;
    }

    /**
     * The page the pager shows now, when it is a BaseFragment; null before the first page is shown.
     */
    BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages; getItem has no null check of its own and relies on the
        // pager never asking for a page when the count is 0.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Fragment getItem(final int position) {
        final int adaptedPos = LocaleUtils.getLocaleAdapterPosition(activity, this, position);
        final ItemContentMetadata item = items.get(adaptedPos);

        return ItemContentFormat.PhotoGallery.equals(item.getFormat())
                ? PictureGridFragment.newInstance(item, true, null)
                : ArticleFragment.newInstance(item.getId(), false);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        if (items != null) {
            final int adaptedPos = LocaleUtils.getLocaleAdapterPosition(activity, this, position);

            return items.get(adaptedPos).getName();
        }
        // With no list there is no title.
        return null;
    }
}
