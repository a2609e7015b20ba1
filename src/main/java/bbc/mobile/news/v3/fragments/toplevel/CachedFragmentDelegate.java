package bbc.mobile.news.v3.fragments.toplevel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

/**
 * Fragment caching layer used by {@link TopLevelPagerAdapter}.
 * <p>
 * Fragments are held with {@link #holdFragment(int, Fragment)}, saved with
 * {@link #saveState(Bundle)} and retrieved with {@link #getFragment(int)}.
 * A held fragment may have been garbage collected, so check for null.
 *
 * @param <T> the fragment of interest.
 */
public final class CachedFragmentDelegate<T extends Fragment> {

    private final FragmentManager fragmentManager;
    private final SparseArrayCompat<WeakReference<T>> holders;

    public CachedFragmentDelegate(FragmentManager fm) {
        this.fragmentManager = fm;
        this.holders = new SparseArrayCompat<>();
    }

    /**
     * Get a held fragment, if any and if it hasn't been garbage collected.
     */
    @Nullable
    public T getFragment(int position) {
        final WeakReference<T> holder = holders.get(position);
        return holder != null ? holder.get() : null;
    }

    /**
     * Restore the held fragments from a previously saved state bundle.
     *
     * @param state the state from the previous call of
     *              {@link #saveState(Bundle)}.
     */
    public void restoreState(Parcelable state) {
        if (state == null) {
            return;
        }

        // The state is assumed to be a Bundle. Any other Parcelable fails the cast.
        Bundle bundle = (Bundle) state;
        for (String key : bundle.keySet()) {
            if (key.startsWith("holder")) {
                // "holder" has six characters, so substring(6) is the position: "holder3" gives 3.
                // This must match the key built in saveState.
                int position = Integer.parseInt(key.substring(6));
                @SuppressWarnings("unchecked")
                T fragment = (T) fragmentManager.getFragment(bundle, key);
                holdFragment(position, fragment);
            }
        }
    }

    /**
     * Save the internal state of the held fragments so that they can be
     * restored.
     *
     * @param state the bundle to save into, or null to create a new one.
     * @return the current state.
     */
    public Parcelable saveState(Bundle state) {
        if (state == null) {
            state = new Bundle();
        }

        // Keys are sparse, so the loop walks entries by index and reads each key with keyAt.
        for (int i = 0; i < holders.size(); i++) {
            int position = holders.keyAt(i);
            T fragment = getFragment(position);
            // A fragment is saved only if it is still alive, can be found in the manager and is
            // added. putFragment needs a fragment attached to this manager.
            if (fragment != null && fragmentManager.findFragmentById(fragment.getId()) != null) {
                String key = "holder" + position;
                if (fragment.isAdded()) {
                    fragmentManager.putFragment(state, key, fragment);
                }
            }
        }
        return state;
    }

    /**
     * Cache a reference to a given fragment.
     *
     * @param position the index of the fragment.
     * @param fragment the fragment.
     */
    public void holdFragment(int position, T fragment) {
        // A weak reference keeps the cache from holding fragments alive. A later call for the same
        // position replaces the earlier entry.
        holders.put(position, new WeakReference<>(fragment));
    }
}
