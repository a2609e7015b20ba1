package bbc.mobile.news.v3.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * A {@link FragmentStatePagerAdapter} that remembers the fragment it holds at each position, so
 * callers can reach the live page fragments.
 */
public abstract class BBCFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final SparseArray<Fragment> mFragments = new SparseArray<>();

    public BBCFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        mFragments.put(position, (Fragment) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * @return the fragment instantiated at the given position, or null if that page is not alive
     */
    public Fragment getFragmentAtPosition(int position) {
        return mFragments.get(position);
    }

    /**
     * A stable id for the page at the given position; by default its position.
     */
    public long getItemId(int position) {
        return position;
    }
}
